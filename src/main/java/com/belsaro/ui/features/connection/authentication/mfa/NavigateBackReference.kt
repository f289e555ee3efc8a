package com.belsaro.ui.features.connection.authentication.mfa

import com.belsaro.BelsaroMainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NavigateBackReference(linkItemMfaFragment: LinkItemMfaFragment) :
  FunctionReferenceImpl(
    0,
    linkItemMfaFragment,
    LinkItemMfaFragment::class.java,
    "navigateBack",
    "navigateBack()V",
    0
  ),
  () -> Any? {

  /**
   * The host activity is cast to BelsaroMainActivity, so any other host throws ClassCastException.
   */
  override fun invoke() {
    (receiver as LinkItemMfaFragment).requireActivity().apply {
      (this as BelsaroMainActivity).popToRoot()
    }
  }
}
