/*
 * Inflates the arg_dds_section_header_item layout and binds its single text view under a
 * ConstraintLayout root. Both inflate overloads go through bind, which needs the textView child or
 * throws. getRootLayout returns the root typed as ConstraintLayout, and getRoot returns the same
 * object as a View.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * The constructor stores both views as passed, without lookup or null check.
 */
public final class TextLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView textView;

  public TextLabelBinding(@NonNull ConstraintLayout rootView, @NonNull BelsaroTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation takes the parent's layout params without adding the view. With
    // attachToParent true, addView attaches the root before bind runs.
    View root = inflater.inflate(R.layout.arg_dds_section_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLabelBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The single lookup still uses the labelled block, so an absent textView reaches the shared
    // throw below with id already set.
    missingId: {
      id = R.id.textView;
      BelsaroTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root of another type passes the lookup and then fails here with ClassCastException.
      return new TextLabelBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
