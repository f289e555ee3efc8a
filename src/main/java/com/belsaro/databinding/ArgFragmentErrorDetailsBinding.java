/*
 * Binds the error-details layout. bind finds four required children of the root in order: the
 * copied notice, the copy button, the details text and the navigation bar. It passes them, with
 * the root cast to LinearLayout, to a constructor that just stores them. A child that cannot be
 * found stops the search and is reported by resource name in a NullPointerException.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_error_details layout.
 */
public final class ArgFragmentErrorDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind requires this view to exist in the layout; nothing here changes its visibility, which is
   * left to callers.
   */
  @NonNull
  public final TextView copiedToClipboard;

  @NonNull
  public final Button copyToClipboardButton;

  @NonNull
  public final TextView detailsBox;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public ArgFragmentErrorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copiedToClipboard, @NonNull Button copyToClipboardButton,
      @NonNull TextView detailsBox, @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.copiedToClipboard = copiedToClipboard;
    this.copyToClipboardButton = copyToClipboardButton;
    this.detailsBox = detailsBox;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentErrorDetailsBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // For example, with copyToClipboardButton missing, id stops at that value, detailsBox and
    // navigationBar are never searched, and the message names copyToClipboardButton.
    missingId: {
      id = R.id.copiedToClipboard;
      TextView copiedToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (copiedToClipboard == null) {
        break missingId;
      }

      id = R.id.copyToClipboardButton;
      Button copyToClipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardButton == null) {
        break missingId;
      }

      id = R.id.detailsBox;
      TextView detailsBox = ViewBindings.findChildViewById(rootView, id);
      if (detailsBox == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, which keeps every @NonNull
      // field filled.
      return new ArgFragmentErrorDetailsBinding((LinearLayout) rootView, copiedToClipboard,
          copyToClipboardButton, detailsBox, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
