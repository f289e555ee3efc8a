/*
 * Grid span lookup that asks the layout manager's adapter for each position's view type and gives
 * the bottom prompt footer footerSpanSize spans and every other item one; with footerSpanSize 3,
 * the footer takes 3 spans.
 */
package com.belsaro.ui.features.search;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SuggestionsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final SuggestionsGridLayoutManager layoutManager;
  public final int footerSpanSize;

  public SuggestionsSpanSizeLookup(SuggestionsGridLayoutManager layoutManager, int footerSpanSize) {
    super();
    this.layoutManager = layoutManager;
    this.footerSpanSize = footerSpanSize;
  }

  @Override
  public final int getSpanSize(int position) {
    int viewType = layoutManager.adapter.getItemViewType(position);
    return viewType == SearchSuggestionsAdapter.ViewType.BOTTOM_PROMPT_FOOTER.getId() ? footerSpanSize : 1;
  }

}
