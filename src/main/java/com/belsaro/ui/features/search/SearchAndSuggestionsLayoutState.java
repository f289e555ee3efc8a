/*
 * Value object carrying a header height, two scroll thresholds and a container height, plus a
 * mutable scrollOffset and initialScrollTopOffset. equals, hashCode and toString cover every field
 * except scrollOffset, so two states that differ only in scrollOffset compare equal.
 */
package com.belsaro.ui.features.search;

public final class SearchAndSuggestionsLayoutState {
  /**
   * All-zero placeholder with isPrecalculated false, which sets it apart from any state built by
   * the four-argument constructor, even one with all zeros.
   */
  public static final SearchAndSuggestionsLayoutState EMPTY =
    new SearchAndSuggestionsLayoutState(0, 0, 0, 0, false, 0);

  /**
   * Mutable and left out of equality, hashing and toString; it starts at 0.
   */
  public int scrollOffset;
  public final int headerHeightWithMargin;
  public final int thresholdToHideConnectedAccounts;
  public final int thresholdToPinHeader;
  public final int containerHeight;
  public final boolean isPrecalculated;
  /**
   * Mutable yet part of equals and hashCode, so assigning it changes which states compare equal.
   */
  public int initialScrollTopOffset;

  public SearchAndSuggestionsLayoutState(
    int headerHeightWithMargin,
    int thresholdToHideConnectedAccounts,
    int thresholdToPinHeader,
    int containerHeight
  ) {
    // Marks the state as precalculated and starts initialScrollTopOffset at 0.
    this(headerHeightWithMargin, thresholdToHideConnectedAccounts, thresholdToPinHeader, containerHeight, true, 0);
  }

  public SearchAndSuggestionsLayoutState(
    int headerHeightWithMargin,
    int thresholdToHideConnectedAccounts,
    int thresholdToPinHeader,
    int containerHeight,
    boolean isPrecalculated,
    int initialScrollTopOffset
  ) {
    this.headerHeightWithMargin = headerHeightWithMargin;
    this.thresholdToHideConnectedAccounts = thresholdToHideConnectedAccounts;
    this.thresholdToPinHeader = thresholdToPinHeader;
    this.containerHeight = containerHeight;
    this.isPrecalculated = isPrecalculated;
    this.initialScrollTopOffset = initialScrollTopOffset;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchAndSuggestionsLayoutState)) {
      return false;
    }
    SearchAndSuggestionsLayoutState other = (SearchAndSuggestionsLayoutState) o;
    if (headerHeightWithMargin != other.headerHeightWithMargin) {
      return false;
    }
    if (thresholdToHideConnectedAccounts != other.thresholdToHideConnectedAccounts) {
      return false;
    }
    if (thresholdToPinHeader != other.thresholdToPinHeader) {
      return false;
    }
    if (containerHeight != other.containerHeight) {
      return false;
    }
    if (isPrecalculated != other.isPrecalculated) {
      return false;
    }
    return initialScrollTopOffset == other.initialScrollTopOffset;
  }

  @Override
  public final int hashCode() {
    // Multiply-by-31 chain over the six compared fields; all zeros with isPrecalculated true gives
    // 31, while EMPTY gives 0.
    int result = Integer.hashCode(headerHeightWithMargin) * 31;
    result = (Integer.hashCode(thresholdToHideConnectedAccounts) + result) * 31;
    result = (Integer.hashCode(thresholdToPinHeader) + result) * 31;
    result = (Integer.hashCode(containerHeight) + result) * 31;
    int precalculated = isPrecalculated ? 1 : 0;
    // The boolean contributes 1 when true and 0 when false.
    result = (result + (precalculated != 0 ? 1 : precalculated)) * 31;
    return Integer.hashCode(initialScrollTopOffset) + result;
  }

  @Override
  public final String toString() {
    return "SearchAndSuggestionsLayoutState(headerHeightWithMargin=" + headerHeightWithMargin
      + ", thresholdToHideConnectedAccounts=" + thresholdToHideConnectedAccounts
      + ", thresholdToPinHeader=" + thresholdToPinHeader + ", containerHeight=" + containerHeight
      + ", isPrecalculated=" + isPrecalculated + ", initialScrollTopOffset=" + initialScrollTopOffset + ")";
  }
}
