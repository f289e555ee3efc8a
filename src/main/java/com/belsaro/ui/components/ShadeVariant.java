/*
 * Two shade variants, each carrying an int value that matches its declaration order, 0 and 1.
 */
package com.belsaro.ui.components;

public enum ShadeVariant {
    MISTY_MED(0),
    MISTY_DARK(1);
    
    private final int value;

    ShadeVariant(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
