/*
 * Loads document-upload forms for the secondary button's behaviour and template, then passes them
 * to the fragment's deep-link handling.
 */
package com.belsaro.ui.features.intro

import com.belsaro.data.network.responses.SdkConfigResponse
import com.belsaro.ui.global.models.DeepLinkState

internal class LoadSessionCoroutine(private val fragment: IntroFragment, private val request: SdkConfigResponse.Config.SecondaryButtonFlow) {
    suspend fun invoke() {
        // Any other returned state fails this cast with a ClassCastException.
        val flow = fragment.introViewModel.loadDocumentUpload(behaviour = request.behaviour, templateId = request.templateId) as DeepLinkState.DeepLinkForms
        fragment.handleDeepLink(flow)
    }
}
