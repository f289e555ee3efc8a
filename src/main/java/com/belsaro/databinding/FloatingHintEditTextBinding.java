package com.belsaro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_floating_hint_edit_text layout, a merge layout inflated into
 * BelsaroFloatingHintEditText, which is the root.
 */
public final class FloatingHintEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView floatingInputHint;

  @NonNull
  public final TextView inputPlaceholder;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView revealPasswordButton;

  public FloatingHintEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView floatingInputHint, @NonNull TextView inputPlaceholder,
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
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.floatingInputHint;
      TextView floatingInputHint = ViewBindings.findChildViewById(rootView, id);
      if (floatingInputHint == null) {
        break missingId;
      }

      id = R.id.inputPlaceholder;
      TextView inputPlaceholder = ViewBindings.findChildViewById(rootView, id);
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

      return new FloatingHintEditTextBinding((ConstraintLayout) rootView, floatingInputHint,
          inputPlaceholder, inputText, revealPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
