/*
 * Checked exception providing one shared INSTANCE, built once when the class loads.
 */
package com.belsaro.ui.global.models;

public final class TimeoutException extends Exception {
  public static final TimeoutException INSTANCE = new TimeoutException();
}
