/*
 * Binds a bottom sheet offering two parallel options, dollar and percent, plus a cancel button
 * under a LinearLayout root. Each option has five views: a clickable ConstraintLayout, an icon, an
 * arrow, a title and a not-supported title. bind checks all eleven children in alphabetical id
 * order and stops at the first one absent, so a binding exists only when the whole set is present.
 * The constructor takes the dollar views, then the percent views in the same sequence, and the
 * repeated types make matching pairs easy to misplace.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_dds_allocation_type_selection_bottom_sheet layout.
 */
public final class ArgDdsAllocationTypeSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView dollarArrow;

  /**
   * dollarClickable and percentClickable are typed ConstraintLayout, so bind requires a
   * ConstraintLayout at each of those ids or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout dollarClickable;

  @NonNull
  public final ImageView dollarIcon;

  @NonNull
  public final TextView dollarNotSupportedTitle;

  @NonNull
  public final TextView dollarTitle;

  @NonNull
  public final ImageView percentArrow;

  @NonNull
  public final ConstraintLayout percentClickable;

  @NonNull
  public final ImageView percentIcon;

  @NonNull
  public final TextView percentNotSupportedTitle;

  @NonNull
  public final TextView percentTitle;

  /**
   * Parameters run cancelButton, then the five dollar views, then the five percent views in the
   * same order; same-typed neighbours such as dollarTitle and percentTitle still compile when
   * swapped, so callers must keep this order.
   */
  public ArgDdsAllocationTypeSelectionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView dollarArrow,
      @NonNull ConstraintLayout dollarClickable, @NonNull ImageView dollarIcon,
      @NonNull TextView dollarNotSupportedTitle, @NonNull TextView dollarTitle,
      @NonNull ImageView percentArrow, @NonNull ConstraintLayout percentClickable,
      @NonNull ImageView percentIcon, @NonNull TextView percentNotSupportedTitle,
      @NonNull TextView percentTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dollarArrow = dollarArrow;
    this.dollarClickable = dollarClickable;
    this.dollarIcon = dollarIcon;
    this.dollarNotSupportedTitle = dollarNotSupportedTitle;
    this.dollarTitle = dollarTitle;
    this.percentArrow = percentArrow;
    this.percentClickable = percentClickable;
    this.percentIcon = percentIcon;
    this.percentNotSupportedTitle = percentNotSupportedTitle;
    this.percentTitle = percentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgDdsAllocationTypeSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Example: if dollarIcon is absent, cancelButton, dollarArrow and dollarClickable pass first,
    // the break leaves id at R.id.dollarIcon, and no percent view is looked up.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dollarArrow;
      ImageView dollarArrow = ViewBindings.findChildViewById(rootView, id);
      if (dollarArrow == null) {
        break missingId;
      }

      id = R.id.dollarClickable;
      ConstraintLayout dollarClickable = ViewBindings.findChildViewById(rootView, id);
      if (dollarClickable == null) {
        break missingId;
      }

      id = R.id.dollarIcon;
      ImageView dollarIcon = ViewBindings.findChildViewById(rootView, id);
      if (dollarIcon == null) {
        break missingId;
      }

      id = R.id.dollarNotSupportedTitle;
      TextView dollarNotSupportedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dollarNotSupportedTitle == null) {
        break missingId;
      }

      id = R.id.dollarTitle;
      TextView dollarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dollarTitle == null) {
        break missingId;
      }

      id = R.id.percentArrow;
      ImageView percentArrow = ViewBindings.findChildViewById(rootView, id);
      if (percentArrow == null) {
        break missingId;
      }

      id = R.id.percentClickable;
      ConstraintLayout percentClickable = ViewBindings.findChildViewById(rootView, id);
      if (percentClickable == null) {
        break missingId;
      }

      id = R.id.percentIcon;
      ImageView percentIcon = ViewBindings.findChildViewById(rootView, id);
      if (percentIcon == null) {
        break missingId;
      }

      id = R.id.percentNotSupportedTitle;
      TextView percentNotSupportedTitle = ViewBindings.findChildViewById(rootView, id);
      if (percentNotSupportedTitle == null) {
        break missingId;
      }

      id = R.id.percentTitle;
      TextView percentTitle = ViewBindings.findChildViewById(rootView, id);
      if (percentTitle == null) {
        break missingId;
      }

      // Reached only once all eleven locals are non-null; the root cast can still fail with
      // ClassCastException if the root is not a LinearLayout.
      return new ArgDdsAllocationTypeSelectionBottomSheetBinding((LinearLayout) rootView,
          cancelButton, dollarArrow, dollarClickable, dollarIcon, dollarNotSupportedTitle,
          dollarTitle, percentArrow, percentClickable, percentIcon, percentNotSupportedTitle,
          percentTitle);
    }
    // id holds the first failing lookup, and getResourceName resolves it to a name for the
    // exception message, so each call reports at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
