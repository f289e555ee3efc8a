package com.belsaro.ui.features.forms

internal class CheckFilesSuspendLambda(
  private val owner: FormFilesViewModel,
  private val name: String?,
  private val onComplete: () -> Unit,
  private val key: String,
  private val action: Set<String>
) {
  /**
   * isRemovingDocuments stays true only while this runs. onComplete fires only if every call returned
   * true, and a set name skips the actions entirely.
   */
  suspend fun invoke() {
    owner.isRemovingDocuments = true
    var nextPage = true
    // With a name, make the single call; otherwise run each action until one fails.
    name?.let {
      nextPage = nextPage && owner.linkAccount(name, key)
    } ?: action.forEach {
      nextPage = nextPage && owner.runFormAction(it)
    }
    if (nextPage) {
      onComplete()
    }
    owner.isRemovingDocuments = false
  }
}
