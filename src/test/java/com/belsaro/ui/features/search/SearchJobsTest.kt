/*
 * Drives the search screen under Robolectric, and each test uses its own LinkHarness, which the
 * use block closes at the end. The helpers build on each other. openSearch starts the link and
 * clicks Continue. searchAndTap adds typing a term and tapping a result, and openItem then also
 * waits for a dialog. clickCantFind instead accepts either first screen before it types "acme".
 * Assertions check visible texts, the navigation destination, the latest dialog's texts, and the
 * strings that configured callbacks add to calls.
 */
package com.belsaro.ui.features.search

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.LinkConfig
import com.belsaro.LinkHarness
import com.belsaro.R
import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersAdapter
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search screen's jobs, from BelsaroLink.start against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * Waits for the Continue text before clicking, because click finds its target by visible text.
     * Tests that need a non-default LinkConfig pass it as linkConfig.
     */
    private fun LinkHarness.openSearch(linkConfig: LinkConfig = config()) {
        start(linkConfig)
        settle { texts().contains("Continue") }
        click("Continue")
    }

    @Test
    fun suggestionTabsShowTheServersCategoriesAndATapOpensTheLogin() = LinkHarness().use { h ->
        h.openSearch()
        // Acme Corp appearing shows the suggestions have loaded, so the next assertion can read
        // texts without waiting.
        assertTrue(h.settle { h.texts().contains("Acme Corp") })
        // The tab names and the payroll item come from the suggestions response, which has
        // popular, employer, gig, benefits and payroll lists.
        assertTrue(h.texts().containsAll(listOf("Popular", "Employers", "Gig", "Benefits", "Payroll", "Paywell Payroll")))
        h.click("Acme Corp")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }

    @Test
    fun aTypedTermListsOnlyTheMatchingItems() = LinkHarness().use { h ->
        h.openSearch()
        h.settle { h.texts().contains("Acme Corp") }
        // Focusing the input before setting its text mirrors a user typing. "glob" matches Globex
        // by case-insensitive name containment, and Initech does not contain it.
        h.link.get().findViewById<EditText>(R.id.input).apply { requestFocus(); setText("glob") }
        assertTrue(h.settle { h.texts().contains("Globex") })
        assertFalse(h.texts().contains("Initech"))
    }

    @Test
    fun aConfiguredListOfTwoItemsShowsBoth() = LinkHarness().use { h ->
        h.start(h.config().apply { items = listOf("emp_globex", "gig_ridenow") })
        h.settle { h.texts().contains("Continue") }
        h.click("Continue")
        assertTrue(h.settle { h.texts().containsAll(listOf("Globex", "RideNow")) })
        assertFalse(h.texts().contains("Acme Corp"))
    }

    private fun LinkHarness.type(term: String) =
        link.get().findViewById<EditText>(R.id.input).apply { requestFocus(); setText(term) }

    private fun LinkHarness.clickCantFind(linkConfig: LinkConfig) {
        start(linkConfig)
        // Accepts either the Continue screen or an already visible search input, so the same
        // helper serves configs that open on either screen.
        settle { "Continue" in texts() || link.get().findViewById<EditText>(R.id.input)?.isShown == true }
        // After Continue, it waits for the suggestions so that the typed term is not overtaken by
        // their load.
        if ("Continue" in texts()) click("Continue").also { settle { "Acme Corp" in texts() } }
        type("acme")
        // The assertion sits inside the helper, so every caller fails here if the row never
        // appears.
        assertTrue(settle { "Can't find your income source?" in texts() })
        click("Can't find your income source?")
    }

    @Test
    fun cantFindInCallbackModeCallsBackWithTheTermAndCloses() = LinkHarness().use { h ->
        h.clickCantFind(h.config().apply { flowId = "cb000000"; onCantFindItemClicked = { h.calls += "cantFind $it" } })
        assertTrue(h.settle { "onClose" in h.calls })
        // The term is "acme" because clickCantFind typed it. This is checked only after onClose,
        // so both callbacks have already run.
        assertTrue("cantFind acme" in h.calls)
    }

    @Test
    fun cantFindInDocUploadModeOpensTheUploadForm() = LinkHarness().use { h ->
        h.clickCantFind(h.config().apply { flowId = "du000000" })
        // "Pay stubs" tells the upload form apart from the provider form, which shows "Employer
        // name".
        assertTrue(h.settle { h.destination() == R.id.formFragment && "Pay stubs" in h.texts() })
    }

    @Test
    fun cantFindInPayrollModeOpensTheProvidersWhoseSearchAllAndOtherRowsWork() = LinkHarness().use { h ->
        h.clickCantFind(h.config())
        assertTrue(h.settle { "Paywell Payroll" in h.texts() })
        // The default config lands on the payroll provider list. Globex being absent below shows
        // that the search results are gone.
        assertEquals(R.id.selectPayrollProviderFragment, h.destination())
        assertFalse("Globex" in h.texts())
        // The last row, "search all", opens the keyboard on the providers' search
        val list = h.link.get().findViewById<RecyclerView>(R.id.payrollProvidersRecyclerView)
        // The shadow reports soft input visibility. It is asserted false first, so that the row
        // click is what opens the keyboard.
        val keyboard = shadowOf(h.link.get().getSystemService(InputMethodManager::class.java))
        assertFalse(keyboard.isSoftInputVisible)
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        assertTrue(keyboard.isSoftInputVisible)
        // Were only "search all" left, its own row would show, not the "other provider" row
        val footer = (list.adapter as ConcatAdapter).adapters.last() as PayrollProvidersAdapter
        footer.isOtherProviderVisible = false
        // With the other-provider row hidden, itemCount must be 1, and position 0 must report the
        // type the adapter gives position 1, that is the search-all row's type.
        assertEquals(listOf(1, footer.getItemViewType(1)), listOf(footer.itemCount, footer.getItemViewType(0)))
        // Restored so that the "Other payroll provider" row exists for the click below.
        footer.isOtherProviderVisible = true
        h.click("Other payroll provider")
        assertTrue(h.settle { h.destination() == R.id.formFragment && "Employer name" in h.texts() })
    }

    @Test
    fun withDocUploadTheOtherProviderRowPinnedOnAFoundTermOpensTheUploadForm() = LinkHarness().use { h ->
        h.clickCantFind(h.config().apply { flowId = "pd000000" })
        h.settle { "Paywell Payroll" in h.texts() }
        h.link.get().findViewById<EditText>(R.id.searchProvidersEditText).setText("paywell")
        // GridPay disappearing shows the "paywell" filter has been applied.
        assertTrue(h.settle { "GridPay" !in h.texts() })
        // In text order, the other-provider row comes directly before the only matching provider.
        assertEquals(listOf("Other payroll provider", "Paywell Payroll"), h.texts().takeLast(2))
        h.click("Other payroll provider")
        assertTrue(h.settle { h.destination() == R.id.formFragment && "Pay stubs" in h.texts() })
    }

    @Test
    fun anItemWithoutIntegrationOpensItsProvidersWhoseOtherRowOpensTheScannerlessForm() = LinkHarness().use { h ->
        h.searchAndTap("legacy", "Legacy Mills")
        assertTrue(h.settle { h.destination() == R.id.selectPayrollProviderFragment && "Other payroll provider" in h.texts() })
        h.click("Other payroll provider")
        // "Your employer" identifies the form this path opens, as distinct from the upload and
        // provider forms.
        assertTrue(h.settle { h.destination() == R.id.formFragment && "Your employer" in h.texts() })
    }

    @Test
    fun itemsADdsConfigCantServeFireOnError() = LinkHarness().use { h ->
        h.openSearch(h.config().apply { ddsConfig = h.stub.ddsConfig() })
        h.settle { h.texts().contains("Acme Corp") }
        h.type("grid")
        assertTrue(h.settle { "GridPay" in h.texts() })
        h.click("GridPay")
        assertTrue(h.settle { "onError INCOMPATIBLE_DDS_CONFIG" in h.calls })
        // The button lives in the latest dialog, so the click searches that dialog's decor view
        // instead of the screen.
        h.click("Return to search", ShadowDialog.getLatestDialog().window!!.decorView)
        h.type("state")
        assertTrue(h.settle { "State Unemployment Benefits" in h.texts() })
        h.click("State Unemployment Benefits")
        // The second item fails with a different error code from the first, so each item has its
        // own onError check.
        assertTrue(h.settle { "onError DDS_NOT_SUPPORTED" in h.calls })
    }

    /**
     * Reads only the latest dialog's window. Callers must make sure a dialog has been shown first.
     */
    private fun dialogTexts() = LinkHarness.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Searches for [term] and taps the result [name]. */
    private fun LinkHarness.searchAndTap(term: String, name: String) {
        openSearch()
        settle { texts().contains("Acme Corp") }
        type(term)
        settle { name in texts() }
        click(name)
    }

    private fun LinkHarness.openItem(term: String, name: String) {
        searchAndTap(term, name)
        // Waits for the item's dialog, so callers can read dialogTexts at once.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun anUnsupportedItemShowsItsSheet() = LinkHarness().use { h ->
        h.openItem("vandelay", "Vandelay Industries")
        // No settle is needed here, because openItem has already waited for the sheet.
        assertTrue("Vandelay is not supported yet" in dialogTexts())
    }

    @Test
    fun customBehaviourAsksItsQuestionAndItsInfoSheetClearsTheSearch() = LinkHarness().use { h ->
        h.openItem("hooli", "Hooli")
        assertTrue(h.settle { dialogTexts().containsAll(listOf("How does Hooli pay you?", "Through Paywell", "Another payroll provider")) })
        h.click("I am not sure", ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(h.settle { dialogTexts().containsAll(listOf("Check your pay stub", "Open help")) })
        h.click("Cancel", ShadowDialog.getLatestDialog().window!!.decorView)
        // After Cancel on the info sheet, the search input must be empty again.
        assertTrue(h.settle { h.link.get().findViewById<EditText>(R.id.input).text.isEmpty() })
        // Again, now through "Open help": a browser view of the help page, nothing fetched here
        h.type("hooli").also { h.settle { "Hooli" in h.texts() } }
        h.click("Hooli")
        h.settle { "I am not sure" in dialogTexts() }
        h.click("I am not sure", ShadowDialog.getLatestDialog().window!!.decorView)
        h.settle { "Open help" in dialogTexts() }
        h.click("Open help", ShadowDialog.getLatestDialog().window!!.decorView)
        // The shadow hands back the intent started by the activity. The help page is checked as an
        // ACTION_VIEW intent and is never loaded.
        val help = shadowOf(h.link.get()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://hooli.example/help"), listOf(help.action, help.dataString))
    }

    @Test
    fun multiplePayrollProvidersListTheKnownProvidersAndOneOpensItsLogin() = LinkHarness().use { h ->
        h.openItem("stark", "Stark Industries")
        assertTrue(h.settle { dialogTexts().containsAll(listOf("Which provider pays you at Stark Industries?", "Paywell Payroll", "FastPay Payroll")) })
        // Gone Payroll must not be offered among the providers.
        assertFalse("Gone Payroll" in dialogTexts())
        h.click("FastPay Payroll", ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment && "Log in to FastPay Payroll" in h.texts() })
    }

    @Test
    fun aGroupingListsItsItemsAndATapOpensTheLogin() = LinkHarness().use { h ->
        h.searchAndTap("retail", "Retail employers")
        assertTrue(h.settle { h.texts().containsAll(listOf("Stores and chains", "Acme Corp", "Globex")) })
        assertFalse("Initech" in h.texts())
        // The grouping's own search stays within it: Umbrella Corp is no retail employer
        h.link.get().findViewById<EditText>(R.id.groupingSearchEditText).setText("corp")
        // Waits for Globex to drop out and Acme Corp to stay, showing that "corp" was applied
        // within the grouping.
        assertTrue(h.settle { "Globex" !in h.texts() && "Acme Corp" in h.texts() })
        // Umbrella Corp contains "corp" yet must not show, because the search is limited to the
        // grouping's items.
        assertFalse("Umbrella Corp" in h.texts())
        h.click("Acme Corp")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }

    @Test
    fun customBehaviourOptionsOpenTheirItemsLoginOrTheProviders() = listOf(
        Triple("Through Paywell", R.id.linkItemLoginFragment, "Log in to Paywell Payroll"),
        Triple("Another payroll provider", R.id.selectPayrollProviderFragment, "GridPay"),
    ).forEach { (option, destination, text) ->
        LinkHarness().use { h ->
            h.openItem("hooli", "Hooli")
            // Each option runs in a fresh harness, since choosing one closes the dialog. The
            // assertion message names the failing option.
            h.settle { option in dialogTexts() }
            h.click(option, ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(option, h.settle { h.destination() == destination && text in h.texts() })
        }
    }

    @Test
    fun pollingAnAccountInProgressReportsItsConnection() = LinkHarness().use { h ->
        (URL(h.stub.url + "/link/v2/accounts").openConnection() as HttpURLConnection).apply {
            // Creates the account straight through the API with the harness's token and user,
            // before the screen opens. The stub answers 201 for a new account.
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer " + h.token)
            setRequestProperty("Content-Type", "application/json")
            // The password slow keeps the account authenticating for slowReadCount reads (2 by
            // default) before it connects. The stub's counter, which also numbers default users,
            // user actions, forms and documents, makes this first account acc_1.
            outputStream.write("""{"user":"${h.userId}","item":"emp_acme","credentials":{"password":"slow"}}""".toByteArray())
            assertEquals(201, responseCode)
        }
        h.openSearch()
        // The third read of the accounts, the search screen's poll, finds it connected
        assertTrue(h.settle { "onAccountConnected AccountData(accountId=acc_1, userId=user_host, itemId=emp_acme)" in h.calls })
    }
}
