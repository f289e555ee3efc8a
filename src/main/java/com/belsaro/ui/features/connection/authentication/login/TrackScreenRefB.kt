/*
 * Adapts the fragment's logLoginOpened into a no-argument () -> Unit function through delegation.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class TrackScreenRefB(
	pClicks: LinkItemLoginFragment,
): () -> Unit by pClicks::logLoginOpened
