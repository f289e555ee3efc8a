/*
 * Inflates the arg_search_suggestions_bottom_prompt layout, or binds an existing view, exposing
 * its pill button and label text under a LinearLayout root. Both inflate overloads delegate to
 * bind, which looks up pillButton, then labelText, and throws for the first absent one.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroSmallPillButton;
import com.belsaro.ui.components.BelsaroTextView;

public final class SmallPillButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroSmallPillButton pillButton;

  @NonNull
  public final BelsaroTextView labelText;

  public SmallPillButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroSmallPillButton pillButton, @NonNull BelsaroTextView labelText) {
    this.rootView = rootView;
    this.pillButton = pillButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallPillButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallPillButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind then casts to
    // LinearLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.arg_search_suggestions_bottom_prompt, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallPillButtonBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.pillButton;
      BelsaroSmallPillButton pillButton = ViewBindings.findChildViewById(rootView, id);
      if (pillButton == null) {
        break missingId;
      }

      // Checked second, so labelText is named in the error only when the pill button was found.
      id = R.id.labelText;
      BelsaroTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SmallPillButtonBinding((LinearLayout) rootView, pillButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
