/*
 * Binds the about screen's layout. bind looks up four required children of a given root by id, in
 * a fixed order, and passes them to the constructor with the root cast to LinearLayout. The
 * constructor only stores them in final fields. A missing child stops the lookup at once and
 * raises a NullPointerException that names that child's resource, so a half-filled binding is
 * never returned.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_about_belsaro layout.
 */
public final class ArgFragmentAboutBelsaroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroTextView body1;

  @NonNull
  public final BelsaroTextView body2;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final BelsaroTextView footer;

  public ArgFragmentAboutBelsaroBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroTextView body1, @NonNull BelsaroTextView body2, @NonNull Button closeButton,
      @NonNull BelsaroTextView footer) {
    this.rootView = rootView;
    this.body1 = body1;
    this.body2 = body2;
    this.closeButton = closeButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentAboutBelsaroBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. For example, if both body2 and footer are absent, the exception names body2 and
    // footer is never searched for.
    missingId: {
      id = R.id.body1;
      BelsaroTextView body1 = ViewBindings.findChildViewById(rootView, id);
      if (body1 == null) {
        break missingId;
      }

      id = R.id.body2;
      BelsaroTextView body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.footer;
      BelsaroTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast runs only after all four children were found. A root of another type with every
      // child present therefore fails here with a ClassCastException rather than with the
      // missing-view error.
      return new ArgFragmentAboutBelsaroBinding((LinearLayout) rootView, body1, body2, closeButton,
          footer);
    }
    // Reached only through a break; getResourceName turns the numeric id left by the failed lookup
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
