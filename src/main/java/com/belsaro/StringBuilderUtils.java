/*
 * Appends prefix then character to the caller's builder and returns its whole text.
 */
package com.belsaro;

public final class StringBuilderUtils {
  public static String appendChar(StringBuilder stringBuilder, String prefix, char ch) {
    return stringBuilder.append(prefix).append(ch).toString();
  }
}
