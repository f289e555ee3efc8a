/*
 * Follows the login flow, for single items and for search lists, through BelsaroLink.start against
 * the LinkApiStub. Tests fill the shown login inputs, press connect, and wait for the navigation
 * destination, on-screen texts, recorded callbacks or the requests the stub logged. Sheets and
 * dialogs are reached through ShadowDialog's latest dialog. The ETA, timeout and slow-read tests
 * move the main looper's clock by hand with pass while slowReadCount holds the stub's answers
 * back.
 */
package com.belsaro.ui.features.connection

import android.content.ClipboardManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsaro.LinkHarness
import com.belsaro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Logging in to an income source from BelsaroLink.start, against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest {
    private val link = LinkHarness()

    @After
    fun tearDown() = link.close()

    /**
     * Waits up to 20 s of real time, twice waitFor's default, for the current destination to
     * match.
     */
    private fun on(destination: Int) = link.waitFor(20_000) { link.destination() == destination }

    private fun connect() = link.link.get().findViewById<View>(R.id.connectButton).performClick()

    /** Fields follow their order: username, then password. */
    private fun logIn(password: String) {
        // inputs() lists only shown EditTexts in layout order, so indexes 0 and 1 rely on the
        // username field being laid out first.
        link.inputs().let { it[0].setText("jane"); it[1].setText(password) }
        connect()
    }

    /** Moves the main looper's clock on by [seconds] at once. */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * settle moves the clock faster until the latest dialog shows; the dialog window's root is
     * returned so a click can search it. If no dialog appears in time, the call throws.
     */
    private fun sheet(): View {
        link.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }


    @Test
    fun theFirstLoginInputIsTheFieldOfOrderOne() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        // Each input's parent holds its placeholder label, so the first input's label names the
        // field laid out first.
        val first = link.inputs().first().parent as View
        assertEquals("Username", first.findViewById<TextView>(R.id.inputPlaceholder).text.toString())
    }

    @Test
    fun aBenefitsItemsLoginShowsItsTypeChip() {
        link.start(link.config().apply { items = listOf("ben_state") })
        assertTrue(on(R.id.linkItemLoginFragment))
        assertTrue("Government benefits" in link.texts())
    }

    @Test
    fun goodCredentialsConnectTheAccount() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("good")

        assertTrue(on(R.id.linkItemSuccessFragment))
        // acc_1 holds because each stub counts account ids afresh and this is its first account.
        val data = "AccountData(accountId=acc_1, userId=${link.userId}, itemId=emp_acme)"
        // The whole list is compared, so any extra callback, such as an onAccountError, on a good
        // login fails the test.
        assertEquals(listOf("onAccountCreated $data", "onAccountConnected $data", "onUIEvent success - opened"), link.calls)
    }

    @Test
    fun badCredentialsOfANewAccountGoBackToTheLoginWithItsError() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("wrong")

        // Two waits: the error callback can arrive while the connecting screen still shows, so the
        // destination is checked only after that screen is left.
        assertTrue(link.waitFor(20_000) { link.calls.any { it.startsWith("onAccountError") } })
        assertTrue(link.waitFor { link.destination() != R.id.linkItemConnectingFragment })
        assertEquals(R.id.linkItemLoginFragment, link.destination())
        assertTrue(link.link.get().findViewById<View>(R.id.loginErrorBox).isShown)
        assertTrue(link.calls.none { it.startsWith("onAccountConnected") })
        // The customization enables the failed-login form: a new account's login offers documents.
        assertTrue(link.waitFor { link.texts().containsAll(listOf("Pay stubs or letters", "Upload documents")) })
        assertTrue("GET /link/v2/user-forms?account=acc_1" in link.stub.requests())
    }

    @Test
    fun aWrongMfaCodeGoesBackToTheLoginAndTheRightOneConnects() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        // The same login runs twice: 000000 is refused and leads back to the login, then 123456
        // connects, both on acc_1.
        for (code in listOf("000000", "123456")) {
            logIn("mfa")
            assertTrue(on(R.id.linkItemMfaFragment))
            link.inputs().single().setText(code)
            link.link.get().findViewById<View>(R.id.continueButton).performClick()
            assertTrue(link.waitFor(20_000) { link.destination() in setOf(R.id.linkItemLoginFragment, R.id.linkItemSuccessFragment) })
            if (code == "000000") assertTrue("The code is incorrect." in link.texts())
        }
        assertEquals(R.id.linkItemSuccessFragment, link.destination())
        val data = "AccountData(accountId=acc_1, userId=${link.userId}, itemId=emp_acme)"
        // A single onAccountError from the wrong code falls between created and connected; the
        // second try reuses acc_1 through a PUT rather than a new account.
        assertEquals(listOf("onAccountCreated $data", "onAccountError $data", "onAccountConnected $data", "onUIEvent success - opened"), link.calls)
        assertTrue("PUT /link/v2/accounts/acc_1" in link.stub.requests())
    }

    @Test
    fun aFailedAccountReconnectsFromTheErrorScreenThenThroughTheLogin() {
        val id = link.stub.addFailedAccount(link.userId, "emp_acme", password = "wrong", errorCode = "auth_required")
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemErrorFragment))
        link.click("Log in again")
        // The kept credentials fail again, and the error screen then offers the login.
        assertTrue(link.waitFor(20_000) { "Try again" in link.texts() })
        link.click("Try again")
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("good")
        assertTrue(on(R.id.linkItemSuccessFragment))
        // The same id gets both the reauthenticate call for the kept credentials and the PUT
        // carrying the new ones.
        assertTrue(link.stub.requests().containsAll(listOf("POST /link/v2/accounts/$id/reauthenticate", "PUT /link/v2/accounts/$id")))
        assertTrue(link.calls.any { it.startsWith("onAccountConnected") })
    }

    @Test
    fun anItemWithTwoAuthFormsAsksForTheMethodFirstAndItsPillSwitchesIt() {
        link.start(link.config().apply { items = listOf("emp_wayne") })
        assertTrue(on(R.id.authMethodSelectFragment))
        assertTrue(link.texts().containsAll(listOf("Email", "Use your work email", "Badge", "Use your badge number")))
        link.click("Email")
        assertTrue(on(R.id.linkItemLoginFragment))
        assertTrue("Work email" in link.texts())
        link.click("Use your work email")
        // The method pill opens a sheet in its own window; choosing Badge there must swap the work
        // email field for the badge number field.
        link.click("Badge", sheet())
        assertTrue(link.settle { "Badge number" in link.texts() })
        assertTrue("Work email" !in link.texts())
    }

    @Test
    fun fromASearchListTheAuthMethodIsChosenInASheetAndTheSuccessOffersAnother() {
        link.start(link.config().apply { items = listOf("emp_globex", "gig_ridenow") })
        // settle's result isn't asserted here; the click that follows throws instead if the text
        // never shows.
        link.settle { "Continue" in link.texts() }
        link.click("Continue")
        link.settle { "Globex" in link.texts() }
        link.click("Globex")
        // From a search list, an item with two auth forms offers its method in a sheet rather than
        // on authMethodSelectFragment.
        link.click("Email", sheet())
        assertTrue(on(R.id.linkItemLoginFragment))
        link.inputs().let { it[0].setText("jane@globex.example"); it[1].setText("good") }
        connect()
        assertTrue(on(R.id.linkItemSuccessFragment))
        // Not a single-item flow: the success screen offers to connect another.
        assertTrue("Connect another" in link.texts())
    }

    @Test
    fun anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        val (username, password) = link.inputs()
        username.setText("jane")
        // The password is focused, given a value and cleared, then focus moves away. The check
        // below expects that empty field to be flagged with its minimum-length error.
        password.requestFocus(); password.setText("x"); password.setText("")
        username.requestFocus()
        connect()
        // A second of running with a condition that never holds, so any request has time to reach
        // the stub before the check.
        link.waitFor(1_000) { false }
        assertTrue("Enter at least 2 characters" in link.texts())
        assertEquals(R.id.linkItemLoginFragment, link.destination())
        assertTrue("POST /link/v2/accounts" !in link.stub.requests())
    }

    @Test
    fun loginHelpOpensTheResetPasswordPage() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        link.click("Need help?")
        link.click("Reset password", sheet())
        // The help option starts an activity whose data is the reset URL, read back from
        // Robolectric's record of started activities.
        assertEquals("https://acme.example/reset", shadowOf(link.link.get()).nextStartedActivity.dataString)
    }

    @Test
    fun aPhoneWithACountryFromTheListAndAPickedOptionReachTheAccountRequest() {
        link.start(link.config().apply { items = listOf("emp_vandelay") })
        assertTrue(on(R.id.linkItemLoginFragment))
        // None of the three fields is filled yet, so the button starts no connection.
        connect()
        // assertFalse on a 2 s wait: no account POST may appear while the fields are empty.
        assertFalse(link.waitFor(2_000) { "POST /link/v2/accounts" in link.stub.requests() })
        link.click("+1")
        assertTrue(on(R.id.countryListFragment))
        // The list drops the first change after it opens; the code is searched in upper case.
        link.inputs().single().apply { setText("x"); setText("GB") }
        link.settle { "United Kingdom" in link.texts() }
        link.click("United Kingdom")
        assertTrue(on(R.id.linkItemLoginFragment))
        link.click("Branch")
        assertTrue(on(R.id.optionPickerFragment))
        link.click("North")
        assertTrue(on(R.id.linkItemLoginFragment))
        link.inputs().let { it[0].setText("7400 123456"); it[1].setText("good") }
        connect()
        assertTrue(on(R.id.linkItemSuccessFragment))
        // The phone joins the picked country's +44 with the typed digits minus the space. The
        // picked option goes out by its lowercase value, and method default is added though no
        // field asks for it.
        assertEquals(mapOf("password" to "good", "phone" to "+447400123456", "method" to "default", "branch" to "north"), link.stub.credentials("acc_1"))
    }

    @Test
    fun theConsentTextAndTheAboutSheetOpenTheLegalPages() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        val activity = link.link.get()
        // Clicks the only ClickableSpan covering the first character of label and returns the data
        // URL of the activity it started, or null if none started.
        fun open(view: TextView, label: String): String? {
            val at = view.text.indexOf(label)
            (view.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(view)
            return shadowOf(activity).nextStartedActivity?.dataString
        }
        val consent = activity.findViewById<TextView>(R.id.loginConsentLabel)
        assertEquals("By continuing you agree to the Terms.", consent.text.toString())
        assertEquals("https://belsaro.example/terms", open(consent, "Terms"))
        link.click("Powered by Belsaro")
        val about = sheet()
        assertEquals(listOf("Belsaro connects your income.", "Read the Terms and Privacy notice.", "See Disclaimers.", "Close"), LinkHarness.visibleTexts(about))
        assertEquals("https://belsaro.example/privacy", open(about.findViewById(R.id.body2), "Privacy notice"))
        assertEquals("https://belsaro.example/disclaimers", open(about.findViewById(R.id.footer), "Disclaimers"))
    }

    @Test
    fun notYourPayrollProviderOpensTheProviderSelection() {
        link.start(link.config().apply { items = listOf("pp_fastpay") })
        assertTrue(on(R.id.linkItemLoginFragment))
        link.click("Not your payroll provider?")
        assertTrue(on(R.id.selectPayrollProviderFragment))
    }

    @Test
    fun notYourPayrollProviderWithTheCallbackBehaviourHandsOverToTheHost() {
        link.start(link.config().apply {
            // With this flow id and onCantFindItemClicked set, the link is expected to call the
            // host with an empty string and then close.
            items = listOf("pp_fastpay"); flowId = "cb000000"; onCantFindItemClicked = { link.calls += "cantFind '$it'" }
        })
        assertTrue(on(R.id.linkItemLoginFragment))
        link.click("Not your payroll provider?")
        assertTrue(link.waitFor { "onClose" in link.calls })
        assertTrue("cantFind ''" in link.calls)
    }

    @Test
    fun sendAnotherCodeSendsTheKeptCredentialsAgainAndTheNewCodeConnects() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("mfa")
        assertTrue(on(R.id.linkItemMfaFragment))
        link.click("Request a new code")
        // The resend goes out as a PUT on acc_1 carrying the username and password kept from the
        // login, with nothing retyped.
        assertTrue(link.waitFor { "PUT /link/v2/accounts/acc_1" in link.stub.requests() })
        assertEquals(mapOf("password" to "mfa", "username" to "jane", "method" to "default"), link.stub.credentials("acc_1"))
        assertTrue("Request a new code" !in link.texts())
        val continueButton = link.link.get().findViewById<View>(R.id.continueButton)
        // No code typed yet: nothing to send.
        assertFalse(continueButton.isEnabled)
        link.inputs().single().setText("123456")
        continueButton.performClick()
        // The resend replaced the user action: the code reaches the new one and connects.
        assertTrue(on(R.id.linkItemSuccessFragment))
        assertTrue(link.calls.any { it.startsWith("onAccountConnected") })
    }

    @Test
    fun aPartnerUnavailableLoginShowsTheConnectingPhaseThenItsErrorScreen() {
        link.start(link.config().apply { items = listOf("pp_gridpay") })
        assertTrue(on(R.id.linkItemLoginFragment))
        link.inputs().let { it[0].setText("jane@gridpay.example"); it[1].setText("good") }
        connect()
        // The phase's subtitle is padded to three dots, those not yet shown transparent.
        assertTrue(link.waitFor { link.texts().containsAll(listOf("Connecting", "Encrypting...")) })
        // The connecting phase must appear before the error screen, and since no account is
        // created, onAccountCreated never fires.
        assertTrue(on(R.id.errorFragment))
        assertTrue(link.settle { "onError CARD_ISSUER_UNAVAILABLE" in link.calls })
        assertTrue(link.calls.none { it.startsWith("onAccountCreated") })
    }

    @Test
    fun theErrorScreenShowsItsDetailsAndCopiesThem() {
        link.start(link.config().apply { items = listOf("no_such_item") })
        assertTrue(on(R.id.errorFragment))
        link.link.get().findViewById<View>(R.id.errorDetailsButton).performClick()
        assertTrue(on(R.id.errorDetailsFragment))
        // The details are the user id and the failure reason joined by a newline; the clipboard
        // must hold exactly this text.
        val details = "User ID: ${link.userId}\nReason: invalid custom items"
        assertTrue(link.settle { details in link.texts() })
        link.click("Copy")
        val clipboard = link.link.get().getSystemService(ClipboardManager::class.java)
        assertEquals(details, clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue("Copied" in link.texts())
    }

    @Test
    fun returnToSearchOnTheConnectingScreenLeavesTheLoginForTheSearch() {
        // A high slowReadCount keeps the login on the connecting screen; setting it back to 0
        // later lets the connection finish.
        link.stub.slowReadCount = 1_000
        link.start()
        link.settle { "Continue" in link.texts() }
        link.click("Continue")
        link.settle { "Acme Corp" in link.texts() }
        link.click("Acme Corp")
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("slow")
        assertTrue(on(R.id.linkItemConnectingFragment))
        (link.link.get() as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        link.click("Return to search", sheet())
        // The screen leaves once the loader's fill, which lasts the item's 120 s timeout, has ended.
        pass(120)
        assertTrue(on(R.id.listFragment))
        link.stub.slowReadCount = 0
        // Once the list shows and reads are fast again, the late connection result must not
        // navigate away within 3 s.
        assertFalse(link.waitFor(3_000) { link.destination() != R.id.listFragment })
    }

    @Test
    fun aLoginPastTheItemsEtaShowsTheEtaThenStillProcessingAndConnects() {
        link.stub.slowReadCount = 1_000
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(on(R.id.linkItemLoginFragment))
        logIn("slow")
        assertTrue(on(R.id.linkItemConnectingFragment))
        fun stillProcessing() = link.texts().any { it.startsWith("Acme Corp is still processing") }
        // Frames are paused and waitFor moves the clock only at real-time pace, so pass jumps it
        // ahead to reach the ETA texts without real waiting.
        pass(3)
        assertTrue(link.waitFor { "Usually takes 30 sec" in link.texts() })
        assertFalse(stillProcessing())
        // Past the item's 30 s ETA, within its 120 s timeout.
        pass(28)
        // 3 s plus 28 s is 31 s of clock, one past the 30 s ETA, so the still-processing text must
        // show while the 120 s timeout is still ahead.
        assertTrue(link.waitFor { stillProcessing() })
        link.stub.slowReadCount = 0
        assertTrue(on(R.id.linkItemSuccessFragment))
    }
}
