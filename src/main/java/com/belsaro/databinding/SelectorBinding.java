/*
 * Binds an inflated view tree by checking three children in order: chevronIcon,
 * selectorFloatingHint and selectorValue. It keeps the root ConstraintLayout and the two
 * BelsaroTextViews, exposed as floatingHint and value. There is no inflate method, so the view
 * must already exist. If any child is missing, a NullPointerException names it.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class SelectorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView floatingHint;

  public final BelsaroTextView value;

  public SelectorBinding(ConstraintLayout rootView,
      BelsaroTextView floatingHint, BelsaroTextView value) {
    this.rootView = rootView;
    this.floatingHint = floatingHint;
    this.value = value;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SelectorBinding bind(View rootView) {
    int id;
    missingId: {
      // chevronIcon must exist under the root or bind throws. Once found, it is not passed to the
      // constructor, so the binding exposes no reference to it.
      id = R.id.chevronIcon;
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.selectorFloatingHint;
      BelsaroTextView floatingHint = ViewBindings.findChildViewById(rootView, id);
      if (floatingHint == null) {
        break missingId;
      }

      id = R.id.selectorValue;
      BelsaroTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SelectorBinding((ConstraintLayout) rootView, floatingHint, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
