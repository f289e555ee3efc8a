/*
 * Callback that asks the fragment's view model to remove the file with the captured id when
 * invoked.
 */
package com.belsaro.ui.features.forms

import com.belsaro.ui.features.forms.model.FileId

internal class RemoveFileAction(
  private val fragment: FormFilesFragment,
  private val entry: FileId
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.removeFile(entry)
  }
}
