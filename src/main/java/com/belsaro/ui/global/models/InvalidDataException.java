/*
 * Checked exception with a single reusable INSTANCE; its stack trace records class loading.
 */
package com.belsaro.ui.global.models;

public final class InvalidDataException extends Exception {
  public static final InvalidDataException INSTANCE = new InvalidDataException();
}
