/*
 * Binds a phone-number input layout: a floating hint, an EditText, and a locale button with its
 * image and phone-code text. bind checks seven child ids in a fixed order, passes five of them
 * plus the root to the constructor, and throws at the first absent id. The country-code container
 * and the guideline only have to exist; they are not kept.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView floatingInputHint;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ConstraintLayout localeButton;

  @NonNull
  public final ShapeableImageView localeIcon;

  @NonNull
  public final BelsaroTextView localePhoneCode;

  public PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView floatingInputHint, @NonNull EditText inputText,
      @NonNull ConstraintLayout localeButton, @NonNull ShapeableImageView localeIcon,
      @NonNull BelsaroTextView localePhoneCode) {
    this.rootView = rootView;
    this.floatingInputHint = floatingInputHint;
    this.inputText = inputText;
    this.localeButton = localeButton;
    this.localeIcon = localeIcon;
    this.localePhoneCode = localePhoneCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // countryCodeContainer is required even though no field holds it. A layout without it fails
      // before any other view is checked.
      id = R.id.countryCodeContainer;
      LinearLayout countryCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeContainer == null) {
        break missingId;
      }

      id = R.id.floatingInputHint;
      BelsaroTextView floatingInputHint = ViewBindings.findChildViewById(rootView, id);
      if (floatingInputHint == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper that positions other views and draws nothing
      // itself. Here it is only checked for presence.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.localeButton;
      ConstraintLayout localeButton = ViewBindings.findChildViewById(rootView, id);
      if (localeButton == null) {
        break missingId;
      }

      id = R.id.localeIcon;
      ShapeableImageView localeIcon = ViewBindings.findChildViewById(rootView, id);
      if (localeIcon == null) {
        break missingId;
      }

      id = R.id.localePhoneCode;
      BelsaroTextView localePhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (localePhoneCode == null) {
        break missingId;
      }

      // The constructor skips the two presence-only views, leaving hint, input, locale button,
      // icon and code in that order.
      return new PhoneInputBinding((ConstraintLayout) rootView, floatingInputHint, inputText,
          localeButton, localeIcon, localePhoneCode);
    }
    // For example, with the guideline absent, the block breaks with id at R.id.guideline, and
    // inputText and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
