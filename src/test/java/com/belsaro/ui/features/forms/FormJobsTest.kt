package com.belsaro.ui.features.forms

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.FilePart
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.services.LinkService
import com.belsaro.domain.usecase.account.AccountNetworkUseCase
import com.belsaro.domain.usecase.form.FormRepositoryImpl
import com.belsaro.stubs.LinkApiStub
import com.belsaro.ui.features.forms.model.FileId
import com.belsaro.ui.features.forms.model.FilesListModel
import com.belsaro.ui.features.forms.model.FormFile
import com.belsaro.ui.features.forms.model.UploadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The form view models' jobs (load, validate, upload, submit, remove all) against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class FormJobsTest {
    private val stub = LinkApiStub()
    private val calls = mutableListOf<String>()
    private val session = LinkSession(LinkConfig(stub.mintToken(), true).apply {
        apiHost = stub.url
        onFormSubmitted = { calls += "onFormSubmitted $it" }
        onDocumentsSubmitted = { calls += "onDocumentsSubmitted $it" }
        onAccountRemoved = { calls += "onAccountRemoved $it" }
    })
    private val api: LinkApiClient

    init {
        System.setProperty("belsaro.events.url", stub.url + "/")
        val service = Retrofit.Builder().baseUrl(stub.url + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(LinkService::class.java)
        val prefs = SharedPrefsUtil(RuntimeEnvironment.getApplication(), "Default", "anonGuid")
        val tracker = AnalyticsTracker(prefs, ClientContext(), session, AnalyticsSettings(true), CoroutineScope(Dispatchers.IO))
        api = LinkApiClient(service, tracker, session)
        api.applyToken(session.userToken)
    }

    private val vm = FormViewModel(api, FormRepositoryImpl(api), AccountNetworkUseCase(api), api.analytics, session)

    @After
    fun tearDown() = stub.close()

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    @Test
    fun incomeSourceFormValidatesEachPageAndSubmitsTheAnswers() {
        vm.startForm(false, "form_item", "income_source")
        vm.loadForm(null)
        waitFor { vm.loadingState.value == true }
        assertEquals(listOf("employer_name"), vm.currentPageFields.keys.toList())
        assertFalse(vm.validateForm())
        assertNotNull(vm.formFields["employer_name"]!!.error)

        vm.formFields["employer_name"]!!.value = "Acme"
        assertTrue(vm.validateForm() && vm.isNextPage)
        vm.moveToNextPage()
        vm.updateFormFieldSelectedOption("pay_frequency", "monthly")
        val state = vm.submitForm()
        waitFor { state.value != null }

        assertEquals(FormViewModel.FormViewState.IdleState, state.value)
        val form = stub.forms(vm.accountId!!).single()
        assertEquals("submitted", form["status"].asString)
        assertEquals("Acme", form.getAsJsonObject("data")["employer_name"].asString)
        assertEquals(listOf("onFormSubmitted FormData(accountId=${vm.accountId}, userId=${api.userId})"), calls)
    }

    @Test
    fun documentsUploadDeleteSubmitThenRemoveAll() {
        vm.startForm(true, "doc_item", "doc_upload")
        vm.loadForm(null)
        waitFor { vm.loadingState.value == true }
        val field = vm.formFields["pay_stubs"]!!
        fun upload(name: String) {
            val id = FileId.LocalFileId(name)
            field.files.add(FormFile(id, null, name, UploadStatus.Uploading))
            vm.viewModelScope.launch(block = FormFieldUploadJob(vm, "pay_stubs", id, FilePart(name.toByteArray(), "application/pdf", name)))
            waitFor { field.files.none { it.fileId == id } && field.files.any { it.name == name } }
        }
        upload("stub1.pdf")
        vm.filesListModel = FilesListModel("pay_stubs", "", "", "", null, null, 5)
        vm.removeFile(field.files.single().fileId)
        waitFor { stub.forms(vm.accountId!!).single().getAsJsonObject("data")["pay_stubs"].asJsonArray.size() == 0 }
        upload("stub2.pdf")
        upload("stub3.pdf")
        val state = vm.submitForm()
        waitFor { state.value != null }
        assertEquals(listOf("onDocumentsSubmitted FormData(accountId=${vm.accountId}, userId=${api.userId})"), calls)

        val files = FormFilesViewModel(api, AccountNetworkUseCase(api), FormRepositoryImpl(api), session)
        files.loadFiles(vm.accountId!!)
        waitFor { files.files.value != null }
        assertEquals(listOf("stub2.pdf", "stub3.pdf"), files.files.value!!.map { it.name })
        var removed = false
        files.viewModelScope.launch { files.checkFiles(vm.accountId, { removed = true }, "doc_item", emptySet()) }
        waitFor { removed }
        assertTrue(stub.accounts(api.userId).isEmpty())
        assertTrue(calls.last().startsWith("onAccountRemoved AccountData(accountId=${vm.accountId}"))
    }
}
