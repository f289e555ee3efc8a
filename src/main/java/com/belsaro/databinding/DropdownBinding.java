/*
 * Binds a ConstraintLayout-rooted dropdown view to its three children: dropdownIcon, icon and
 * label. bind looks them up in a fixed order and throws for the first one missing, so the layout
 * must define all three ids.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BelsaroTextView label;

  public DropdownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dropdownIcon,
      @NonNull ImageView icon, @NonNull BelsaroTextView label) {
    this.rootView = rootView;
    this.dropdownIcon = dropdownIcon;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dropdownIcon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      BelsaroTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the passed root itself to be
      // a ConstraintLayout.
      return new DropdownBinding((ConstraintLayout) rootView, dropdownIcon, icon, label);
    }
    // id still holds the lookup that failed, so the message names it. For example, it names the
    // label id when only label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
