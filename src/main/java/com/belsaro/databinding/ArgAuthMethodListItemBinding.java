/*
 * Binds the auth method list item: a ConstraintLayout root holding three image views and three
 * text views. Both inflate overloads funnel into bind, which checks the six children in
 * alphabetical id order and fails on the first absent one. The constructor is reached only after
 * every check passes, so bind never returns a partly filled binding. The fields are final and set
 * once; the binding keeps no state beyond these references.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * getRoot narrows the ViewBinding return type to ConstraintLayout, the same type bind casts the
 * root to.
 */
public final class ArgAuthMethodListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final BelsaroTextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notSupportedIcon;

  @NonNull
  public final BelsaroTextView notSupportedMessage;

  @NonNull
  public final BelsaroTextView title;

  /**
   * Three ImageView and three BelsaroTextView parameters are interleaved; swapping two of the same
   * type compiles and binds the wrong view. Keep argument order matching the parameter list.
   */
  public ArgAuthMethodListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull BelsaroTextView description, @NonNull ImageView logo,
      @NonNull ImageView notSupportedIcon, @NonNull BelsaroTextView notSupportedMessage,
      @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.description = description;
    this.logo = logo;
    this.notSupportedIcon = notSupportedIcon;
    this.notSupportedMessage = notSupportedMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgAuthMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgAuthMethodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attachToRoot false so its layout params apply to the root while
    // attaching stays under this method's control; the returned View is then the item root itself,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.arg_auth_method_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgAuthMethodListItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Example: if logo is absent, arrow and description pass, the break leaves id at R.id.logo,
    // and the last three children are never looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.description;
      BelsaroTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notSupportedIcon;
      ImageView notSupportedIcon = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedIcon == null) {
        break missingId;
      }

      id = R.id.notSupportedMessage;
      BelsaroTextView notSupportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedMessage == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments go in constructor order; here it matches the lookup order, with title last.
      return new ArgAuthMethodListItemBinding((ConstraintLayout) rootView, arrow, description,
          logo, notSupportedIcon, notSupportedMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
