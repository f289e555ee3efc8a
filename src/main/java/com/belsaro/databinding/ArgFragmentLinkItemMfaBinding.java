/*
 * Gathers the root LinearLayout and seven child views of the arg_fragment_link_item_mfa layout
 * into public final fields, so screen code reaches each view without searching again. The static
 * bind method is the entry point. It takes an already inflated root and finds each child by id in
 * a fixed order. It calls the constructor only once all seven are found, and getRoot later returns
 * that same root.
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
import com.belsaro.ui.components.BelsaroFloatingHintEditText;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_mfa layout.
 */
public final class ArgFragmentLinkItemMfaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton continueButton;

  @NonNull
  public final BelsaroTextView errorText;

  @NonNull
  public final BelsaroFloatingHintEditText mfaEditText;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final Button openEmailAppButton;

  @NonNull
  public final Button requestNewCodeButton;

  @NonNull
  public final BelsaroTextView subtitle;

  public ArgFragmentLinkItemMfaBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton continueButton, @NonNull BelsaroTextView errorText,
      @NonNull BelsaroFloatingHintEditText mfaEditText,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull Button openEmailAppButton,
      @NonNull Button requestNewCodeButton, @NonNull BelsaroTextView subtitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorText = errorText;
    this.mfaEditText = mfaEditText;
    this.navigationBar = navigationBar;
    this.openEmailAppButton = openEmailAppButton;
    this.requestNewCodeButton = requestNewCodeButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentLinkItemMfaBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Each step sets id before it searches, so a break leaves id on the view that was not found.
    // Example: if continueButton and errorText are present but mfaEditText is absent, the block
    // exits with id equal to R.id.mfaEditText, and the last four views are never searched.
    missingId: {
      id = R.id.continueButton;
      // findChildViewById searches only below rootView, so the root's own id never matches here.
      BelsaroBigButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      BelsaroTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mfaEditText;
      BelsaroFloatingHintEditText mfaEditText = ViewBindings.findChildViewById(rootView, id);
      if (mfaEditText == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.openEmailAppButton;
      Button openEmailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailAppButton == null) {
        break missingId;
      }

      id = R.id.requestNewCodeButton;
      Button requestNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (requestNewCodeButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      BelsaroTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
      return new ArgFragmentLinkItemMfaBinding((LinearLayout) rootView, continueButton, errorText,
          mfaEditText, navigationBar, openEmailAppButton, requestNewCodeButton, subtitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
