/*
 * Ties each account status to a text color resource and a text string resource. TakeAction and
 * Connecting share one orange color, so only their text resources tell them apart; Error shows the
 * try-again string.
 */
package com.belsaro.ui.features.search;

import com.belsaro.R;

public enum AccountStatus {
  TakeAction(R.color.arg_colorOrange60, R.string.arg_account_status_take_action),
  Connected(R.color.arg_colorGreen60, R.string.arg_account_status_connected),
  Error(R.color.arg_colorRed60, R.string.arg_account_status_try_again),
  Connecting(R.color.arg_colorOrange60, R.string.arg_account_status_connecting);

  private final int textColorResId;
  private final int textResId;

  AccountStatus(int textColorResId, int textResId) {
    this.textColorResId = textColorResId;
    this.textResId = textResId;
  }

  public final int getTextColorResId() {
    return textColorResId;
  }

  public final int getTextResId() {
    return textResId;
  }
}
