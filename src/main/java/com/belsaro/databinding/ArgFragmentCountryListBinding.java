/*
 * Binds the country-list layout. bind finds four required children under the root: the list,
 * navigation bar, search field and shadow line. It then hands the root to the constructor twice,
 * once as the root and once as countryListView, since that container is the root itself. The first
 * child not found ends the search with a NullPointerException naming its resource. The constructor
 * only stores what it is given.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroEditText;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_country_list layout.
 */
public final class ArgFragmentCountryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  /**
   * This is the same object as rootView whenever the instance comes from bind; it is never looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout countryListView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroEditText searchEditText;

  @NonNull
  public final View shadowLine;

  public ArgFragmentCountryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryList, @NonNull ConstraintLayout countryListView,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroEditText searchEditText,
      @NonNull View shadowLine) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countryListView = countryListView;
    this.navigationBar = navigationBar;
    this.searchEditText = searchEditText;
    this.shadowLine = shadowLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentCountryListBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      BelsaroEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.shadowLine;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      // Taken from the root by casting instead of by an id lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException, after all four children were found.
      ConstraintLayout countryListView = (ConstraintLayout) rootView;

      return new ArgFragmentCountryListBinding((ConstraintLayout) rootView, countryList,
          countryListView, navigationBar, searchEditText, shadowLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
