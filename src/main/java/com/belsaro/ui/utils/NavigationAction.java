package com.belsaro.ui.utils;

public enum NavigationAction {
  /**
   * Only BACK and CLOSE exist, and Companion holds no members.
   */
  BACK, CLOSE;

  public static final Companion Companion = new Companion();

  public static final class Companion {}

  /**
   * CLOSE when the screen is the first content of the link (nothing to go back to), else BACK.
   */
  public static NavigationAction getAppropriateAction(boolean isFirstContentAfterLogin) {
    return isFirstContentAfterLogin ? CLOSE : BACK;
  }

}
