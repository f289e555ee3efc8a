package com.belsaro.ui.features.forms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belsaro.LinkHarness
import com.belsaro.R
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Document upload from the intro's secondary button, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class FormScreensTest {
    private fun LinkHarness.fragments(): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((link.get() as FragmentActivity).supportFragmentManager)
    }

    private fun LinkHarness.pickPdf(name: String) {
        val activity = link.get()
        fragments().filterIsInstance<FormsFileSourcePickerBottomSheet>().single()
            .requireView().findViewById<View>(R.id.filesButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(activity.cacheDir, name).apply { writeText("%PDF-1.4 $name") }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun documentUploadThroughTheScreens() = LinkHarness().use { h ->
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        h.start()
        h.waitFor { "Continue" in h.texts() }
        h.click("Upload documents")
        h.waitFor { "Pay stubs" in h.texts() }
        h.click("Pay stubs")
        h.waitFor { "Add a pay stub" in h.texts() }
        h.click("Add a pay stub")
        h.pickPdf("stub1.pdf")
        assertTrue(h.waitFor { listOf("stub1.pdf", "Uploaded").all { it in h.texts() } })
        val accountId = h.stub.accounts(h.userId).single()["id"].asString
        h.link.get().findViewById<View>(R.id.fileRemovalIconView).performClick()
        h.waitFor { h.fragments().any { it is ModalBottomSheet } }
        h.click("Delete", h.fragments().filterIsInstance<ModalBottomSheet>().last().dialog!!.window!!.decorView)
        assertTrue(h.waitFor { h.stub.forms(accountId).singleOrNull()?.getAsJsonObject("data")?.get("pay_stubs")?.asJsonArray?.size() == 0 })
        h.click("Add a pay stub")
        h.pickPdf("stub2.pdf")
        h.waitFor { "stub2.pdf" in h.texts() && "Add another" in h.texts() }
        h.click("Add another")
        h.pickPdf("stub3.pdf")
        h.waitFor { "stub3.pdf" in h.texts() && "Done" in h.texts() }
        h.click("Done")
        h.waitFor { "Submit" in h.texts() }
        h.click("Submit")
        assertTrue(h.waitFor { h.destination() == R.id.formSuccessFragment })
        assertEquals("submitted", h.stub.forms(accountId).single()["status"].asString)
        assertTrue("onDocumentsSubmitted FormData(accountId=$accountId, userId=${h.userId})" in h.calls)
    }
}
