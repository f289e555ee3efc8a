/*
 * Inflates the arg_form_selector_item layout, or binds an existing view, giving typed access to
 * its one BelsaroSelectorInput. Both inflate overloads pass the inflated root to bind, which
 * throws if the selector is missing or the root is not a ConstraintLayout.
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
import com.belsaro.ui.components.BelsaroSelectorInput;

public final class SelectorInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroSelectorInput selectorInput;

  public SelectorInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroSelectorInput selectorInput) {
    this.rootView = rootView;
    this.selectorInput = selectorInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the view is added to parent at most once, below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.arg_form_selector_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorInputBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.selectorInput;
      BelsaroSelectorInput selectorInput = ViewBindings.findChildViewById(rootView, id);
      if (selectorInput == null) {
        break missingId;
      }

      return new SelectorInputBinding((ConstraintLayout) rootView, selectorInput);
    }
    // Reached only when the selector lookup returned null. The message carries the selector's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
