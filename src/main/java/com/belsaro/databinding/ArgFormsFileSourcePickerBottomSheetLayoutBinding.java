/*
 * Binds a file source picker bottom sheet: camera, files and photo library buttons, a cancel
 * button and a title under a LinearLayout root. bind resolves the five children in alphabetical id
 * order. It returns a binding only once all five are found, and otherwise throws naming the first
 * absent id.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_forms_file_source_picker_bottom_sheet_layout layout.
 */
public final class ArgFormsFileSourcePickerBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button filesButton;

  @NonNull
  public final Button photoLibButton;

  @NonNull
  public final TextView titleLabel;

  /**
   * Four consecutive Button parameters mean any reordering still compiles and stores the wrong
   * button in each field; keep cameraButton, cancelButton, filesButton, photoLibButton in this
   * order.
   */
  public ArgFormsFileSourcePickerBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cameraButton, @NonNull Button cancelButton, @NonNull Button filesButton,
      @NonNull Button photoLibButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cancelButton = cancelButton;
    this.filesButton = filesButton;
    this.photoLibButton = photoLibButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFormsFileSourcePickerBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Example: with filesButton absent, cameraButton and cancelButton are found, id becomes
    // R.id.filesButton, and the break skips photoLibButton and titleLabel, so the message names
    // filesButton.
    missingId: {
      id = R.id.cameraButton;
      Button cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.filesButton;
      Button filesButton = ViewBindings.findChildViewById(rootView, id);
      if (filesButton == null) {
        break missingId;
      }

      id = R.id.photoLibButton;
      Button photoLibButton = ViewBindings.findChildViewById(rootView, id);
      if (photoLibButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ArgFormsFileSourcePickerBottomSheetLayoutBinding((LinearLayout) rootView,
          cameraButton, cancelButton, filesButton, photoLibButton, titleLabel);
    }
    // getResourceName throws Resources.NotFoundException instead if the id cannot be resolved in
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
