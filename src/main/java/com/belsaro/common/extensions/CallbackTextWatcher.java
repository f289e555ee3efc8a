/*
 * Adapts a Kotlin one-argument function into an Android TextWatcher, calling it with the full text
 * after each edit and ignoring the before and during-change hooks.
 */
package com.belsaro.common.extensions;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackTextWatcher implements TextWatcher {
  public final Function1<String, Unit> callback;

  public CallbackTextWatcher(Function1<String, Unit> callback) {
    this.callback = callback;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // String.valueOf turns a null Editable into "null" rather than throwing.
    callback.invoke(String.valueOf(s));
  }

  @Override
  public final void beforeTextChanged(
      CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
