/*
 * Holds the state of the form files screen. `files` is a list of uploaded documents flattened out
 * of an account's forms, and `error` receives one-shot events for failures caught in loadFiles,
 * removeAccount and deleteForm. The two removal calls wrap use-case calls and return whether they
 * succeeded. removeDocuments passes its arguments and this view model to CheckFilesSuspendLambda
 * and awaits it.
 */
package com.belsaro.ui.features.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belsaro.AccountData
import com.belsaro.LinkSession
import com.belsaro.data.network.LinkApiClient
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.ui.features.forms.model.UploadedDocumentEntry
import com.belsaro.ui.utils.Event

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

internal class FormFilesViewModel(
    val belsaroApi: LinkApiClient,
    val accountsInteractor: AccountUseCase,
    val formsInteractor: FormUseCase,
    val config: LinkSession,
) : ViewModel() {

    var isRemovingDocuments = false

    /**
     * Null before any load, during a load and after a failed one; otherwise it holds the flattened
     * document list.
     */
    val files = MutableLiveData<List<UploadedDocumentEntry>?>()
    val error = MutableLiveData<Event<Throwable>>()

    suspend fun removeAccount(accountId: String, itemId: String): Boolean {
        return try {
            accountsInteractor.removeAccount(accountId)
            // The callback fires only after the removal succeeded, and receives the account id,
            // the API client's user id and the given item id.
            config.onAccountRemoved?.invoke(AccountData(accountId, belsaroApi.userId, itemId))
            true
        }
        catch (e: Throwable) {
            error.value = Event(e)
            false
        }
    }

    suspend fun deleteForm(formId: String): Boolean {
        return try {
            formsInteractor.deleteForm(formId)
            true
        }
        catch (e: Throwable) {
            error.value = Event(e)
            false
        }
    }

    /**
     * Removes the account, or else the files of each form in [formIds], then runs [onComplete].
     */
    suspend fun removeDocuments(accountId: String?, onComplete: () -> Unit, itemId: String, formIds: Set<String>) {
        CheckFilesSuspendLambda(this, accountId, onComplete, itemId, formIds).invoke()
    }

    fun loadFiles(accountId: String) {
        files.value = null

        val isoDateFormatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.US,
        ).apply {
            // Server timestamps carry no zone, so they are read as UTC; the display formatter
            // below renders them in the device's zone and locale.
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val prettyDateFormatter = SimpleDateFormat(
            "MMM dd, yyyy  hh:mm a",
            Locale.getDefault(),
        ).apply {
            timeZone = TimeZone.getDefault()
        }

        viewModelScope.launch {
            try {
                // Only list-valued form entries count, and only their map elements; an element
                // lacking a Double size or a string created_at, user_document or file_name is
                // skipped.
                files.value = formsInteractor.getForms(accountId)
                    .results
                    .flatMap { form ->
                        form.data.entries.flatMap { entry ->
                            (entry.value as? List<*>)
                                ?.mapNotNull { it as? Map<String, Any> }
                                ?.mapNotNull { details ->
                                    val sizeBytes = details["size"] as? Double
                                        ?: return@mapNotNull null
                                    // A created_at string that is present but malformed makes
                                    // parse throw, which aborts the whole mapping and lands in the
                                    // catch below, leaving files null.
                                    val createdAt = isoDateFormatter.parse(
                                        details["created_at"] as? String
                                            ?: return@mapNotNull null
                                    )
                                        ?: return@mapNotNull null
                                    // For size, 2,340,000 bytes divides to 2.34 and rounds to 2.3;
                                    // 40,000 bytes rounds to 0.0, which equals the scale-1 zero
                                    // and is replaced by 0.1.
                                    UploadedDocumentEntry(
                                        formId = form.formId,
                                        id = details["user_document"] as? String
                                            ?: return@mapNotNull null,
                                        name = details["file_name"] as? String
                                            ?: return@mapNotNull null,
                                        // Size in megabytes, shown as at least 0.1
                                        size = sizeBytes
                                            .toBigDecimal()
                                            .divide(BigDecimal.valueOf(1_000_000), 1, RoundingMode.HALF_UP)
                                            .takeIf { it != 0.0.toBigDecimal() }
                                            ?: 0.1.toBigDecimal(),
                                        date = prettyDateFormatter.format(createdAt)
                                    )
                                }
                                .orEmpty()
                        }
                    }
            } catch (e: Throwable) {
                error.value = Event(e)
            }
        }
    }
}
