/*
 * Exposes the fragment's handleOptionSelectorClick as a plain (String) -> Unit function through
 * delegation.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class HandleOptionSelectorClickRef(
	pClicks: LinkItemLoginFragment,
): (String) -> Unit by pClicks::handleOptionSelectorClick
