/*
 * Two modes, suggestions and search, with no data per constant.
 */
package com.belsaro.ui.features.search;

public enum SearchMode {
  SUGGESTIONS, SEARCH
}
