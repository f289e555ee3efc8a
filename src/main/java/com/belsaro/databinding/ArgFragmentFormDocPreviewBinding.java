/*
 * Binds the document-preview layout, rooted in a ConstraintLayout. bind looks up six required
 * children in order: upload button, header, navigation bar, image container, image view and
 * subtitle. It passes them, with the cast root, to a constructor that only stores them. The search
 * ends at the first child not found, which is reported by resource name in a NullPointerException,
 * and no binding is returned unless every lookup succeeded.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroHeaderView;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_form_doc_preview layout.
 */
public final class ArgFragmentFormDocPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroBigButton docUploadButton;

  @NonNull
  public final BelsaroHeaderView header;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  /**
   * A ConstraintLayout child looked up by its own id, separate from the root ConstraintLayout
   * rather than the root reused.
   */
  @NonNull
  public final ConstraintLayout previewImageContainerView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView subtitle;

  public ArgFragmentFormDocPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroBigButton docUploadButton, @NonNull BelsaroHeaderView header,
      @NonNull BelsaroNavigationBar navigationBar,
      @NonNull ConstraintLayout previewImageContainerView, @NonNull ImageView previewImageView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.docUploadButton = docUploadButton;
    this.header = header;
    this.navigationBar = navigationBar;
    this.previewImageContainerView = previewImageContainerView;
    this.previewImageView = previewImageView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentFormDocPreviewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // If only previewImageView is missing, the first four lookups succeed and id is left at
    // R.id.previewImageView. subtitle is then never searched, and the message names
    // previewImageView.
    missingId: {
      id = R.id.docUploadButton;
      BelsaroBigButton docUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (docUploadButton == null) {
        break missingId;
      }

      id = R.id.header;
      BelsaroHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.previewImageContainerView;
      ConstraintLayout previewImageContainerView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageContainerView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children are found.
      return new ArgFragmentFormDocPreviewBinding((ConstraintLayout) rootView, docUploadButton,
          header, navigationBar, previewImageContainerView, previewImageView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
