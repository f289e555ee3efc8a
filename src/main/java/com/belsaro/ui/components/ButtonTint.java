/*
 * Two tint variants, each giving an int value (0, 1) and R.color ids for normal tint, pressed tint
 * and text. For example, MISTY gives arg_misty60, arg_misty70 and arg_colorWhite.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

import kotlin.NoWhenBranchMatchedException;

public enum ButtonTint {
    NORMAL(0),
    MISTY(1);

    private final int value;

    ButtonTint(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final int getNormalTintColor() {
        return switch (this) {
            case NORMAL -> R.color.arg_colorGray4;
            case MISTY -> R.color.arg_misty60;
            // Reached only by a constant without a case, which throws instead of returning a color
            // id.
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getPressedTintColor() {
        return switch (this) {
            case NORMAL -> R.color.arg_colorGray8;
            case MISTY -> R.color.arg_misty70;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getTextColor() {
        return switch (this) {
            case NORMAL -> R.color.arg_colorBlack;
            case MISTY -> R.color.arg_colorWhite;
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
