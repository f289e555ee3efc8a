/*
 * Two form types with string ids from getId, the same strings as FormSelectionType's constants of
 * the same names.
 */
package com.belsaro.ui.model;

public enum FormType {
  DOC_UPLOAD_FORM("doc_upload_form"),
  INCOME_SOURCE_FORM("income_source_form");

  public static final Companion Companion = new Companion();
  private final String id;

  FormType(String id) {
    this.id = id;
  }

  public final String getId() {
    return id;
  }

  public static final class Companion {}
}
