/*
 * Binds the form-files layout. bind finds three required children of the root in order (done
 * button, fields list, navigation bar) and passes them, with the root cast to LinearLayout, to a
 * constructor that stores them. The first missing child ends the search with a
 * NullPointerException naming its resource.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_form_files layout.
 */
public final class ArgFragmentFormFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton doneButton;

  /**
   * Shares its id name with the list in the form layout, but bind searches only under the root it
   * is given, so the two never mix.
   */
  @NonNull
  public final RecyclerView fieldsRecyclerView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public ArgFragmentFormFilesBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton doneButton, @NonNull RecyclerView fieldsRecyclerView,
      @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.fieldsRecyclerView = fieldsRecyclerView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentFormFilesBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // With doneButton missing, id remains R.id.doneButton, the other two lookups never run, and
    // the message names doneButton.
    missingId: {
      id = R.id.doneButton;
      BelsaroBigButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fieldsRecyclerView;
      RecyclerView fieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so a wrongly typed
      // root shows up as ClassCastException.
      return new ArgFragmentFormFilesBinding((LinearLayout) rootView, doneButton,
          fieldsRecyclerView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
