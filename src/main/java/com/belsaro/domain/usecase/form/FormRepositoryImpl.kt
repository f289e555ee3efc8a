package com.belsaro.domain.usecase.form

import com.belsaro.data.network.FileUploadCall
import com.belsaro.data.network.FilePart
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkDeleteCall
import com.belsaro.data.network.LinkFetchCall
import com.belsaro.data.network.LinkHeadersCall
import com.belsaro.data.network.LinkPayloadCall
import com.belsaro.data.network.RefreshLinkLambda
import com.belsaro.data.network.SendLinkRequest
import com.belsaro.data.network.UpdateLinkLambda
import com.belsaro.data.network.requests.CreateFormRequest
import com.belsaro.data.network.responses.FormsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method builds a new call object and runs it through executeWithRetry on Dispatchers.IO.
 * Only fetchFormSchema and setFormOption pass refresh = true.
 */
class FormRepositoryImpl(private val belsaroApi: LinkApiClient) : FormUseCase {

    override suspend fun saveFormValue(formId: String, updateTitle: String) = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            block = UpdateLinkLambda(belsaroApi, formId, updateTitle, null)
        )
    }

    override suspend fun loadFormDetails(id: String): FormsResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = RefreshLinkLambda(belsaroApi, id, null))
    }

    /**
     * The declared Unit return type discards whatever the fetch yields.
     */
    override suspend fun fetchFormSchema(requestId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(refresh = true, block = LinkFetchCall(belsaroApi, requestId, null))
    }

    /**
     * Attachments are iterated in insertion order because the map is a LinkedHashMap.
     */
    override suspend fun submitFormValues(
        requestId: String,
        attachments: LinkedHashMap<String, String>
    ): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = LinkHeadersCall(belsaroApi, requestId, attachments, null))
    }

    override suspend fun clearForm(formId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = LinkDeleteCall(belsaroApi, formId, null))
    }

    /**
     * Despite the name, this builds a CreateFormRequest from formId and name and sends it with
     * SendLinkRequest.
     */
    override suspend fun updateFormTitle(formId: String, name: String) = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            block = SendLinkRequest(belsaroApi, CreateFormRequest(formId, name), null)
        )
    }

    override suspend fun setFormOption(requestId: String, formId: String): Unit = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(refresh = true, block = LinkPayloadCall(belsaroApi, requestId, formId, null))
    }

    /**
     * FileUploadCall takes the file part before the client, unlike the other call objects.
     */
    override suspend fun replaceFormField(
        id: String,
        callback: String,
        data: FilePart
    ) = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(block = FileUploadCall(data, belsaroApi, id, callback, null))
    }
}
