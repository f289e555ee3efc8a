/*
 * Two DDS error types, each returning a fixed string code from getCode.
 */
package com.belsaro.ui.model;

public enum DdsErrorType {
  NOT_SUPPORTED("dds_not_supported"),
  CONFIG_INCOMPATIBLE("incompatible_dds_config");

  private final String code;

  DdsErrorType(String code) {
    this.code = code;
  }

  public final String getCode() {
    return code;
  }
}
