/*
 * Binds the views of a link item error screen under a LinearLayout root: titles and texts, an
 * error-type icon, a logo, a navigation bar and two large buttons. bind resolves eight ids in
 * alphabetical order and constructs the binding only when all of them are present. Otherwise it
 * throws an exception naming the first missing id. The two buttons share a type and differ only by
 * field name.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_error layout.
 */
public final class ArgFragmentLinkItemErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroTextView consentTextView;

  @NonNull
  public final BelsaroTextView errorTitle;

  /**
   * A plain ImageView, so the icon shown is set on it by whoever uses this binding.
   */
  @NonNull
  public final ImageView errorTypeIconView;

  @NonNull
  public final BelsaroTextView errorViewErrorText;

  /**
   * Shares its type with secondButton, so swapping the two constructor arguments still compiles.
   */
  @NonNull
  public final BelsaroBigButton firstButton;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroBigButton secondButton;

  /**
   * Positional arguments: three BelsaroTextView parameters and two BelsaroBigButton parameters sit
   * side by side, so their order must match the field assignments below.
   */
  public ArgFragmentLinkItemErrorBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroTextView consentTextView, @NonNull BelsaroTextView errorTitle,
      @NonNull ImageView errorTypeIconView, @NonNull BelsaroTextView errorViewErrorText,
      @NonNull BelsaroBigButton firstButton, @NonNull BelsaroLinkItemLogo linkItemLogo,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroBigButton secondButton) {
    this.rootView = rootView;
    this.consentTextView = consentTextView;
    this.errorTitle = errorTitle;
    this.errorTypeIconView = errorTypeIconView;
    this.errorViewErrorText = errorViewErrorText;
    this.firstButton = firstButton;
    this.linkItemLogo = linkItemLogo;
    this.navigationBar = navigationBar;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow alphabetical id order, which decides which id is named when several views are
   * absent.
   */
  @NonNull
  public static ArgFragmentLinkItemErrorBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.consentTextView;
      BelsaroTextView consentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentTextView == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      BelsaroTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorTypeIconView;
      ImageView errorTypeIconView = ViewBindings.findChildViewById(rootView, id);
      if (errorTypeIconView == null) {
        break missingId;
      }

      id = R.id.errorViewErrorText;
      BelsaroTextView errorViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (errorViewErrorText == null) {
        break missingId;
      }

      id = R.id.firstButton;
      BelsaroBigButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.linkItemLogo;
      BelsaroLinkItemLogo linkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogo == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.secondButton;
      BelsaroBigButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root to be a LinearLayout.
      return new ArgFragmentLinkItemErrorBinding((LinearLayout) rootView, consentTextView,
          errorTitle, errorTypeIconView, errorViewErrorText, firstButton, linkItemLogo,
          navigationBar, secondButton);
    }
    // Example: if errorTypeIconView and secondButton are both missing, only R.id.errorTypeIconView
    // is reported, because its lookup comes first and the block is left there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
