/*
 * Implements FormUseCase on top of one LinkApiClient. Each method's block either builds a call
 * class (LinkFetchCall, LinkHeadersCall, LinkDeleteCall, LinkPayloadCall, FileUploadCall) or calls
 * one of the imported client functions updateLink, refreshLink or sendLinkRequest. The methods
 * share no state besides the client, so they can be called in any order.
 */
package com.belsaro.domain.usecase.form

import com.belsaro.data.network.FileUploadCall
import com.belsaro.data.network.FilePart
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkDeleteCall
import com.belsaro.data.network.LinkFetchCall
import com.belsaro.data.network.LinkHeadersCall
import com.belsaro.data.network.LinkPayloadCall
import com.belsaro.data.network.refreshLink
import com.belsaro.data.network.sendLinkRequest
import com.belsaro.data.network.updateLink
import com.belsaro.data.network.requests.CreateFormRequest
import com.belsaro.data.network.responses.FormsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method builds a new call object and runs it through executeWithRetry on Dispatchers.IO.
 * Only deleteForm and deleteFile pass retryAllowed = true.
 */
class FormRepositoryImpl(private val belsaroApi: LinkApiClient) : FormUseCase {

    /**
     * No return type is declared, so the result type is inferred from what executeWithRetry yields
     * for updateLink, which receives formId and updateTitle unchanged.
     */
    override suspend fun fetchFormTemplate(formId: String, updateTitle: String) = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            block = { belsaroApi.updateLink(formId, updateTitle) }
        )
    }

    override suspend fun getForms(id: String): FormsResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = { belsaroApi.refreshLink(id) })
    }

    /**
     * The declared Unit return discards whatever executeWithRetry yields for LinkFetchCall, so
     * callers only see completion or an exception.
     */
    override suspend fun deleteForm(requestId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(retryAllowed = true, block = { LinkFetchCall(belsaroApi, requestId) })
    }

    /**
     * attachments is a LinkedHashMap, so its insertion order is preserved when it is handed
     * unchanged to LinkHeadersCall.
     */
    override suspend fun saveValues(
        requestId: String,
        attachments: LinkedHashMap<String, String>
    ): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = { LinkHeadersCall(belsaroApi, requestId, attachments) })
    }

    override suspend fun submit(formId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = { LinkDeleteCall(belsaroApi, formId) })
    }

    /**
     * Builds a CreateFormRequest from formId and name and sends it with sendLinkRequest.
     */
    override suspend fun createForm(formId: String, name: String) = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            block = { belsaroApi.sendLinkRequest(CreateFormRequest(formId, name)) }
        )
    }

    override suspend fun deleteFile(requestId: String, formId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(retryAllowed = true, block = { LinkPayloadCall(belsaroApi, requestId, formId) })
    }

    override suspend fun uploadFile(
        id: String,
        callback: String,
        data: FilePart
    ) = withContext(Dispatchers.IO) {
        // FileUploadCall takes the FilePart first, then the client, id and callback, which is a
        // different order from this method's parameters.
        belsaroApi.executeWithRetry(block = { FileUploadCall(data, belsaroApi, id, callback) })
    }
}
