/*
 * Two navigation button kinds, each giving an int value (0, 1), a fixed automation id string and a
 * drawable resource id for its icon. Each getter switches over both constants and throws
 * NoWhenBranchMatchedException for any constant without a case.
 */
package com.belsaro.ui.components;

import com.belsaro.R;

import kotlin.NoWhenBranchMatchedException;

public enum NavButtonType {
    BACK(0),
    CLOSE(1);

    private final int value;

    NavButtonType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getAutomationId() {
        return switch (this) {
            case BACK -> "backButton";
            case CLOSE -> "closeButton";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public final int getIconResId() {
        return switch (this) {
            case BACK -> R.drawable.arg_ic_nav_back;
            case CLOSE -> R.drawable.arg_ic_nav_close;
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
