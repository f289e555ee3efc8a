/*
 * Adds a seed to the string's hash and multiplies, letting int overflow wrap.
 */
package com.belsaro;

public final class HashMixer {
  public static int combineHash(String value, int seed, int multiplier) {
    return (value.hashCode() + seed) * multiplier;
  }
}
