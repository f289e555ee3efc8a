package com.belsaro.ui.utils;

public enum NavigationAction {
  /**
   * Only BACK and CLOSE exist, and Companion holds no members.
   */
  BACK, CLOSE;

  public static final Companion Companion = new Companion();

  public static final class Companion {}

}
