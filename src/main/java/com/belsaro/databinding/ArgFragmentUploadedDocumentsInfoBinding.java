/*
 * Binds a LinearLayout screen holding two buttons, a navigation bar and an included logo view,
 * which is wrapped in an ArgItemLogoViewBinding. bind looks the children up by id in field order
 * and turns the logo container into a nested binding as soon as it is found. It throws a
 * NullPointerException naming the first id that is absent.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_uploaded_documents_info layout.
 */
public final class ArgFragmentUploadedDocumentsInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button deleteAllDocumentsButton;

  /**
   * Nested binding whose itemLogoImageView and logoProgressBar come from
   * ArgItemLogoViewBinding.bind.
   */
  @NonNull
  public final ArgItemLogoViewBinding logosView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final Button viewDocumentsButton;

  public ArgFragmentUploadedDocumentsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAllDocumentsButton, @NonNull ArgItemLogoViewBinding logosView,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull Button viewDocumentsButton) {
    this.rootView = rootView;
    this.deleteAllDocumentsButton = deleteAllDocumentsButton;
    this.logosView = logosView;
    this.navigationBar = navigationBar;
    this.viewDocumentsButton = viewDocumentsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentUploadedDocumentsInfoBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.deleteAllDocumentsButton;
      Button deleteAllDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllDocumentsButton == null) {
        break missingId;
      }

      id = R.id.logosView;
      View logosView = ViewBindings.findChildViewById(rootView, id);
      if (logosView == null) {
        break missingId;
      }
      // ArgItemLogoViewBinding.bind searches only inside logosView and casts it to
      // ConstraintLayout. If one of its two children is missing, it throws its own
      // NullPointerException, and that message names an id from the logo layout rather than one of
      // this screen's ids.
      ArgItemLogoViewBinding binding_logosView = ArgItemLogoViewBinding.bind(logosView);

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.viewDocumentsButton;
      Button viewDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentsButton == null) {
        break missingId;
      }

      // Reached only after all four lookups and the nested bind succeed.
      return new ArgFragmentUploadedDocumentsInfoBinding((LinearLayout) rootView,
          deleteAllDocumentsButton, binding_logosView, navigationBar, viewDocumentsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
