/*
 * Delegates invocation straight to the fragment's logLoginOpened, giving it a () -> Unit shape.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class TrackScreenRefN(
	pClicks: LinkItemLoginFragment,
): () -> Unit by pClicks::logLoginOpened
