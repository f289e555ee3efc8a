package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroPhoneNumEditText;

/**
 * rootView and phoneInput share one type; nothing here requires them to be different views.
 */
public final class PhoneNumberBinding implements ViewBinding {
  @NonNull
  public final BelsaroPhoneNumEditText rootView;

  @NonNull
  public final BelsaroPhoneNumEditText phoneInput;

  public PhoneNumberBinding(@NonNull BelsaroPhoneNumEditText rootView,
      @NonNull BelsaroPhoneNumEditText phoneInput) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public BelsaroPhoneNumEditText getRoot() {
    return rootView;
  }
}
