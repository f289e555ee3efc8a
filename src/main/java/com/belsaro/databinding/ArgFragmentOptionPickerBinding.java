/*
 * Binds the arg_fragment_option_picker layout: a ConstraintLayout root holding a RecyclerView
 * list, a navigation bar, a search field and a plain divider View. bind looks up those four
 * children by id under the root and fails with a NullPointerException naming the first absent one.
 * If all are found, it builds the binding. The root itself then fills two fields, rootView and
 * screenView.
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
 * View binding for the arg_fragment_option_picker layout.
 */
public final class ArgFragmentOptionPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  /**
   * Always the same object as rootView, because bind passes the root for both. Changing one
   * changes what the other shows.
   */
  @NonNull
  public final ConstraintLayout screenView;

  @NonNull
  public final BelsaroEditText searchEditText;

  @NonNull
  public final View shadowLine;

  /**
   * The root arrives twice, as rootView and as screenView. Only bind keeps them the same object.
   */
  public ArgFragmentOptionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull BelsaroNavigationBar navigationBar,
      @NonNull ConstraintLayout screenView, @NonNull BelsaroEditText searchEditText,
      @NonNull View shadowLine) {
    this.rootView = rootView;
    this.list = list;
    this.navigationBar = navigationBar;
    this.screenView = screenView;
    this.searchEditText = searchEditText;
    this.shadowLine = shadowLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Four lookups are done; screenView needs none because it is the root.
   */
  @NonNull
  public static ArgFragmentOptionPickerBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // Example: if list is missing, the block breaks at once with id equal to R.id.list, and the
      // other three views are not searched.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so no missing-view check covers it. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout screenView = (ConstraintLayout) rootView;

      return new ArgFragmentOptionPickerBinding((ConstraintLayout) rootView, list, navigationBar,
          screenView, searchEditText, shadowLine);
    }
    // getResourceName gives the id's resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
