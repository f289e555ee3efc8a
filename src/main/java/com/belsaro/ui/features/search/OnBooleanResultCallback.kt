/*
 * Resets the controller's search focus each time it is called with false; a null or non-Boolean
 * argument fails the cast and throws.
 */
package com.belsaro.ui.features.search

internal class OnBooleanResultCallback(
    private val searchScreen: SearchController
) : (Any?) -> Unit {
    override fun invoke(keyboardShown: Any?) {
        if (!(keyboardShown as Boolean)) {
            searchScreen.resetSearchFocus()
        }
    }
}
