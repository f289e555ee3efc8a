/*
 * Validation failure holding an isMax flag and an int limit; equals, hashCode and toString all use
 * both.
 */
package com.belsaro.ui.features.forms;

public final class ValidationFailureStringLength extends ValidationFailure {
  public final boolean isMax;
  public final int limit;

  public ValidationFailureStringLength(boolean isMax, int limit) {
    super(0);
    this.isMax = isMax;
    this.limit = limit;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ValidationFailureStringLength)) {
      return false;
    }
    ValidationFailureStringLength other = (ValidationFailureStringLength) o;
    if (isMax != other.isMax) {
      return false;
    }
    return limit == other.limit;
  }

  @Override
  public final int hashCode() {
    // The flag adds 31 when true, then limit is added: isMax true and limit 20 gives 51, false
    // gives 20.
    int max = isMax ? 1 : 0;
    int result = (max != 0 ? 1 : max) * 31;
    return Integer.hashCode(limit) + result;
  }

  @Override
  public final String toString() {
    return "ValidationFailureStringLength(isMax=" + isMax + ", limit=" + limit + ")";
  }
}
