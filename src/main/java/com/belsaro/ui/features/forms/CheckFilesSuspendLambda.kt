package com.belsaro.ui.features.forms

internal class CheckFilesSuspendLambda(
  private val owner: FormFilesViewModel,
  private val accountId: String?,
  private val onComplete: () -> Unit,
  private val itemId: String,
  private val formIds: Set<String>
) {
  /**
   * isRemovingDocuments stays true only while this runs. onComplete fires only if every call
   * returned true, and a set accountId skips the form deletions entirely.
   */
  suspend fun invoke() {
    owner.isRemovingDocuments = true
    var allRemoved = true
    // With an accountId, remove the account; otherwise delete each form until one fails.
    accountId?.let {
      allRemoved = allRemoved && owner.removeAccount(accountId, itemId)
    } ?: formIds.forEach {
      allRemoved = allRemoved && owner.deleteForm(it)
    }
    if (allRemoved) {
      onComplete()
    }
    owner.isRemovingDocuments = false
  }
}
