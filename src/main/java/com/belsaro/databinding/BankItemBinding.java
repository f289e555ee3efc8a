/*
 * Gives typed access to the fifteen views of the arg_dds_bank_item layout: the root plus fourteen
 * views looked up by id. inflate builds the tree without attaching it, adds it to the parent only
 * when asked, and hands the root to bind. bind looks up each child in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that carries that id's resource name.
 * Only when all fourteen are found does it cast the root to ConstraintLayout and build the
 * binding.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_dds_bank_item layout.
 */
public final class BankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View actionArea;

  @NonNull
  public final TextView amountSignLabel;

  @NonNull
  public final BelsaroTextView bankSecondLine;

  @NonNull
  public final TextView bankTitle;

  /**
   * Found by id among the root's descendants, so it is a different object from rootView even
   * though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View inputUnderline;

  @NonNull
  public final Space marginEndSpace;

  @NonNull
  public final TextView newAccountBadge;

  @NonNull
  public final BelsaroTextView noteLine;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final TextView percentSignLabel;

  /**
   * Declared as BelsaroTextView. bind throws ClassCastException if the view carrying this id is of
   * another type.
   */
  @NonNull
  public final BelsaroTextView restoreButton;

  @NonNull
  public final BelsaroTextView staticTagLabel;

  @NonNull
  public final EditText textInput;

  /**
   * Several arguments share a type: four TextView, four BelsaroTextView, two View and two
   * ConstraintLayout. A swapped pair therefore still compiles, so callers must keep the field
   * order that bind uses.
   */
  public BankItemBinding(@NonNull ConstraintLayout rootView, @NonNull View actionArea,
      @NonNull TextView amountSignLabel, @NonNull BelsaroTextView bankSecondLine,
      @NonNull TextView bankTitle, @NonNull ConstraintLayout container,
      @NonNull View inputUnderline, @NonNull Space marginEndSpace,
      @NonNull TextView newAccountBadge, @NonNull BelsaroTextView noteLine,
      @NonNull ImageButton optionsButton, @NonNull TextView percentSignLabel,
      @NonNull BelsaroTextView restoreButton, @NonNull BelsaroTextView staticTagLabel,
      @NonNull EditText textInput) {
    this.rootView = rootView;
    this.actionArea = actionArea;
    this.amountSignLabel = amountSignLabel;
    this.bankSecondLine = bankSecondLine;
    this.bankTitle = bankTitle;
    this.container = container;
    this.inputUnderline = inputUnderline;
    this.marginEndSpace = marginEndSpace;
    this.newAccountBadge = newAccountBadge;
    this.noteLine = noteLine;
    this.optionsButton = optionsButton;
    this.percentSignLabel = percentSignLabel;
    this.restoreButton = restoreButton;
    this.staticTagLabel = staticTagLabel;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declares ConstraintLayout as the return type, a covariant override of ViewBinding.getRoot,
    // so no cast is needed.
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent. Only
    // that root can be passed to bind.
    View root = inflater.inflate(R.layout.arg_dds_bank_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. If both actionArea and textInput are absent, the
      // error names actionArea, because the break comes before textInput is tried.
      id = R.id.actionArea;
      View actionArea = ViewBindings.findChildViewById(rootView, id);
      if (actionArea == null) {
        break missingId;
      }

      id = R.id.amountSignLabel;
      TextView amountSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountSignLabel == null) {
        break missingId;
      }

      id = R.id.bankSecondLine;
      BelsaroTextView bankSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (bankSecondLine == null) {
        break missingId;
      }

      id = R.id.bankTitle;
      TextView bankTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.inputUnderline;
      View inputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (inputUnderline == null) {
        break missingId;
      }

      id = R.id.marginEndSpace;
      Space marginEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (marginEndSpace == null) {
        break missingId;
      }

      id = R.id.newAccountBadge;
      TextView newAccountBadge = ViewBindings.findChildViewById(rootView, id);
      if (newAccountBadge == null) {
        break missingId;
      }

      id = R.id.noteLine;
      BelsaroTextView noteLine = ViewBindings.findChildViewById(rootView, id);
      if (noteLine == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.percentSignLabel;
      TextView percentSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentSignLabel == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      BelsaroTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.staticTagLabel;
      BelsaroTextView staticTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (staticTagLabel == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout passes
      // every id check and then throws ClassCastException.
      return new BankItemBinding((ConstraintLayout) rootView, actionArea, amountSignLabel,
          bankSecondLine, bankTitle, container, inputUnderline, marginEndSpace, newAccountBadge,
          noteLine, optionsButton, percentSignLabel, restoreButton, staticTagLabel, textInput);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
