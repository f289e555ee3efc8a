/*
 * Binds the views of a screen for an item that is already linked, including an included logo
 * layout that gets its own binding object. bind resolves six ids in alphabetical order. For
 * logosView it finds the raw View and wraps it with ArgItemLogoViewBinding.bind before moving on.
 * As a result, that field holds the nested binding rather than a View.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_already_success layout.
 */
public final class ArgFragmentLinkItemAlreadySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton ddsUpdateButton;

  /**
   * Holds a nested binding object for the included logo layout, not a View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ArgItemLogoViewBinding logosView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final Button revokeAccessButton;

  @NonNull
  public final BelsaroTextView successTextView;

  @NonNull
  public final BelsaroTextView successTitle;

  /**
   * Stores the six references and the root unchanged; a caller building it directly supplies an
   * already-bound ArgItemLogoViewBinding.
   */
  public ArgFragmentLinkItemAlreadySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton ddsUpdateButton, @NonNull ArgItemLogoViewBinding logosView,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull Button revokeAccessButton,
      @NonNull BelsaroTextView successTextView, @NonNull BelsaroTextView successTitle) {
    this.rootView = rootView;
    this.ddsUpdateButton = ddsUpdateButton;
    this.logosView = logosView;
    this.navigationBar = navigationBar;
    this.revokeAccessButton = revokeAccessButton;
    this.successTextView = successTextView;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing id. The nested bind for logosView runs only after that view is
   * found, and before navigationBar is searched.
   */
  @NonNull
  public static ArgFragmentLinkItemAlreadySuccessBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.ddsUpdateButton;
      BelsaroBigButton ddsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (ddsUpdateButton == null) {
        break missingId;
      }

      id = R.id.logosView;
      View logosView = ViewBindings.findChildViewById(rootView, id);
      if (logosView == null) {
        break missingId;
      }
      // No handler surrounds this call, so anything the nested bind throws leaves this method
      // directly instead of reaching the missingId message below.
      ArgItemLogoViewBinding binding_logosView = ArgItemLogoViewBinding.bind(logosView);

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.revokeAccessButton;
      Button revokeAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeAccessButton == null) {
        break missingId;
      }

      id = R.id.successTextView;
      BelsaroTextView successTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTextView == null) {
        break missingId;
      }

      id = R.id.successTitle;
      BelsaroTextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after every lookup and the nested bind have
      // succeeded.
      return new ArgFragmentLinkItemAlreadySuccessBinding((LinearLayout) rootView, ddsUpdateButton,
          binding_logosView, navigationBar, revokeAccessButton, successTextView, successTitle);
    }
    // Example: if logosView is absent, id is R.id.logosView, and ArgItemLogoViewBinding.bind is
    // never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
