/*
 * Inflates a file-entry row and keeps typed references to its icon, icon background, spinner,
 * name, status and removal views. There is no bind method. Instead, the two-argument inflate
 * creates the row detached, checks each child id in turn and throws at the first absent one. The
 * three-argument inflate builds on it and optionally adds the row to the parent. getRoot and
 * getRootLayout return the same root object, typed as View and ConstraintLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_forms_files_entry layout.
 */
public final class FileEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileEntryIconView;

  @NonNull
  public final ConstraintLayout fileEntryIconViewBg;

  @NonNull
  public final ProgressBar fileEntrySpinnerView;

  @NonNull
  public final BelsaroTextView fileNameTextView;

  @NonNull
  public final AppCompatImageView fileRemovalIconView;

  @NonNull
  public final BelsaroTextView fileStatusTextView;

  /**
   * Stores the root and the six child references unchanged. Nothing here checks that they belong
   * to one hierarchy.
   */
  public FileEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fileEntryIconView, @NonNull ConstraintLayout fileEntryIconViewBg,
      @NonNull ProgressBar fileEntrySpinnerView, @NonNull BelsaroTextView fileNameTextView,
      @NonNull AppCompatImageView fileRemovalIconView,
      @NonNull BelsaroTextView fileStatusTextView) {
    this.rootView = rootView;
    this.fileEntryIconView = fileEntryIconView;
    this.fileEntryIconViewBg = fileEntryIconViewBg;
    this.fileEntrySpinnerView = fileEntrySpinnerView;
    this.fileNameTextView = fileNameTextView;
    this.fileRemovalIconView = fileRemovalIconView;
    this.fileStatusTextView = fileStatusTextView;
  }

  /**
   * Returns the same object as getRoot, exposed with its ConstraintLayout type so callers can make
   * layout-specific calls without casting.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    int id;
    // Passing parent with attachToParent false lets the inflater use the parent to build layout
    // params for the root while leaving the row detached. When parent is null, the root gets no
    // params from it.
    View root = inflater.inflate(R.layout.arg_forms_files_entry, parent, false);
    // The bottom separator must exist for inflation to succeed, yet it is not passed to the
    // constructor, so the binding has no field for it.
    id = R.id.fileEntryBottomSeparator;
    View fileEntryBottomSeparator = ViewBindings.findChildViewById(root, id);
    if (fileEntryBottomSeparator == null) {
      // Each check builds its message from the current id, so the exception names exactly the
      // child that was not found, and later lookups never run.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileEntryIconView;
    AppCompatImageView fileEntryIconView = ViewBindings.findChildViewById(root, id);
    if (fileEntryIconView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileEntryIconViewBg;
    ConstraintLayout fileEntryIconViewBg = ViewBindings.findChildViewById(root, id);
    if (fileEntryIconViewBg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileEntrySpinnerView;
    ProgressBar fileEntrySpinnerView = ViewBindings.findChildViewById(root, id);
    if (fileEntrySpinnerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileNameTextView;
    BelsaroTextView fileNameTextView = ViewBindings.findChildViewById(root, id);
    if (fileNameTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileRemovalIconView;
    AppCompatImageView fileRemovalIconView = ViewBindings.findChildViewById(root, id);
    if (fileRemovalIconView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.fileStatusTextView;
    BelsaroTextView fileStatusTextView = ViewBindings.findChildViewById(root, id);
    if (fileStatusTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast assumes the layout's top element is a ConstraintLayout. Any other type throws
    // ClassCastException after all seven lookups have passed.
    return new FileEntryBinding((ConstraintLayout) root, fileEntryIconView, fileEntryIconViewBg,
        fileEntrySpinnerView, fileNameTextView, fileRemovalIconView, fileStatusTextView);
  }

  @NonNull
  public static FileEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached first. Attaching afterwards with addView appends it as
    // the parent's last child.
    FileEntryBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.rootView);
    }
    return binding;
  }
}
