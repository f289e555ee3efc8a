/*
 * Checked exception offering one shared INSTANCE, whose stack trace comes from class setup.
 */
package com.belsaro.ui.global.models;

public final class MissingDataException extends Exception {
  public static final MissingDataException INSTANCE = new MissingDataException();
}
