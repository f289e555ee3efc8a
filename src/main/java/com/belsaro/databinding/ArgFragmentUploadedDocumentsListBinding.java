/*
 * Holds a LinearLayout root, a RecyclerView and a navigation bar; bind finds the two children by
 * id, filesRecyclerView first, and the constructor stores them as given.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_uploaded_documents_list layout.
 */
public final class ArgFragmentUploadedDocumentsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public ArgFragmentUploadedDocumentsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filesRecyclerView, @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.filesRecyclerView = filesRecyclerView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentUploadedDocumentsListBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // If both children are absent, only filesRecyclerView is reported, because it is searched
    // first and the break skips the second lookup.
    missingId: {
      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      return new ArgFragmentUploadedDocumentsListBinding((LinearLayout) rootView,
          filesRecyclerView, navigationBar);
    }
    // id still holds whichever of the two ids failed. For example, a tree with the list but no
    // navigation bar yields a message ending in the resource name of R.id.navigationBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
