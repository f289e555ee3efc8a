/*
 * Binds a bottom sheet with a title, a message, a logo, an icon view and a back button under a
 * LinearLayout root. bind resolves the five children by id in a fixed order. It constructs the
 * binding only if every child is found; otherwise it throws with the name of the first absent id.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;

/**
 * View binding for the arg_dds_issue_bottom_sheet_layout layout.
 */
public final class ArgDdsIssueBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed BelsaroBigButton, so bind requires that type at this id or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final BelsaroBigButton backButton;

  @NonNull
  public final ImageView iconOverLogoView;

  @NonNull
  public final BelsaroLinkItemLogo logoView;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView titleLabel;

  public ArgDdsIssueBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton backButton, @NonNull ImageView iconOverLogoView,
      @NonNull BelsaroLinkItemLogo logoView, @NonNull TextView messageLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.iconOverLogoView = iconOverLogoView;
    this.logoView = logoView;
    this.messageLabel = messageLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgDdsIssueBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The labeled block lets every failed lookup share the single error path after it instead of
    // each check throwing on its own.
    missingId: {
      id = R.id.backButton;
      BelsaroBigButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iconOverLogoView;
      ImageView iconOverLogoView = ViewBindings.findChildViewById(rootView, id);
      if (iconOverLogoView == null) {
        break missingId;
      }

      id = R.id.logoView;
      BelsaroLinkItemLogo logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // messageLabel and titleLabel are both TextView, so swapping them would compile; they are
      // passed in constructor order.
      return new ArgDdsIssueBottomSheetLayoutBinding((LinearLayout) rootView, backButton,
          iconOverLogoView, logoView, messageLabel, titleLabel);
    }
    // Example: a layout lacking messageLabel passes the first three checks and breaks with id set
    // to R.id.messageLabel, so titleLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
