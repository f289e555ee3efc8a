/*
 * Checks the pay distribution editor's validation rules and the review screen's request, using the
 * suggested distribution read from the stub data file and driving no screen. One session is shared
 * by every test. suggested() loads the fixture and can turn it into percent allocations. editor()
 * feeds that suggestion to a PayDistributionViewModel: it caches the suggestion, enables
 * splitting, sets the mode and only then calls loadSuggestedPd. Each test changes card items and
 * then calls a validate method itself before reading the resulting error.
 */
package com.belsaro.ui.features.connection.paydistribution

import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel2
import com.belsaro.ui.global.models.UiText
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The edit screen's remainder and range rules, on the stand-in's suggested distribution. */
@RunWith(RobolectricTestRunner::class)
class PayDistributionRulesTest {

    /**
     * The ddsConfig value "cfg" comes back as dds_config in the request that rangeAndRequest
     * checks.
     */
    private val session = LinkSession(LinkConfig("ut", true).apply { apiHost = "http://127.0.0.1:1/"; ddsConfig = "cfg" })

    private fun suggested(percent: Boolean): SuggestedPayDistributionMapping {
        // Takes only the dds_suggested object of the fixture and turns it back into a string, so
        // the key rename below can work on plain text.
        var json = JsonParser.parseString(File("stubs/linkapi-data.json").readText()).asJsonObject["dds_suggested"].toString()
        // Renaming the key makes the same allocation entries parse as percent allocations without
        // changing their values; a fresh percent editor shows no error, so those values already
        // pass the percent check.
        if (percent) json = json.replace("suggested_amount_allocations", "suggested_percent_allocations")
        return Gson().fromJson(json, SuggestedPayDistributionMapping::class.java)
    }

    /**
     * Every field is set before loadSuggestedPd, which runs last, so the load sees the cached
     * suggestion and the chosen split mode.
     */
    private fun editor(percent: Boolean) = PayDistributionViewModel(session).apply {
        cachedSuggestedPd = suggested(percent)
        isSplitEnabled = true
        splitModeData.value = if (percent) PayDistributionViewModel.SplitMode.PERCENT else PayDistributionViewModel.SplitMode.AMOUNT
        loadSuggestedPd()
    }

    @Test
    fun remainderRules() {
        val amount = editor(percent = false)
        assertNull(amount.errorMessage.value)
        // Marking the primary card removed leaves no account to take the remainder, which the
        // amount rule rejects.
        amount.cardItems.single { it.primary }.removed = true
        amount.validateRemainder()
        assertEquals(UiText.ResourceText(R.string.arg_dds_settings_error_remainder_required), amount.errorMessage.value!!.content)

        val percent = editor(percent = true)
        assertNull(percent.errorMessage.value)
        // Setting the first card to 60 brings the percent total under 100, and validateRemainder
        // reports that.
        percent.cardItems[0].value = "60"
        percent.validateRemainder()
        assertEquals(UiText.ResourceText(R.string.arg_dds_settings_error_under_100_percent), percent.errorMessage.value!!.content)
    }

    @Test
    fun rangeAndRequest() {
        val item = editor(percent = false).cardItems[0]
        // 6000 is over the amount limit; the error carries the limit formatted as "$5,000" as its
        // argument.
        item.value = "6000"
        item.validate(isAmount = true)
        assertEquals(UiText.ResourceText(R.string.arg_dds_settings_error_cannot_exceed, listOf("$5,000")), item.validationError)

        // The request is built from the amount suggestion alone: alloc_new keeps its amount of 100
        // and alloc_old takes the remainder.
        val request = PayDistributionReviewViewModel2(session).apply { suggestedPayDistribution = suggested(false) }.buildRequest()
        assertEquals(
            """{"dds_update":{"dds_config":"cfg","allocations":[{"id":"alloc_new","type":"amount","value":"100"},{"id":"alloc_old","type":"amount","value":"remainder"}]}}""",
            Gson().toJson(request),
        )
    }

    @Test
    fun amountTypedWithADecimalComma() {
        var passedOn = ""
        // Under the German locale the comma is the decimal separator, so "12,5" gets no error
        // (null) and reaches the callback unchanged.
        assertNull(formatAmountInput("12,5", { passedOn = it }, true, AllocationScales(2, 2), Locale.GERMANY))
        assertEquals("12,5", passedOn)
    }
}
