/*
 * A HintAnimationSpec whose only non-zero values are the hint and input top margin deltas, read as
 * dimensions from the view's resources, and the hint delay. All are fixed at construction. The
 * placeholder starts at alpha 1.0 and ends at 0.0, with zero appear delay and duration. This makes
 * it the spec whose placeholder fades out, unlike HintFullAnimation and PlaceholderTiming.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

public final class HintTopAnimation implements BelsaroFloatingHintEditText.HintAnimationSpec {
    public final float floatingHintTopMarginDelta;
    public final float inputTopMarginDelta;
    public final float placeholderAlpha = 1.0f;
    public final long placeholderDelay;

    public HintTopAnimation(BelsaroFloatingHintEditText belsaroFloatingHintEditText) {
        this.floatingHintTopMarginDelta = belsaroFloatingHintEditText.getResources().getDimension(R.dimen.arg_edit_text_floating_hint_top_margin_delta);
        this.inputTopMarginDelta = belsaroFloatingHintEditText.getResources().getDimension(R.dimen.arg_edit_text_input_top_margin_delta);
        // Same source as in HintFullAnimation, so both specs report the same hint delay for a
        // given view.
        this.placeholderDelay = BelsaroFloatingHintEditText.readHintAnimationDuration(belsaroFloatingHintEditText);
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getFloatingHintTopMarginDelta() {
        return this.floatingHintTopMarginDelta;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getPlaceholderAlpha() {
        return this.placeholderAlpha;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getPlaceholderAlphaEnd() {
        // With start alpha 1.0, the placeholder ends fully transparent under this spec.
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDelay() {
        return 0L;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDuration() {
        return 0L;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta() {
        return this.inputTopMarginDelta;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta2() {
        // The second margin delta is zero, while HintFullAnimation repeats the first delta here.
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getHintDelay() {
        return this.placeholderDelay;
    }
}
