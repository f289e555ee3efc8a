/*
 * Groups typed references to twenty views of a search screen rooted in a ConstraintLayout. Apart
 * from the fields, it has only two members. The constructor stores each argument as given, and
 * getRoot returns rootView. A caller must find every view itself and pass them in parameter order;
 * nothing here checks them or how they relate to rootView.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroEditText;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;
import com.belsaro.ui.features.search.SearchCategoryTabsView;
import com.belsaro.ui.features.search.SearchInput;
import com.belsaro.ui.features.search.SuggestionsGridView;

/**
 * View binding for the arg_fragment_search layout.
 */
public final class ArgFragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. searchRoot is a separate field of the same type, and the constructor does
   * not check whether the two are the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchCategoryTabsView categorySelector;

  /**
   * Typed as plain View, so only View's own methods can be called on it without a cast.
   */
  @NonNull
  public final View categorySelectorBorder;

  @NonNull
  public final HorizontalScrollView categorySelectorContainer;

  @NonNull
  public final ConstraintLayout groupingHeader;

  @NonNull
  public final BelsaroEditText groupingSearchEditText;

  @NonNull
  public final BelsaroTextView groupingSubtitle;

  @NonNull
  public final BelsaroTextView groupingTitle;

  @NonNull
  public final RecyclerView linkItemsRecyclerView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final ConstraintLayout searchHeader;

  @NonNull
  public final ImageView searchHeaderFader;

  @NonNull
  public final ConstraintLayout searchHintContainer;

  @NonNull
  public final BelsaroTextView searchHintLabel;

  @NonNull
  public final SearchInput searchInput;

  @NonNull
  public final ConstraintLayout searchItemsContainer;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final BelsaroTextView searchTitle;

  @NonNull
  public final ConstraintLayout shadowLine;

  @NonNull
  public final SuggestionsGridView suggestionsGrid;

  /**
   * Seven parameters are ConstraintLayout and four are BelsaroTextView. Swapping two arguments of
   * the same type still compiles and quietly stores a view under the wrong name.
   */
  public ArgFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchCategoryTabsView categorySelector, @NonNull View categorySelectorBorder,
      @NonNull HorizontalScrollView categorySelectorContainer,
      @NonNull ConstraintLayout groupingHeader, @NonNull BelsaroEditText groupingSearchEditText,
      @NonNull BelsaroTextView groupingSubtitle, @NonNull BelsaroTextView groupingTitle,
      @NonNull RecyclerView linkItemsRecyclerView, @NonNull BelsaroNavigationBar navigationBar,
      @NonNull ConstraintLayout searchHeader, @NonNull ImageView searchHeaderFader,
      @NonNull ConstraintLayout searchHintContainer, @NonNull BelsaroTextView searchHintLabel,
      @NonNull SearchInput searchInput, @NonNull ConstraintLayout searchItemsContainer,
      @NonNull ConstraintLayout searchRoot, @NonNull BelsaroTextView searchTitle,
      @NonNull ConstraintLayout shadowLine, @NonNull SuggestionsGridView suggestionsGrid) {
    this.rootView = rootView;
    this.categorySelector = categorySelector;
    this.categorySelectorBorder = categorySelectorBorder;
    this.categorySelectorContainer = categorySelectorContainer;
    this.groupingHeader = groupingHeader;
    this.groupingSearchEditText = groupingSearchEditText;
    this.groupingSubtitle = groupingSubtitle;
    this.groupingTitle = groupingTitle;
    this.linkItemsRecyclerView = linkItemsRecyclerView;
    this.navigationBar = navigationBar;
    this.searchHeader = searchHeader;
    this.searchHeaderFader = searchHeaderFader;
    this.searchHintContainer = searchHintContainer;
    this.searchHintLabel = searchHintLabel;
    this.searchInput = searchInput;
    this.searchItemsContainer = searchItemsContainer;
    this.searchRoot = searchRoot;
    this.searchTitle = searchTitle;
    this.shadowLine = shadowLine;
    this.suggestionsGrid = suggestionsGrid;
  }

  /**
   * Returns rootView exactly as passed to the constructor, never searchRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
