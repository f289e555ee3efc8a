/*
 * Holds typed references to the twelve views of a pay-distribution success screen whose root is a
 * LinearLayout. The static bind looks up each of the eleven child views by its R.id in a fixed
 * order and stops at the first one that is absent. Only when all are found does it call the
 * constructor, which just stores each reference. getRoot then returns the same root the binding
 * was built on. A missing child ends in a NullPointerException naming that view's resource id, so
 * no half-filled binding is ever returned.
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
 * View binding for the arg_fragment_pay_distribution_success layout.
 */
public final class ArgFragmentPayDistributionSuccessBinding implements ViewBinding {
  /**
   * The view that bind was given, kept under its LinearLayout type; every other field is a view
   * found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroLinkItemLogo clientLogo;

  @NonNull
  public final BelsaroBigButton connectMoreAccountsButton;

  @NonNull
  public final BelsaroBigButton doneButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroTextView partialFailureLabel;

  @NonNull
  public final LinearLayout partialSuccessBoxes;

  @NonNull
  public final BelsaroTextView partialSuccessContactDetailsLabel;

  @NonNull
  public final BelsaroTextView partialSuccessLabel;

  @NonNull
  public final BelsaroTextView successSubtitleTextView;

  @NonNull
  public final BelsaroTextView successTitleTextView;

  public ArgFragmentPayDistributionSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroLinkItemLogo clientLogo, @NonNull BelsaroBigButton connectMoreAccountsButton,
      @NonNull BelsaroBigButton doneButton, @NonNull ImageView iconView,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroTextView partialFailureLabel,
      @NonNull LinearLayout partialSuccessBoxes,
      @NonNull BelsaroTextView partialSuccessContactDetailsLabel,
      @NonNull BelsaroTextView partialSuccessLabel,
      @NonNull BelsaroTextView successSubtitleTextView,
      @NonNull BelsaroTextView successTitleTextView) {
    this.rootView = rootView;
    this.clientLogo = clientLogo;
    this.connectMoreAccountsButton = connectMoreAccountsButton;
    this.doneButton = doneButton;
    this.iconView = iconView;
    this.navigationBar = navigationBar;
    this.partialFailureLabel = partialFailureLabel;
    this.partialSuccessBoxes = partialSuccessBoxes;
    this.partialSuccessContactDetailsLabel = partialSuccessContactDetailsLabel;
    this.partialSuccessLabel = partialSuccessLabel;
    this.successSubtitleTextView = successSubtitleTextView;
    this.successTitleTextView = successTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding over a view tree that is already inflated; nothing is inflated here. rootView
   * must itself be a LinearLayout, or the cast at construction throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ArgFragmentPayDistributionSuccessBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Each step writes its id into id before searching. Breaking out of this labelled block
    // therefore leaves id holding exactly the id that was not found. The block ends in a return,
    // so the code after it runs only through a break.
    missingId: {
      id = R.id.clientLogo;
      BelsaroLinkItemLogo clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        // The break skips all later lookups, so when several views are absent only the first in
        // this order is reported. For example, with clientLogo and doneButton both missing, the
        // message names clientLogo.
        break missingId;
      }

      id = R.id.connectMoreAccountsButton;
      BelsaroBigButton connectMoreAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectMoreAccountsButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      BelsaroBigButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.partialFailureLabel;
      BelsaroTextView partialFailureLabel = ViewBindings.findChildViewById(rootView, id);
      if (partialFailureLabel == null) {
        break missingId;
      }

      id = R.id.partialSuccessBoxes;
      LinearLayout partialSuccessBoxes = ViewBindings.findChildViewById(rootView, id);
      if (partialSuccessBoxes == null) {
        break missingId;
      }

      id = R.id.partialSuccessContactDetailsLabel;
      BelsaroTextView partialSuccessContactDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (partialSuccessContactDetailsLabel == null) {
        break missingId;
      }

      id = R.id.partialSuccessLabel;
      BelsaroTextView partialSuccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (partialSuccessLabel == null) {
        break missingId;
      }

      id = R.id.successSubtitleTextView;
      BelsaroTextView successSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.successTitleTextView;
      BelsaroTextView successTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every @NonNull field receives a
      // real view.
      return new ArgFragmentPayDistributionSuccessBinding((LinearLayout) rootView, clientLogo,
          connectMoreAccountsButton, doneButton, iconView, navigationBar, partialFailureLabel,
          partialSuccessBoxes, partialSuccessContactDetailsLabel, partialSuccessLabel,
          successSubtitleTextView, successTitleTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
