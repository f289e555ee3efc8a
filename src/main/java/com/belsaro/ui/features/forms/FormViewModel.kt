/*
 * Holds the state of a form built from a JSON schema template, which can span several pages of
 * field groups. It fetches the template, turns its properties into FormField entries, validates
 * answers against the schema, and uploads or deletes files for a form session. Account and session
 * ids are created lazily by resolveIds and cached, and initForm clears them together with the page
 * index, so each new form starts with initForm. The fields map, pageIndex and filesListModel are
 * shared state: computed properties read them, while upload, removal and the helper classes handed
 * this view model write them. Failed network calls post an Event to errorEvents instead of
 * throwing.
 */
package com.belsaro.ui.features.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.data.network.FilePart
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.exceptions.HttpResponseException
import com.belsaro.data.network.exceptions.UnauthorizedException
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.FormTemplateResponse
import com.belsaro.data.network.responses.FormsResponse
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.forms.model.FileId
import com.belsaro.ui.features.forms.model.FilesListModel
import com.belsaro.ui.features.forms.model.FormField
import com.belsaro.ui.features.forms.model.FormFile
import com.belsaro.ui.features.forms.model.FormTemplate
import com.belsaro.ui.features.forms.model.UploadStatus
import com.belsaro.ui.features.forms.viewholders.FormValueUpdater
import com.belsaro.ui.utils.Event
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.everit.json.schema.ValidationException
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONArray
import org.json.JSONObject

public class FormViewModel(
    internal val belsaroApi: LinkApiClient,
    internal val formsUseCases: FormUseCase,
    private val accountsUseCases: AccountUseCase,
    internal val analytics: AnalyticsTracker,
    internal val config: LinkSession,
) : ViewModel() {
    /**
     * 16_000_000 is sixteen million bytes, which is a little less than 16 MiB (16,777,216).
     */
    internal val maxFileSizeBytes = 16_000_000
    /**
     * While true, loadForm returns at once. initForm sets it to false and resetPendingUploads sets
     * it to true.
     */
    internal val loadingState = MutableLiveData<Boolean>()
    internal val errorEvents = MutableLiveData<Event<Throwable>>()
    internal val isSaving = MutableLiveData<Boolean>()
    internal val isRefreshing = MutableLiveData<Boolean>()
    internal val pendingStep = MutableLiveData<Int?>()
    internal var linkItemId = ""
    /**
     * linkedMapOf keeps insertion order, and currentPageFields and filledValues keep that order
     * too.
     */
    internal var formFields: MutableMap<String, FormField> = linkedMapOf()
    internal var defaultValues: Map<String, String> = emptyMap()
    internal var templateId = ""
    /**
     * Pairs each local file with its running upload so removeFile and resetPendingUploads can
     * cancel it. Cancelled pairs stay in the list until resetPendingUploads filters them out.
     */
    internal var activeJobs: MutableList<Pair<FileId.LocalFileId, Deferred<*>>> = mutableListOf()
    /**
     * lateinit, so failedFileIds, hasPendingFiles and resetPendingUploads throw if they read
     * fieldId before this is assigned.
     */
    internal lateinit var filesListModel: FilesListModel
    internal var isNewFlow = false
    internal var component: LinkItemIcon? = null

    internal var isFormAlreadySubmitted = false
    internal var formSchema: FormTemplate? = null
    internal var accountId: String? = null
    internal var sessionId: String? = null
    internal var pageIndex = 0
    internal var redirectUrl: String? = null
    internal var isReadOnly = false

    /**
     * A new LiveData of this type is returned by each submitForm call. ErrorState carries only
     * textRes.
     */
    public sealed class FormViewState {
        public object IdleState : FormViewState()

        public data class ErrorState(
            public val textRes: Int,
        ) : FormViewState()
    }

    /**
     * With ui groups, returns only the fields listed in the group at pageIndex, in group order,
     * and skips keys that have no field. For example, groups [[a, b], [c]] with pageIndex 1 gives
     * {c}. Without groups, every field is returned. groups[pageIndex] needs pageIndex <
     * groups.size.
     */
    internal val currentPageFields: Map<String, FormField>
        get() {
            val allFields = formFields
            val groups = formSchema?.uiSchema?.groups?.map { it.fields } ?: return allFields
            return groups[pageIndex].mapNotNull { key ->
                allFields[key]?.let { key to it }
            }.toMap(linkedMapOf())
        }

    /**
     * Empty when the file field isn't on the current page or has no files.
     */
    internal val failedFileIds: List<FileId>
        get() = currentPageFields[filesListModel.fieldId]
            ?.files?.filter {
                UploadStatus.errorStatuses.contains(it.status)
            }?.map { it.fileId } ?: emptyList()

    /**
     * Skips file upload fields, null values and blank strings. For example, {name: "Ann", note: "
     * "} gives {name: "Ann"}.
     */
    internal val filledValues: LinkedHashMap<String, String>
        get() = formFields.mapNotNull { entry ->
            if (entry.value.fileUploadUi != null) {
                return@mapNotNull null
            }
            val value = entry.value.value ?: return@mapNotNull null
            if (value.isBlank()) {
                null
            } else {
                entry.key to value
            }
        }.toMap(linkedMapOf())

    /**
     * The comparison with true turns a missing field or missing file list into false.
     */
    internal val hasPendingFiles: Boolean
        get() = currentPageFields[filesListModel.fieldId]
            ?.files?.any {
                it.status == UploadStatus.NotAvailable || it.status == UploadStatus.Uploading
            } == true

    /**
     * Returns false when no schema is loaded or validation fails, and true otherwise. If later
     * pages follow, only errors on fields of the current page count, so fields required on later
     * pages don't block moving forward. On the last page, or when there are no groups, every error
     * is written to its field. Any other exception is printed and counts as invalid.
     */
    internal fun validateForm(): Boolean {
        val formSchema = formSchema ?: return false

        // File fields are passed to the schema as arrays of empty objects, one per file
        val filledValues = JSONObject(filledValues)

        formFields.filter { it.value.fileUploadUi != null }.forEach { entry ->
            val fileObjects = entry.value.files.orEmpty().map { JSONObject() }
            filledValues.put(entry.key, JSONArray(fileObjects))
        }

        try {
            SchemaLoader
                .builder()
                .apply {
                    // The schema is Gson JSON, so it is reparsed from its string form into the
                    // org.json object that the everit loader reads.
                    schemaJson(
                        JSONObject(
                            formSchema.rawJsonSchema.toString(),
                        ),
                    )
                    draftV7Support()
                }
                .build()
                .load()
                .build()
                .validate(filledValues)
        } catch (exception: ValidationException) {
            val groups = formSchema.uiSchema?.groups
            // More pages follow when groups.size > pageIndex + 1, for example 3 groups with
            // pageIndex 1.
            if (groups != null && groups.size > pageIndex + 1) {
                var isValid = true
                // Keys not on the current page are skipped. isValid becomes false only when an
                // error lands on a field shown on this page.
                exception.mapErrorsByField().onEach { schemaError ->
                    currentPageFields[schemaError.key]?.apply {
                        error = FieldResolver.validationError(schemaError.value, this)
                        isValid = false
                    }
                }
                return isValid
            } else {
                exception.mapErrorsByField().forEach { error ->
                    formFields[error.key]?.apply {
                        val fieldError = FieldResolver.validationError(error.value, this)
                        this.error = fieldError
                    }
                }
                return false
            }
        } catch (exception: Throwable) {
            println(exception)
            return false
        }
        return true
    }

    /**
     * Returns null on failure after posting the error.
     */
    internal suspend fun loadFormData(userDocumentId: String): List<FormsResponse.Form>? {
        return try {
            formsUseCases.getForms(userDocumentId).results
        } catch (error: Throwable) {
            errorEvents.value = Event(error)
            null
        }
    }

    internal suspend fun loadFormSchema(
        userDocumentId: String,
        templateId: String,
    ): FormTemplate? {
        return try {
            formsUseCases.fetchFormTemplate(userDocumentId, templateId).run {
                val jsonObject = rawJsonSchema.asJsonObject
                // asJsonObject returns the same object, not a copy, so the rawJsonSchema kept in
                // FormTemplate gains additionalProperties true as well. validateForm then accepts
                // answer keys that the schema doesn't list.
                jsonObject.addProperty("additionalProperties", true)
                val jsonSchema = Gson().fromJson(
                    jsonObject,
                    FormTemplateResponse.JsonSchema::class.java,
                )
                FormTemplate(jsonSchema, rawJsonSchema, uiSchema)
            }
        } catch (error: Throwable) {
            errorEvents.value = Event(error)
            null
        }
    }

    // Returns null when the upload succeeded, otherwise the status to show for the file
    internal suspend fun uploadFile(
        sessionId: String,
        fieldId: String,
        fileId: FileId.LocalFileId,
        filePart: FilePart,
    ): UploadStatus? {
        return try {
            val response = formsUseCases.uploadFile(sessionId, fieldId, filePart)
            // The local entry is removed first because applyUploadResponse adds the remaining
            // local files back, so the uploaded file isn't listed both as a local and a remote
            // file.
            removeFileFromField(fieldId, fileId)
            applyUploadResponse(response)
            val currentSessionId = this.sessionId
            if (currentSessionId != null) {
                val currentAccountId = accountId
                if (currentAccountId != null) {
                    // Runs in the background, so null is returned without waiting for the reload
                    // or the polling.
                    this.viewModelScope.launch {
                        applyUploadResponse(
                            loadFormData(currentAccountId)?.firstOrNull { it.formId == currentSessionId },
                        )
                        // Files the server is still processing are polled until they settle.
                        if (formFields.values.any { f -> f.files.any { it.status == UploadStatus.NotAvailable } }) {
                            FormStatusPoller(this@FormViewModel, currentAccountId, currentSessionId).run()
                        }
                    }
                }
            }
            null
        } catch (error: Throwable) {
            // Only an unauthorized failure drops the local entry. Other failures leave it in place
            // so the returned error status can be shown on it.
            if (error is UnauthorizedException) {
                removeFileFromField(fieldId, fileId)
            }
            // An HTTP 409 maps to ErrorDuplicate, and every other failure maps to
            // ErrorFailedUploading.
            if ((error as? HttpResponseException)?.code == 409) {
                UploadStatus.ErrorDuplicate
            } else {
                UploadStatus.ErrorFailedUploading
            }
        }
    }

    /**
     * First builds a field for each top-level schema property. Then, inside each dependency's
     * oneOf branch, a property whose key is already a field acts as a condition: the field's
     * current value must be in its enum, and a condition with no enum never matches. The branch's
     * other properties are added as fields only if every condition matches. For example, country =
     * "DE" and a branch {country: enum ["DE"], taxId: {...}} adds taxId. Fields added this way can
     * act as conditions in later branches, so branch order matters.
     */
    internal fun resolveFields(defaultsFields: Map<String, FormField>): LinkedHashMap<String, FormField> {
        val formSchema = formSchema ?: return linkedMapOf()
        val allFields = linkedMapOf<String, FormField>()
        formSchema.jsonSchema.properties.forEach { property ->
            FieldResolver.createFormField(property, defaultsFields, formSchema.uiSchema.properties)?.let {
                allFields[property.key] = it
            }
        }
        formSchema.jsonSchema.dependencies?.forEach {
            it.value.oneOf?.forEach { data ->
                var matches = true
                val dependencies = mutableMapOf<String, FormTemplateResponse.JsonSchema.Property>()
                data.properties.forEach { dependency ->
                    val rootField = allFields[dependency.key]
                    if (rootField != null) {
                        val values = dependency.value.enumValues ?: listOf()
                        if (!values.contains(rootField.value)) {
                            matches = false
                        }
                    } else {
                        dependencies[dependency.key] = dependency.value
                    }
                }
                if (matches) {
                    dependencies.forEach { property ->
                        FieldResolver.createFormField(
                            property,
                            defaultsFields,
                            formSchema.uiSchema.properties,
                        )?.let {
                            allFields[property.key] = it
                        }
                    }
                }
            }
        }
        return allFields
    }

    /**
     * The account is resolved first because creating the session needs the account id. Both fetch
     * methods cache what they create.
     */
    internal suspend fun resolveIds(): Pair<String, String> {
        val accountId = accountId ?: fetchAccountId()
        return accountId to (sessionId ?: fetchSessionId(userDocumentId = accountId))
    }

    private suspend fun fetchAccountId(): String {
        val request = AccountRequest(belsaroApi.userId, mapOf(), linkItemId, null, null)
        val accountResponse = accountsUseCases.createAccount(request)
        // The new account id is also passed to analytics.
        analytics.accountId = accountResponse.accountId
        accountId = accountResponse.accountId
        return accountResponse.accountId
    }

    private suspend fun fetchSessionId(userDocumentId: String): String {
        // Uses the templateId set by initForm.
        val formCreateResponse = formsUseCases.createForm(userDocumentId, templateId)
        sessionId = formCreateResponse.id
        return formCreateResponse.id
    }

    /**
     * Starts an editable form with no redirect and no default values.
     */
    internal fun startForm(
        isNewFlow: Boolean,
        linkItemId: String,
        templateId: String,
        component: LinkItemIcon? = null,
    ) {
        initForm(
            isNewFlow,
            linkItemId,
            templateId,
            component,
            isReadOnly = false,
            redirectUrl = null,
            defaultFieldValues = emptyMap(),
        )
    }

    /**
     * Resets the per-form ids, flags, page index and analytics fields. It leaves formFields,
     * formSchema and activeJobs unchanged.
     */
    internal fun initForm(
        isNewFlow: Boolean,
        linkItemId: String,
        templateId: String,
        component: LinkItemIcon?,
        isReadOnly: Boolean,
        redirectUrl: String?,
        defaultFieldValues: Map<String, String>,
    ) {
        analytics.linkItem = linkItemId
        analytics.internalItemStatus = null
        analytics.groupingItem = false
        analytics.scannerlessFlow = false
        // Resetting this lets the next loadForm call run.
        loadingState.value = false
        this.isNewFlow = isNewFlow
        this.templateId = templateId
        this.linkItemId = linkItemId
        this.component = component
        this.accountId = null
        this.sessionId = null
        this.isFormAlreadySubmitted = false
        this.pageIndex = 0
        this.redirectUrl = redirectUrl
        this.isReadOnly = isReadOnly
        this.defaultValues = defaultFieldValues
        pendingStep.value = null
    }


    /**
     * Whether the current page is followed by another group of fields.
     */
    internal val isNextPage: Boolean
        get() = (formSchema?.uiSchema?.groups?.size ?: 0) > pageIndex + 1

    /**
     * The logo shown above a read-only form.
     */
    internal val readOnlyLogo: LinkItemIcon?
        get() = component.takeIf { isReadOnly }

    /**
     * There is no bounds check, and currentPageFields indexes the groups with pageIndex, so
     * callers rely on isNextPage having been true.
     */
    internal fun moveToNextPage() {
        pageIndex++
    }

    /**
     * Loads the form once per [initForm]; later pages and returns from the option picker keep
     * the loaded fields and their answers.
     */
    internal fun loadForm(accountId: String?) {
        if (loadingState.value == true) return
        viewModelScope.launch { FormSubmissionLoader(this@FormViewModel, accountId).run() }
    }

    internal fun submitForm(): MutableLiveData<FormViewState> {
        // Each call gets its own LiveData, which is handed to FormSubmitJob. isRefreshing is set
        // before the job starts.
        val liveState = MutableLiveData<FormViewState>()
        isRefreshing.value = true
        viewModelScope.launch { FormSubmitJob(this@FormViewModel, isSubmission = true, liveState).run() }
        return liveState
    }

    internal fun updateFormFieldSelectedOption(key: String, value: String) {
        // Builds a FormValueUpdater for this key and invokes it with the value.
        FormValueUpdater(this, key)(value)
    }

    /**
     * Does nothing until a session exists. A local file's matching upload jobs are cancelled. The
     * file is then dropped from the files-list field, and for a remote file a delete request is
     * sent in the background. isSaving is set for either kind of file.
     */
    internal fun removeFile(fileId: FileId) {
        val sessionId = sessionId ?: return
        if (fileId is FileId.LocalFileId) {
            activeJobs.forEach { (first, second) ->
                if (first == fileId) {
                    second.cancel()
                }
            }
        }
        formFields[filesListModel.fieldId]?.let {
            it.files = it.files.orEmpty().filter { it.fileId != fileId }.toMutableList()
        }
        isSaving.value = true
        if (fileId is FileId.RemoteFileId) {
            this.viewModelScope.launch {
                try {
                    formsUseCases.deleteFile(sessionId = sessionId, formId = fileId.remoteId512)
                } catch (error: Throwable) {
                    errorEvents.value = Event(error)
                }
            }
        }
    }

    private fun removeFileFromField(fieldId: String, fileId: FileId) {
        formFields[fieldId]?.let {
            it.files = it.files.orEmpty().filter { it.fileId != fileId }.toMutableList()
        }
    }

    internal fun resetPendingUploads() {
        // Jobs that are already cancelled are dropped before the rest are cancelled. The ones
        // cancelled here stay in the list until the next call.
        activeJobs = activeJobs.filterNot { it.second.isCancelled }.toMutableList()
        activeJobs.forEach { it.second.cancel() }
        val sessionId = sessionId ?: return
        val field = currentPageFields[filesListModel.fieldId] ?: return

        // Delete unavailable or rejected remote documents
        field.files.orEmpty()
            .filter {
                it.status == UploadStatus.NotAvailable || it.status == UploadStatus.Rejected
            }
            .forEach { file ->
                val remoteId512 = (file.fileId as? FileId.RemoteFileId)?.remoteId512 ?: return@forEach
                this.viewModelScope.launch {
                    try {
                        formsUseCases.deleteFile(sessionId = sessionId, formId = remoteId512)
                    } catch (error: Throwable) {
                        errorEvents.value = Event(error)
                    }
                }
            }

        // Drop in-progress and failed documents from the field
        val filesToRemove = field.files.orEmpty()
            .filter { UploadStatus.inProgressStatuses.contains(it.status) }
            .map { it.fileId } + failedFileIds
        field.files = field.files.orEmpty().filterNot { filesToRemove.contains(it.fileId) }.toMutableList()
        // While loadingState is true, loadForm returns without loading.
        loadingState.value = true
        isSaving.value = true
    }

    /**
     * Each data entry that is a list becomes remote FormFiles. An item is dropped unless it is a
     * map with string status, user_document and file_name values. A status with no matching
     * UploadStatus.string becomes Unknown. Entries that aren't lists, or whose key has no field,
     * change nothing. For a field, the server list replaces all of its remote files, and local
     * files are appended after them: for example, remote [A] plus local [L] gives [A, L].
     */
    internal fun applyUploadResponse(response: FormsResponse.Form?) {
        response?.data?.forEach { entry ->
            // Transform data into list of UI models
            (entry.value as? List<*>)
                ?.mapNotNull {
                    val data = it as? Map<*, *> ?: return@mapNotNull null
                    val status = (data["status"] as? String) ?: return@mapNotNull null
                    FormFile(
                        fileId = FileId.RemoteFileId(
                            remoteId512 = data["user_document"] as? String
                                ?: return@mapNotNull null,
                        ),
                        path = null,
                        name = data["file_name"] as? String ?: return@mapNotNull null,
                        status = UploadStatus.values()
                            .firstOrNull { it.string == status }
                            ?: UploadStatus.Unknown,
                    )
                }?.toMutableList()
                ?.also { remoteFiles ->
                    // Append any locally pending files, unchanged
                    remoteFiles.addAll(
                        formFields[entry.key]?.files.orEmpty()
                            .filter { it.fileId is FileId.LocalFileId },
                    )
                    formFields[entry.key]?.let { it.files = remoteFiles }
                }
        }
    }


}
