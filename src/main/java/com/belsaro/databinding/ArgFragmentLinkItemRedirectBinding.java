/*
 * Binds the arg_fragment_link_item_redirect layout: a LinearLayout root plus seven required
 * children, held in public final fields. The static bind method searches the root's descendants
 * for each id in declaration order, then hands all of them to the constructor. The first absent id
 * stops the search and becomes a NullPointerException naming it, so a caller either gets a
 * complete binding or none.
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
import com.belsaro.ui.components.BelsaroMediumPillButton;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_redirect layout.
 */
public final class ArgFragmentLinkItemRedirectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroMediumPillButton button;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as a plain View, so any view class carrying this id passes the lookup. Like the other
   * fields, it is still required.
   */
  @NonNull
  public final View contentTopSpace;

  @NonNull
  public final BelsaroTextView description;

  @NonNull
  public final BelsaroLinkItemLogo logo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroTextView title;

  /**
   * Parameter order matches the argument order in bind. A reordering must change both places,
   * since several parameters share a type.
   */
  public ArgFragmentLinkItemRedirectBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroMediumPillButton button, @NonNull Button cancelButton,
      @NonNull View contentTopSpace, @NonNull BelsaroTextView description,
      @NonNull BelsaroLinkItemLogo logo, @NonNull BelsaroNavigationBar navigationBar,
      @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.cancelButton = cancelButton;
    this.contentTopSpace = contentTopSpace;
    this.description = description;
    this.logo = logo;
    this.navigationBar = navigationBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentLinkItemRedirectBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path with id already set.
    // Example: if only logo is missing, button through description are found first, and the
    // exception names R.id.logo.
    missingId: {
      id = R.id.button;
      BelsaroMediumPillButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentTopSpace;
      View contentTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentTopSpace == null) {
        break missingId;
      }

      id = R.id.description;
      BelsaroTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      BelsaroLinkItemLogo logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven children are found. A root of another
      // type throws ClassCastException here.
      return new ArgFragmentLinkItemRedirectBinding((LinearLayout) rootView, button, cancelButton,
          contentTopSpace, description, logo, navigationBar, title);
    }
    // Converts the failing id to its resource name, so the message shows the layout's id text
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
