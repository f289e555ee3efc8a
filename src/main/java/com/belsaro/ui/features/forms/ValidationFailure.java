/*
 * Abstract base for validation failures; the int constructor ignores its argument.
 */
package com.belsaro.ui.features.forms;

public abstract class ValidationFailure {
  public ValidationFailure() {}

  public ValidationFailure(int marker) {
    this();
  }
}
