/*
 * Validation failure carrying a boolean isMax and an int limit, compared, hashed and printed by
 * both fields.
 */
package com.belsaro.ui.features.forms;

public final class ValidationFailureArraySize extends ValidationFailure {
  public final boolean isMax;
  public final int limit;

  public ValidationFailureArraySize(boolean isMax, int limit) {
    super(0);
    this.isMax = isMax;
    this.limit = limit;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ValidationFailureArraySize)) {
      return false;
    }
    ValidationFailureArraySize other = (ValidationFailureArraySize) o;
    if (isMax != other.isMax) {
      return false;
    }
    return limit == other.limit;
  }

  @Override
  public final int hashCode() {
    // Hash is 31 when isMax is true, plus limit: true with limit 5 gives 36, false with limit 5
    // gives 5.
    int max = isMax ? 1 : 0;
    int result = (max != 0 ? 1 : max) * 31;
    return Integer.hashCode(limit) + result;
  }

  @Override
  public final String toString() {
    return "ValidationFailureArraySize(isMax=" + isMax + ", limit=" + limit + ")";
  }
}
