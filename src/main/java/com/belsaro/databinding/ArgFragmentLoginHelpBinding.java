/*
 * Binds the arg_fragment_login_help layout: a LinearLayout root and three Button children. bind
 * finds the three buttons by id below the given root and calls the constructor only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_fragment_login_help layout.
 */
public final class ArgFragmentLoginHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button recoverUsernameButton;

  @NonNull
  public final Button resetPasswordButton;

  /**
   * All three buttons share one type, so the compiler cannot catch swapped arguments. Only the
   * order in bind keeps each field on its own view.
   */
  public ArgFragmentLoginHelpBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button recoverUsernameButton, @NonNull Button resetPasswordButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recoverUsernameButton = recoverUsernameButton;
    this.resetPasswordButton = resetPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentLoginHelpBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Lookups go cancelButton, recoverUsernameButton, resetPasswordButton, and the first null ends
    // the block with id on that view.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recoverUsernameButton;
      Button recoverUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverUsernameButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three buttons are found.
      return new ArgFragmentLoginHelpBinding((LinearLayout) rootView, cancelButton,
          recoverUsernameButton, resetPasswordButton);
    }
    // Maps the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
