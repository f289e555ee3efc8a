/*
 * Three upload sources, each with a fixed tracking string returned by getTrackingValue.
 */
package com.belsaro.ui.features.forms;

public enum UploadSourceType {
  CAMERA("take_photo"),
  PHOTO_LIBRARY("photo_library"),
  FILES("files");

  private final String trackingValue;

  UploadSourceType(String trackingValue) {
    this.trackingValue = trackingValue;
  }

  public final String getTrackingValue() {
    return trackingValue;
  }
}
