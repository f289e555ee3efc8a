/*
 * Runs the form and document-upload flows through the real screens, and each test owns a
 * LinkHarness closed by use. The helpers first seed the stub server over HTTP with the harness's
 * bearer token, the way an earlier host session would have left it. They then drive the UI.
 * fragments() walks the whole fragment tree so that sheets hosted by child managers are found.
 * pickPdf() answers the file picker with a small PDF written to the cache directory. The
 * assertions read forms and accounts back from the stub and check the host callbacks recorded in
 * calls.
 */
package com.belsaro.ui.features.forms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belsaro.LinkHarness
import com.belsaro.R
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The form and document jobs from BelsaroLink.start, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class FormScreensTest {
    /**
     * Collects fragments depth-first, each parent before its children, so a bottom sheet added by
     * a nested fragment is still listed.
     */
    private fun LinkHarness.fragments(): List<Fragment> {
        // Recursion stops at fragments whose child manager holds no fragments.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((link.get() as FragmentActivity).supportFragmentManager)
    }

    private fun LinkHarness.pickPdf(name: String) {
        val activity = link.get()
        // Opens the files option of the source picker sheet; single() fails if no picker or more
        // than one picker is showing.
        fragments().filterIsInstance<FormsFileSourcePickerBottomSheet>().single()
            .requireView().findViewById<View>(R.id.filesButton).performClick()
        // Idling the main looper lets the click start the picker intent before that intent is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(activity.cacheDir, name).apply { writeText("%PDF-1.4 $name") }
        // Answers the intent the activity started for a result with the file's URI, as a picker
        // app would.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idles again so the result is handled and the upload has begun before the caller waits on
        // the texts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An account of [item] whose upload form holds one document, as an earlier session of the host would leave it. */
    private fun LinkHarness.accountWithADocument(item: String): String {
        // Seeds in order: an account for the item, then a doc_upload form under it, then an answer
        // holding one available pay stub; each step needs the id returned by the step before.
        val accountId = post("accounts", """{"user":"$userId","item":"$item","credentials":{}}""")["id"].asString
        val formId = post("user-forms", """{"account":"$accountId","form_template":"doc_upload"}""")["id"].asString
        post("user-forms/$formId/answer", """{"pay_stubs":[{"file_name":"old.pdf","size":2000,"user_document":"doc_a",
            "status":"available","created_at":"2026-01-02T10:00:00"}]}""")
        return accountId
    }

    /** Taps "Delete all documents" and confirms it in its sheet. */
    private fun LinkHarness.deleteAllDocuments() {
        link.get().findViewById<View>(R.id.deleteAllDocumentsButton).performClick()
        waitFor { fragments().any { it is ModalBottomSheet } }
        click("Delete all", fragments().filterIsInstance<ModalBottomSheet>().last().dialog!!.window!!.decorView)
    }

    /** Removes the account [id] at the stand-in, as another session of the host would. */
    private fun LinkHarness.deleteAccount(id: String) {
        // Sends a DELETE straight to the stub, outside the screens, so the app is not told about
        // it.
        val c = URL("${stub.url}/link/v2/accounts/$id").openConnection() as HttpURLConnection
        c.requestMethod = "DELETE"
        c.setRequestProperty("Authorization", "Bearer $token")
        // 204 confirms that the stub removed the account.
        assertEquals(204, c.responseCode)
    }

    /** Posts [body] to the stand-in as the harness's user, as an earlier session of the host would have. */
    private fun LinkHarness.post(path: String, body: String): JsonObject {
        val c = URL("${stub.url}/link/v2/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        // doOutput must be set before the output stream is opened to write the body.
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        // A 4xx or 5xx reply makes HttpURLConnection's inputStream throw, so a failed seed fails
        // the test at once.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    @Test
    fun incomeSourceFormFromCantFindThroughTheScreens() = LinkHarness().use { h ->
        // An unfinished form of an earlier session: its account is the one to submit under.
        val accountId = h.post("accounts", """{"user":"${h.userId}","item":"form_item","credentials":{}}""")["id"].asString
        // Opening an income_source form under that account gives the flow an unfinished form to
        // continue.
        h.post("user-forms", """{"account":"$accountId","form_template":"income_source"}""")
        h.start(h.config().apply { flowId = "is000000" })
        h.settle { h.link.get().findViewById<EditText>(R.id.input)?.isShown == true }
        // Typing a name that matches nothing brings up the "Can't find your income source?" link.
        h.link.get().findViewById<EditText>(R.id.input).apply { requestFocus(); setText("zzz") }
        assertTrue(h.settle { "Can't find your income source?" in h.texts() })
        h.click("Can't find your income source?")
        assertTrue(h.settle { "Your employer" in h.texts() })
        h.click("Next")
        assertTrue(h.settle { "Enter your employer name" in h.texts() })
        assertTrue("Your employer" in h.texts())
        h.link.get().findViewById<EditText>(R.id.inputText).setText("Acme")
        h.click("Next")
        assertTrue(h.settle { "Your pay" in h.texts() })
        (h.link.get() as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // Going back from the pay step must keep the employer name entered earlier.
        assertTrue(h.settle { "Your employer" in h.texts() && "Acme" in h.texts() })
        h.click("Next")
        h.settle { "Pay frequency" in h.texts() }
        h.click("Pay frequency")
        h.settle { "monthly" in h.texts() }
        h.click("monthly")
        assertTrue(h.settle { "Your pay" in h.texts() && "monthly" in h.texts() })
        h.click("Submit")
        assertTrue(h.settle { "Form submitted" in h.texts() })
        // The form is read from the seeded account, which shows the submission went under it.
        val form = h.stub.forms(accountId).single()
        assertEquals("submitted", form["status"].asString)
        assertEquals("Acme", form.getAsJsonObject("data")["employer_name"].asString)
        assertEquals("monthly", form.getAsJsonObject("data")["pay_frequency"].asString)
        assertTrue("onFormSubmitted FormData(accountId=$accountId, userId=${h.userId})" in h.calls)
        // Still one account for the user: submitting did not create another.
        assertEquals(1, h.stub.accounts(h.userId).size)
    }

    @Test
    fun documentUploadThroughTheScreens() = LinkHarness().use { h ->
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // Started with the default config, the link offers "Upload documents" next to Continue.
        h.start()
        h.waitFor { "Continue" in h.texts() }
        h.click("Upload documents")
        h.waitFor { "Pay stubs" in h.texts() }
        h.click("Pay stubs")
        h.waitFor { "Add a pay stub" in h.texts() }
        h.click("Add a pay stub")
        h.pickPdf("stub1.pdf")
        // The file counts as uploaded only once both its name and the "Uploaded" label are shown.
        assertTrue(h.waitFor { listOf("stub1.pdf", "Uploaded").all { it in h.texts() } })
        // The upload itself created the user's only account.
        val accountId = h.stub.accounts(h.userId).single()["id"].asString
        h.link.get().findViewById<View>(R.id.fileRemovalIconView).performClick()
        h.waitFor { h.fragments().any { it is ModalBottomSheet } }
        h.click("Delete", h.fragments().filterIsInstance<ModalBottomSheet>().last().dialog!!.window!!.decorView)
        // Deleting the only file empties pay_stubs on the stored form and brings back the "Add a
        // pay stub" button.
        assertTrue(h.settle { h.stub.forms(accountId).singleOrNull()?.getAsJsonObject("data")?.get("pay_stubs")?.asJsonArray?.size() == 0 &&
            "Add a pay stub" in h.texts() })
        h.click("Add a pay stub")
        h.pickPdf("stub2.pdf")
        // After one file the button reads "Add another"; after the second file, Done appears.
        h.waitFor { "stub2.pdf" in h.texts() && "Add another" in h.texts() }
        h.click("Add another")
        h.pickPdf("stub3.pdf")
        h.waitFor { "stub3.pdf" in h.texts() && "Done" in h.texts() }
        h.click("Done")
        h.waitFor { "Submit" in h.texts() }
        h.click("Submit")
        assertTrue(h.waitFor { h.destination() == R.id.formSuccessFragment })
        // The same form is now stored as submitted.
        assertEquals("submitted", h.stub.forms(accountId).single()["status"].asString)
        assertTrue("onDocumentsSubmitted FormData(accountId=$accountId, userId=${h.userId})" in h.calls)
    }

    /** The upload item's account is removed; the form link item's own account (opened by id) keeps itself and loses its files. */
    @Test
    fun uploadedDocumentsOfAnAccountThenRemoveAll() = listOf("doc_item", "form_item").forEach { item -> LinkHarness().use { h ->
        val accountId = h.accountWithADocument(item)
        // The doc_item account is reached from the upload entry on the start screen; the form_item
        // account is opened directly by its accountId.
        if (item == "doc_item") {
            h.start()
            h.waitFor { "Continue" in h.texts() }
            h.click("Upload documents")
        } else h.start(h.config().apply { this.accountId = accountId })
        val activity = h.link.get()
        // Waits for the seeded document to load, shown by the delete all button becoming visible.
        assertTrue(h.settle { activity.findViewById<View>(R.id.deleteAllDocumentsButton)?.isShown == true })
        activity.findViewById<View>(R.id.viewDocumentsButton).performClick()
        assertTrue(h.settle { "old.pdf" in h.texts() })
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // The screen loads its files again; until then its buttons are hidden and delete all has nothing to delete.
        h.settle { h.destination() == R.id.uploadedDocumentsInfoFragment && activity.findViewById<View>(R.id.deleteAllDocumentsButton).isShown }
        h.deleteAllDocuments()
        assertTrue(h.settle { h.destination() == R.id.successfullyRemovedFragment && "Your documents were deleted" in h.texts() })
        fun removed() = h.calls.any { it.startsWith("onAccountRemoved AccountData(accountId=$accountId") }
        // For doc_item, deleting all removes the account and fires onAccountRemoved; for form_item
        // the account stays, no removal fires and only its pay_stubs are emptied.
        if (item == "doc_item") assertTrue(h.waitFor { removed() && h.stub.accounts(h.userId).isEmpty() })
        else assertTrue(!removed() && h.stub.accounts(h.userId).size == 1 &&
            h.stub.forms(accountId).single().getAsJsonObject("data")["pay_stubs"].asJsonArray.size() == 0)
    } }

    @Test
    fun deletingTheDocumentsOfAnAccountRemovedMeanwhileOpensTheErrorScreen() = LinkHarness().use { h ->
        val accountId = h.accountWithADocument("doc_item")
        h.start()
        h.waitFor { "Continue" in h.texts() }
        h.click("Upload documents")
        assertTrue(h.settle { h.link.get().findViewById<View>(R.id.deleteAllDocumentsButton)?.isShown == true })
        // The account is removed at the stub after the screen has loaded, so the delete that
        // follows acts on an account that no longer exists.
        h.deleteAccount(accountId)
        h.deleteAllDocuments()
        // That failed delete ends on the error screen.
        assertTrue(h.settle { h.destination() == R.id.errorFragment })
    }
}
