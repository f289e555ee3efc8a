/*
 * Exposes the fragment's logLoginOpened as a () -> Unit by delegating to its function reference.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class TrackScreenRefM(
	pClicks: LinkItemLoginFragment,
): () -> Unit by pClicks::logLoginOpened
