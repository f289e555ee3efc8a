/*
 * Holds typed references to the views of a success screen: a title text and two large buttons
 * under a LinearLayout root. bind resolves the three children in a fixed order and either builds
 * the instance or throws an exception naming the first absent id.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;

/**
 * View binding for the arg_fragment_form_success layout.
 */
public final class ArgFragmentFormSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton connectMoreAccountsButton;

  @NonNull
  public final BelsaroBigButton doneButton;

  @NonNull
  public final TextView successTitleTextView;

  /**
   * Assigns the references as given; the annotations document intent but do not stop a null
   * argument.
   */
  public ArgFragmentFormSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton connectMoreAccountsButton, @NonNull BelsaroBigButton doneButton,
      @NonNull TextView successTitleTextView) {
    this.rootView = rootView;
    this.connectMoreAccountsButton = connectMoreAccountsButton;
    this.doneButton = doneButton;
    this.successTitleTextView = successTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the children of rootView with ViewBindings.findChildViewById, which never matches
   * rootView's own id, so each required view must be a descendant.
   */
  @NonNull
  public static ArgFragmentFormSuccessBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.connectMoreAccountsButton;
      BelsaroBigButton connectMoreAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectMoreAccountsButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      BelsaroBigButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.successTitleTextView;
      TextView successTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ArgFragmentFormSuccessBinding((LinearLayout) rootView, connectMoreAccountsButton,
          doneButton, successTitleTextView);
    }
    // Example: if connectMoreAccountsButton is absent, the first break fires with id set to
    // R.id.connectMoreAccountsButton, and doneButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
