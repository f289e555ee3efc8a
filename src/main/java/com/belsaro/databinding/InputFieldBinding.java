/*
 * Binds an already inflated view holding an ImageView with id clear and an EditText with id input,
 * under a ConstraintLayout root. Only bind is offered, so the caller must inflate or own the view
 * tree. A missing child makes bind throw NullPointerException with that child's resource name.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

public final class InputFieldBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView clear;

  public final EditText input;

  public InputFieldBinding(ConstraintLayout rootView, ImageView clear,
      EditText input) {
    this.rootView = rootView;
    this.clear = clear;
    this.input = input;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InputFieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Casting the root means the bound view must itself be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new InputFieldBinding((ConstraintLayout) rootView, clear, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
