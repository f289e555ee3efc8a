/*
 * A HintAnimationSpec that moves no margins: both input deltas and the hint delta are zero. It
 * takes the placeholder from alpha 0 to 1 using an appear delay and duration read from integer
 * resources. Its hint delay is the hint disappear duration resource, so these three timing values
 * all come from resources read once in the constructor.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

public final class PlaceholderTiming implements BelsaroFloatingHintEditText.HintAnimationSpec {
    public final long hintDisappearDuration;
    public final float placeholderAlphaEnd = 1.0f;
    public final long placeholderAppearDelay;
    public final long placeholderAppearDuration;

    public PlaceholderTiming(BelsaroFloatingHintEditText belsaroFloatingHintEditText) {
        // This value is exposed through getHintDelay, not through any disappear-specific getter.
        this.hintDisappearDuration = belsaroFloatingHintEditText.getResources().getInteger(R.integer.arg_edit_text_hint_disappear_duration);
        this.placeholderAppearDelay = belsaroFloatingHintEditText.getResources().getInteger(R.integer.arg_edit_text_placeholder_appear_delay);
        this.placeholderAppearDuration = belsaroFloatingHintEditText.getResources().getInteger(R.integer.arg_edit_text_placeholder_appear_duration);
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getFloatingHintTopMarginDelta() {
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getPlaceholderAlpha() {
        // Paired with the end alpha of 1.0, this makes the placeholder fade in from fully
        // transparent.
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getPlaceholderAlphaEnd() {
        return this.placeholderAlphaEnd;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDelay() {
        return this.placeholderAppearDelay;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getPlaceholderAppearDuration() {
        return this.placeholderAppearDuration;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta() {
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public float getInputTopMarginDelta2() {
        return 0.0f;
    }

    @Override // com.belsaro.ui.components.BelsaroFloatingHintEditText.HintAnimationSpec
    public long getHintDelay() {
        return this.hintDisappearDuration;
    }
}
