/*
 * Binds a connected search result to ConnectedAccountItemView and reports whether its error status
 * group shows, for a partner parsed by Gson with and without a features object.
 */
package com.belsaro.ui.components

import android.view.View
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectedAccountItemViewTest {

    private fun indicatorShown(features: String): Boolean {
        // features is spliced into the JSON right after status, so it must be empty or begin with
        // a comma, as in ,"features":{...}.
        val partner = Gson().fromJson(
            """{"id":"p","name":"Acme","login_message":"","custom_behaviors":[],
               "custom_behavior_settings":{},"status":"default"$features}""",
            ListResponse.DataPartner::class.java
        )
        val item = SearchResultsAdapter.SearchResultItem(
            "acc", ConnectionStatus.CONNECTED, null, partner, null, null,
            false, true, false, false, null
        )
        val view = ConnectedAccountItemView(RuntimeEnvironment.getApplication())
        view.bindAccount(item, false)
        return view.findViewById<View>(R.id.errorStatusViewGroup).isVisible
    }

    @Test
    fun `a connected account shows the grey indicator only for a partner with its own polling times`() {
        assertEquals(true, indicatorShown(""","features":{"auth_timeout_seconds":120}"""))
        // An empty string leaves the partner with no features object at all, and the indicator
        // must then stay hidden.
        assertEquals(false, indicatorShown(""))
    }
}
