/*
 * Binds a list item showing a message and a medium pill button inside a FrameLayout. inflate
 * creates the root and hands it to bind, which verifies both children exist before constructing
 * the binding. getRoot returns that same FrameLayout for the caller to place in a list or
 * container.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroMediumPillButton;

/**
 * FrameLayout root with a message TextView and a medium pill button; views are stored as given
 * without null checks.
 */
public final class ArgAuthMethodPillButtonListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView notSupportedMessage;

  @NonNull
  public final BelsaroMediumPillButton pillButton;

  public ArgAuthMethodPillButtonListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notSupportedMessage, @NonNull BelsaroMediumPillButton pillButton) {
    this.rootView = rootView;
    this.notSupportedMessage = notSupportedMessage;
    this.pillButton = pillButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgAuthMethodPillButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination in which a null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgAuthMethodPillButtonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned View equal to the item root, which bind later casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.arg_auth_method_pill_button_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgAuthMethodPillButtonListItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.notSupportedMessage;
      // The view at this id must be a TextView or a subclass of it, or the assignment to this
      // typed local fails with ClassCastException.
      TextView notSupportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedMessage == null) {
        break missingId;
      }

      id = R.id.pillButton;
      BelsaroMediumPillButton pillButton = ViewBindings.findChildViewById(rootView, id);
      if (pillButton == null) {
        break missingId;
      }

      // Both children are non-null here; the root must be a FrameLayout or the cast throws.
      return new ArgAuthMethodPillButtonListItemBinding((FrameLayout) rootView,
          notSupportedMessage, pillButton);
    }
    // Reached only through a break, with id naming the first child not found; for example a
    // missing pillButton is reported after notSupportedMessage was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
