/*
 * Contract for objects that report through isValid whether they pass validation.
 */
package com.belsaro.ui.utils;

public interface Validatable {
    boolean isValid();
}
