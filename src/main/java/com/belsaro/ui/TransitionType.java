/*
 * Names three screen transition kinds; no behavior is attached here, so their meaning is set
 * wherever they are read.
 */
package com.belsaro.ui;

public enum TransitionType {
    REPLACE,
    PUSH_SLIDE,
    PUSH_TOP
}
