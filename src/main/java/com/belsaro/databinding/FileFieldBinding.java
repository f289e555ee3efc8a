/*
 * Holds the views of the arg_form_file_field_item layout: a root ConstraintLayout with a count, a
 * divider, an icon, a subtitle and a title. inflate creates the tree unattached, adds it to the
 * parent only when asked, and passes the root to bind. bind looks up the five children in
 * alphabetical order of their ids and throws a NullPointerException naming the first one absent.
 * It then casts the root to ConstraintLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_form_file_field_item layout.
 */
public final class FileFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileFieldCountView;

  /**
   * Typed as plain View, so any kind of view can carry this id.
   */
  @NonNull
  public final View fileFieldDivider;

  @NonNull
  public final ImageView fileFieldIconView;

  @NonNull
  public final TextView fileFieldSubtitleView;

  @NonNull
  public final TextView fileFieldTitleView;

  /**
   * Three arguments are TextView (count, subtitle and title), so swapping any two still compiles.
   * bind passes them in field order.
   */
  public FileFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileFieldCountView,
      @NonNull View fileFieldDivider, @NonNull ImageView fileFieldIconView,
      @NonNull TextView fileFieldSubtitleView, @NonNull TextView fileFieldTitleView) {
    this.rootView = rootView;
    this.fileFieldCountView = fileFieldCountView;
    this.fileFieldDivider = fileFieldDivider;
    this.fileFieldIconView = fileFieldIconView;
    this.fileFieldSubtitleView = fileFieldSubtitleView;
    this.fileFieldTitleView = fileFieldTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent, and
    // bind can search that root.
    View root = inflater.inflate(R.layout.arg_form_file_field_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFieldBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // Example: with the count view present but the divider absent, id is left at
      // R.id.fileFieldDivider and the exception message names it.
      id = R.id.fileFieldCountView;
      TextView fileFieldCountView = ViewBindings.findChildViewById(rootView, id);
      if (fileFieldCountView == null) {
        break missingId;
      }

      id = R.id.fileFieldDivider;
      View fileFieldDivider = ViewBindings.findChildViewById(rootView, id);
      if (fileFieldDivider == null) {
        break missingId;
      }

      id = R.id.fileFieldIconView;
      ImageView fileFieldIconView = ViewBindings.findChildViewById(rootView, id);
      if (fileFieldIconView == null) {
        break missingId;
      }

      id = R.id.fileFieldSubtitleView;
      TextView fileFieldSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (fileFieldSubtitleView == null) {
        break missingId;
      }

      id = R.id.fileFieldTitleView;
      TextView fileFieldTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fileFieldTitleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FileFieldBinding((ConstraintLayout) rootView, fileFieldCountView,
          fileFieldDivider, fileFieldIconView, fileFieldSubtitleView, fileFieldTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
