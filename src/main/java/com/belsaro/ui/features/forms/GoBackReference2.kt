/*
 * Callable wrapper that runs clearAndNavigateBack on its fragment when invoked.
 */
package com.belsaro.ui.features.forms

internal class GoBackReference2(private val receiver: FormFilesFragment) : () -> Unit {

    override operator fun invoke() {
        receiver.clearAndNavigateBack()
    }
}
