package com.belsaro.ui.features.forms;

/** validation result when there is no failure */
public final class NoValidationFailure extends ValidationFailure {
  /**
   * Without an equals override, separately built instances never equal this one.
   */
  public static final NoValidationFailure INSTANCE = new NoValidationFailure();

  public NoValidationFailure() {
    super(0);
  }
}
