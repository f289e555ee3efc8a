/*
 * Maps each of five button styles to R.color resource ids for active and inactive content and for
 * normal, pressed and disabled tint, plus a stored int value. Each getter is a switch over the
 * constants. Callers receive resource ids, not color values, and must resolve them through
 * resources. For example, DESTRUCTIVE gives arg_colorRed60 active, arg_colorRed40 inactive,
 * arg_colorRed10 normal, arg_colorRed20 pressed and arg_colorRed5 disabled.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

import kotlin.NoWhenBranchMatchedException;

public enum ButtonStyle {
    PRIMARY(0),
    SECONDARY(1),
    DESTRUCTIVE(2),
    TERTIARY(3),
    BLUE(4);

    /**
     * getValue returns this stored number rather than ordinal(). For the current constants they
     * agree, with PRIMARY at 0 and BLUE at 4.
     */
    private final int value;

    ButtonStyle(int value) {
        this.value = value;
    }

    public final int getActiveContentColor() {
        return switch (this) {
            case PRIMARY -> R.color.arg_colorWhite;
            case SECONDARY -> R.color.arg_colorBlack;
            case DESTRUCTIVE -> R.color.arg_colorRed60;
            case TERTIARY -> R.color.arg_colorBlack;
            case BLUE -> R.color.arg_colorBlue60;
            // The five current constants all have cases. A constant added without a case here
            // reaches this branch and makes the getter throw NoWhenBranchMatchedException at run
            // time.
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getDisabledTintColor() {
        return switch (this) {
            case PRIMARY -> R.color.arg_colorGrayTransparent20;
            case SECONDARY -> R.color.arg_colorGray4;
            case DESTRUCTIVE -> R.color.arg_colorRed5;
            case TERTIARY -> R.color.arg_colorWhiteTransparent50;
            case BLUE -> R.color.arg_colorBlue10;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getValue() {
        return this.value;
    }

    public final int getInactiveContentColor() {
        return switch (this) {
            case PRIMARY -> R.color.arg_colorWhiteTransparent80;
            case SECONDARY -> R.color.arg_colorGray40;
            case DESTRUCTIVE -> R.color.arg_colorRed40;
            case TERTIARY -> R.color.arg_colorGrayTransparent60;
            case BLUE -> R.color.arg_colorBlue30;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getNormalTintColor() {
        return switch (this) {
            case PRIMARY -> R.color.arg_misty80;
            case SECONDARY -> R.color.arg_colorGray10;
            case DESTRUCTIVE -> R.color.arg_colorRed10;
            case TERTIARY -> R.color.arg_colorWhite;
            case BLUE -> R.color.arg_colorBlue10;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getPressedTintColor() {
        return switch (this) {
            case PRIMARY -> R.color.arg_misty85;
            case SECONDARY -> R.color.arg_colorGray15;
            case DESTRUCTIVE -> R.color.arg_colorRed20;
            case TERTIARY -> R.color.arg_colorGray4;
            case BLUE -> R.color.arg_colorBlue20;
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
