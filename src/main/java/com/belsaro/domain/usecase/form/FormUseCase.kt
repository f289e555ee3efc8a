/*
 * Declares form operations keyed by account, template, form, field and session ids. createForm and
 * getForms work per account, and fetchFormTemplate needs a template id and a version. uploadFile
 * returns one FormsResponse.Form, while deleteForm, submit, deleteFile and saveValues return
 * nothing.
 */
package com.belsaro.domain.usecase.form

import com.belsaro.data.network.FilePart
import com.belsaro.data.network.responses.FormResponse
import com.belsaro.data.network.responses.FormTemplateResponse
import com.belsaro.data.network.responses.FormsResponse

import java.util.LinkedHashMap

/**
 * Every method is a suspend call.
 */
interface FormUseCase {
    suspend fun deleteForm(formId: String)

    suspend fun getForms(accountId: String): FormsResponse

    suspend fun fetchFormTemplate(templateId: String, version: String): FormTemplateResponse

    suspend fun submit(formId: String)

    suspend fun deleteFile(sessionId: String, formId: String)

    suspend fun createForm(accountId: String, templateId: String): FormResponse

    /**
     * values is a LinkedHashMap, so insertion order is kept.
     */
    suspend fun saveValues(formId: String, values: LinkedHashMap<String, String>)

    suspend fun uploadFile(formId: String, fieldId: String, file: FilePart): FormsResponse.Form
}
