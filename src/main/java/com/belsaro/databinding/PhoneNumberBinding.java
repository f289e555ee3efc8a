package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroPhoneNumEditText;

/**
 * rootView and secondPhoneInput share one type; nothing here requires them to be different views.
 */
public final class PhoneNumberBinding implements ViewBinding {
  @NonNull
  public final BelsaroPhoneNumEditText rootView;

  @NonNull
  public final BelsaroPhoneNumEditText secondPhoneInput;

  public PhoneNumberBinding(@NonNull BelsaroPhoneNumEditText rootView,
      @NonNull BelsaroPhoneNumEditText secondPhoneInput) {
    this.rootView = rootView;
    this.secondPhoneInput = secondPhoneInput;
  }

  @Override
  @NonNull
  public BelsaroPhoneNumEditText getRoot() {
    return rootView;
  }
}
