/*
 * Checked exception with one reusable INSTANCE, its stack trace fixed at class initialization.
 */
package com.belsaro.ui.global.models;

public final class ServerException extends Exception {
  public static final ServerException INSTANCE = new ServerException();
}
