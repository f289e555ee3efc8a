/*
 * Callback that calls clearAndNavigateBack on the given fragment when invoked.
 */
package com.belsaro.ui.features.forms

internal class GoBackReference(private val fragment: FormFilesFragment) : () -> Unit {
  override fun invoke() {
    fragment.clearAndNavigateBack()
  }
}
