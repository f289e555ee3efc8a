/*
 * Value object with two visibility flags, compared and hashed by both, so each of the four flag
 * combinations is its own equality class.
 */
package com.belsaro.ui.features.search.payrollproviders.model;

public final class StaticPayrollProviderItemsState {
  public final boolean isOtherProviderItemVisible;
  public final boolean isAllProvidersItemVisible;

  public StaticPayrollProviderItemsState(boolean isOtherProviderItemVisible, boolean isAllProvidersItemVisible) {
    this.isOtherProviderItemVisible = isOtherProviderItemVisible;
    this.isAllProvidersItemVisible = isAllProvidersItemVisible;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StaticPayrollProviderItemsState)) {
      return false;
    }
    StaticPayrollProviderItemsState other = (StaticPayrollProviderItemsState) o;
    if (isOtherProviderItemVisible != other.isOtherProviderItemVisible) {
      return false;
    }
    return isAllProvidersItemVisible == other.isAllProvidersItemVisible;
  }

  @Override
  public final int hashCode() {
    // The hash is 31 times the first flag plus the second, each counted as 1 or 0: false/false 0,
    // false/true 1, true/false 31, true/true 32, so all four combinations hash apart.
    int other = isOtherProviderItemVisible ? 1 : 0;
    int result = (other != 0 ? 1 : other) * 31;
    int all = isAllProvidersItemVisible ? 1 : 0;
    return result + (all == 0 ? all : 1);
  }

  @Override
  public final String toString() {
    return "StaticPayrollProviderItemsState(isOtherProviderItemVisible=" + isOtherProviderItemVisible
      + ", isAllProvidersItemVisible=" + isAllProvidersItemVisible + ")";
  }
}
