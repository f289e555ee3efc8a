/*
 * Single-method callback that receives one SearchResultsAdapter.SearchResultItem when an option is
 * selected.
 */
package com.belsaro.ui.components;

import com.belsaro.ui.features.search.SearchResultsAdapter;

public interface OptionSelectListener {
    void onOptionSelected(SearchResultsAdapter.SearchResultItem searchResultItem);
}
