/*
 * Lists the actions an error-screen button can trigger: three stateless singletons, and three that
 * carry the link item and account identifiers they act on.
 */
package com.belsaro.ui.features.connection.error

internal sealed class LinkItemErrorAction {

    object DismissAction : LinkItemErrorAction()
    object CloseAction : LinkItemErrorAction()
    object RetryAction : LinkItemErrorAction()
    data class ReauthAccountAction(val linkItemId: String, val accountId: String) : LinkItemErrorAction()
    data class RevokeAccessAction(val linkItemId: String, val accountId: String) : LinkItemErrorAction()

    data class UpdatePayAllocationAction(val linkItemId: String, val accountId: String) : LinkItemErrorAction()
}
