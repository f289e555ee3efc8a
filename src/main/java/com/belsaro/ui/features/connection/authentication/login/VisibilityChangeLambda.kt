/*
 * Animates the login views, passing the shared flag before setting it, so after one call every
 * later call passes true.
 */
package com.belsaro.ui.features.connection.authentication.login

import kotlin.jvm.internal.Ref

internal class VisibilityChangeLambda(
    private val fragment: LinkItemLoginFragment,
    private val visibilityShown: Ref.BooleanRef,
) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        fragment.animateLoginViews(isVisible, visibilityShown.element)
        visibilityShown.element = true
    }
}
