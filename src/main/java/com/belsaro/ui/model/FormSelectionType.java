/*
 * Five form selection types, each holding a string id read through getId; the DOC_UPLOAD_FORM and
 * INCOME_SOURCE_FORM ids match those of the same-named FormType constants.
 */
package com.belsaro.ui.model;

public enum FormSelectionType {
  PAYROLL_PROVIDER_SELECTION_WITH_INCOME_SOURCE_FORM("payroll_provider_selection_with_income_source_form"),
  DOC_UPLOAD_FORM("doc_upload_form"),
  CALLBACK("callback"),
  INCOME_SOURCE_FORM("income_source_form"),
  PAYROLL_PROVIDER_SELECTION_WITH_DOC_UPLOAD_FORM("payroll_provider_selection_with_doc_upload_form");

  public static final Companion Companion = new Companion();
  private final String id;

  FormSelectionType(String id) {
    this.id = id;
  }

  public final String getId() {
    return id;
  }

  public static final class Companion {}
}
