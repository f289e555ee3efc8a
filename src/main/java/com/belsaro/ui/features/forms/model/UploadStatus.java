/*
 * Lists upload states, each with a string returned by getString, and groups some of them into two
 * fixed lists, inProgressStatuses and errorStatuses.
 */
package com.belsaro.ui.features.forms.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum UploadStatus {
  Uploading("uploading"),

  ErrorDuplicate("file_duplicate"),
  ErrorSizeExceeded("file_size_exceeded"),
  ErrorFailedUploading("failed_uploading"),

  Available("available"),
  NotAvailable("not_available"),

  Rejected("rejected"),

  // fallback for statuses this client does not know
  Unknown("_unknown");

  public static final Companion Companion = new Companion();
  /**
   * NotAvailable counts as in progress alongside Uploading; Available and Unknown belong to
   * neither list.
   */
  public static final List<UploadStatus> inProgressStatuses =
    CollectionsKt.listOf(new UploadStatus[]{UploadStatus.Uploading, UploadStatus.NotAvailable});

  /**
   * Rejected sits with the three Error constants, so a check against this list treats it as a
   * failure.
   */
  public static final List<UploadStatus> errorStatuses = CollectionsKt.listOf(new UploadStatus[]{
    UploadStatus.ErrorDuplicate,
    UploadStatus.ErrorSizeExceeded,
    UploadStatus.ErrorFailedUploading,
    UploadStatus.Rejected,
  });

  private final String string;

  UploadStatus(String string) {
    this.string = string;
  }

  public final String getString() {
    return string;
  }

  public static final class Companion {}
}
