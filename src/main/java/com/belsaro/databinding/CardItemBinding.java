/*
 * Binds the arg_dds_card_item layout. inflate creates the view tree and passes its root to bind,
 * which looks up the name text, the badge, the options button and the tag label among the root's
 * descendants. The first one missing stops the lookups with a NullPointerException naming its id.
 * rootBox is not looked up at all: it is the root itself, cast to ConstraintLayout, so rootView
 * and rootBox are one object.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_dds_card_item layout.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as plain View, so any kind of view can carry this id.
   */
  @NonNull
  public final View newCardBadge;

  @NonNull
  public final ImageButton optionsButton;

  /**
   * Same object as rootView; bind does not search for an id to fill it.
   */
  @NonNull
  public final ConstraintLayout rootBox;

  @NonNull
  public final BelsaroTextView staticTagLabel;

  /**
   * bind passes the root for both rootView and rootBox, so the order of those two only matters to
   * other callers.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull View newCardBadge, @NonNull ImageButton optionsButton,
      @NonNull ConstraintLayout rootBox, @NonNull BelsaroTextView staticTagLabel) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.newCardBadge = newCardBadge;
    this.optionsButton = optionsButton;
    this.rootBox = rootBox;
    this.staticTagLabel = staticTagLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind expects, instead of
    // the parent.
    View root = inflater.inflate(R.layout.arg_dds_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.newCardBadge;
      View newCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (newCardBadge == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.staticTagLabel;
      BelsaroTextView staticTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (staticTagLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after all four lookups have succeeded.
      ConstraintLayout rootBox = (ConstraintLayout) rootView;

      return new CardItemBinding((ConstraintLayout) rootView, nameText, newCardBadge,
          optionsButton, rootBox, staticTagLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
