/*
 * Holds the views of the auth method selection bottom sheet: a non-scrolling list of methods, a
 * cancel button, a logo and a title under a LinearLayout root. bind is the only factory; it
 * resolves the four children by id, stopping at the first absent one. It builds the binding only
 * when all four are present, and otherwise throws with the failing id's name.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroTextView;
import com.belsaro.ui.components.NonScrollableRecyclerView;

/**
 * View binding for the arg_auth_method_select_bottom_sheet_layout layout.
 */
public final class ArgAuthMethodSelectBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed NonScrollableRecyclerView, so bind rejects any other view type at this id with
   * ClassCastException.
   */
  @NonNull
  public final NonScrollableRecyclerView authMethodsList;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final BelsaroLinkItemLogo logo;

  @NonNull
  public final BelsaroTextView title;

  public ArgAuthMethodSelectBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollableRecyclerView authMethodsList, @NonNull Button cancelButton,
      @NonNull BelsaroLinkItemLogo logo, @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.authMethodsList = authMethodsList;
    this.cancelButton = cancelButton;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgAuthMethodSelectBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.authMethodsList;
      NonScrollableRecyclerView authMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (authMethodsList == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.logo;
      BelsaroLinkItemLogo logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed; a root of another type
      // throws ClassCastException.
      return new ArgAuthMethodSelectBottomSheetLayoutBinding((LinearLayout) rootView,
          authMethodsList, cancelButton, logo, title);
    }
    // Example: with logo absent, authMethodsList and cancelButton pass, the break leaves id at
    // R.id.logo, the message names logo, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
