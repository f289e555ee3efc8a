/*
 * Wraps views that are already part of a root ConstraintLayout. There is no inflate method, so the
 * caller passes that root to bind. bind looks up the hint, the placeholder, the input and the
 * reveal button among the root's descendants and throws a NullPointerException naming the first id
 * it cannot find. It casts the root to ConstraintLayout only after all four are found.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * The views of arg_floating_hint_edit_text, merged into a BelsaroFloatingHintEditText root.
 */
public final class FloatingHintEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView floatingInputHint;

  @NonNull
  public final BelsaroTextView inputPlaceholder;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView revealPasswordButton;

  /**
   * floatingInputHint and inputPlaceholder are both BelsaroTextView, so swapping them compiles;
   * bind passes them in field order.
   */
  public FloatingHintEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView floatingInputHint, @NonNull BelsaroTextView inputPlaceholder,
      @NonNull EditText inputText, @NonNull ImageView revealPasswordButton) {
    this.rootView = rootView;
    this.floatingInputHint = floatingInputHint;
    this.inputPlaceholder = inputPlaceholder;
    this.inputText = inputText;
    this.revealPasswordButton = revealPasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHintEditTextBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed. The code after the block
    // turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.floatingInputHint;
      BelsaroTextView floatingInputHint = ViewBindings.findChildViewById(rootView, id);
      if (floatingInputHint == null) {
        break missingId;
      }

      id = R.id.inputPlaceholder;
      BelsaroTextView inputPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaceholder == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.revealPasswordButton;
      ImageView revealPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (revealPasswordButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FloatingHintEditTextBinding((ConstraintLayout) rootView, floatingInputHint,
          inputPlaceholder, inputText, revealPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
