/*
 * Stores each edited credential, trimmed, in the fragment's view model, then clears the app
 * state's title and account ID.
 */
package com.belsaro.ui.features.connection.authentication.mfa

internal class CredentialChangedLambda(private val fragment: LinkItemMfaFragment) :
  (String) -> Unit {
  override fun invoke(input: String) {
    fragment.viewModel.credential.value = input.trim()
    with(fragment.appState) {
      titleLiveData.value = null
      accountIdValue = null
    }
  }
}
