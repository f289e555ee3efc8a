/*
 * Checked exception exposing one shared INSTANCE, its stack trace captured at class
 * initialization.
 */
package com.belsaro.ui.global.models;

public final class AuthenticationException extends Exception {
  public static final AuthenticationException INSTANCE = new AuthenticationException();
}
