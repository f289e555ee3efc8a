/*
 * Checked exception exposing a single INSTANCE, created once when the class initializes.
 */
package com.belsaro.ui.global.models;

public final class NetworkException extends Exception {
  public static final NetworkException INSTANCE = new NetworkException();
}
