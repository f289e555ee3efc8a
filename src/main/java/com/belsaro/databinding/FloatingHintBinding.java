/*
 * Inflates the arg_form_text_input_item layout, or binds an existing view, and exposes its title
 * text and floating-hint edit text as fields. Each inflate overload funnels into bind, which
 * requires both children under a ConstraintLayout root and otherwise throws, naming the first
 * absent id.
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
import com.belsaro.ui.components.BelsaroFloatingHintEditText;
import com.belsaro.ui.components.BelsaroTextView;

public final class FloatingHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView titleText;

  @NonNull
  public final BelsaroFloatingHintEditText hintEditText;

  public FloatingHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView titleText, @NonNull BelsaroFloatingHintEditText hintEditText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintEditText = hintEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, once, when requested, and
    // root is always the inflated layout's own root.
    View root = inflater.inflate(R.layout.arg_form_text_input_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingHintBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // titleText is looked up first, so if both children are missing, the error names titleText.
      id = R.id.titleText;
      BelsaroTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintEditText;
      BelsaroFloatingHintEditText hintEditText = ViewBindings.findChildViewById(rootView, id);
      if (hintEditText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. A different root type fails here even though both
      // children exist.
      return new FloatingHintBinding((ConstraintLayout) rootView, titleText, hintEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
