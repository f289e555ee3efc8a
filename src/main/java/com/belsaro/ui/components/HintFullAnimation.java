/*
 * One of three HintAnimationSpec value sets read by BelsaroFloatingHintEditText. All values are
 * fixed in the constructor from the view's resources and returned unchanged by the getters.
 * Compared with HintTopAnimation, this spec also reports a placeholder appear duration and a
 * second input margin delta equal to the first. It also keeps placeholder alpha at 1.0 at both
 * start and end.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

public final class HintFullAnimation implements BelsaroFloatingHintEditText.HintAnimationSpec {
    public final float floatingHintTopMarginDelta;
    public final float inputTopMarginDelta;
    public final long placeholderAppearDuration;
    /**
     * Start alpha is 1.0 and getPlaceholderAlphaEnd also returns 1.0, so this spec never changes
     * the placeholder's opacity.
     */
    public final float placeholderAlpha = 1.0f;
    public final long placeholderDelay;
    public final float inputTopMarginDelta2;
    public final float placeholderAlpha2;

    public HintFullAnimation(BelsaroFloatingHintEditText belsaroFloatingHintEditText) {
        this.floatingHintTopMarginDelta = belsaroFloatingHintEditText.getResources().getDimension(R.dimen.arg_edit_text_floating_hint_top_margin_delta);
        this.inputTopMarginDelta = belsaroFloatingHintEditText.getResources().getDimension(R.dimen.arg_edit_text_input_top_margin_delta);
        // The hint delay comes from BelsaroFloatingHintEditText.readHintAnimationDuration rather
        // than a resource read here. It is returned by getHintDelay, while
        // getPlaceholderAppearDelay returns 0 regardless.
        this.placeholderDelay = BelsaroFloatingHintEditText.readHintAnimationDuration(belsaroFloatingHintEditText);
        // Reads the same dimension as inputTopMarginDelta, so getInputTopMarginDelta and
        // getInputTopMarginDelta2 always return equal values.
        this.inputTopMarginDelta2 = belsaroFloatingHintEditText.getResources().getDimension(R.dimen.arg_edit_text_input_top_margin_delta);
        this.placeholderAlpha2 = 1.0f;
        // getInteger yields an int resource widened to long, so this duration is in whatever unit
        // that integer resource holds.
        this.placeholderAppearDuration = belsaroFloatingHintEditText.getResources().getInteger(R.integer.arg_edit_text_placeholder_appear_duration);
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
        return this.placeholderAlpha2;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDelay() {
        return 0L;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDuration() {
        return this.placeholderAppearDuration;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta() {
        return this.inputTopMarginDelta;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta2() {
        return this.inputTopMarginDelta2;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getHintDelay() {
        return this.placeholderDelay;
    }
}
