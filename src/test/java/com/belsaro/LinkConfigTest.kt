/*
 * Checks, under Robolectric, how LinkConfig.fromJson reads JSON plus an optional callback and what
 * LinkSession exposes: field mapping, flowId taking precedence over customizationId, non-list
 * items being dropped, the callback being kept only on request, and apiHost being required.
 */
package com.belsaro

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wrapper SDKs' way in: `LinkConfig.fromJson` read into a `LinkSession`. */
@RunWith(RobolectricTestRunner::class)
class LinkConfigTest {

    /**
     * The same lambda instance is passed in, so assertSame can check that the session keeps it by
     * identity.
     */
    private val callback: (String) -> Unit = {}

    @Test
    fun fromJsonIntoSession() {
        val config = LinkConfig.fromJson(
            """{"userToken":"ut","apiHost":"http://127.0.0.1:1/","customizationId":"c1","items":["a","b"],
               "accountId":"acc","ddsConfig":"dds","onCantFindItemClicked":true}""",
            callback
        )
        val session = LinkSession(config)
        assertEquals("http://127.0.0.1:1/", session.apiHost)
        assertEquals("c1", session.flowId)
        assertEquals(listOf("a", "b"), session.items)
        assertEquals("acc", session.accountId)
        // True because a ddsConfig string was given.
        assertEquals(true, session.hasDdsConfig)
        assertSame(callback, session.onCantFindItemClicked)
    }

    @Test
    fun flowIdWinsAndItemsKeepTheirShape() {
        // When both flowId and customizationId are present, flowId wins. An empty items array
        // stays an empty list.
        val both = LinkSession(LinkConfig.fromJson("""{"userToken":"ut","apiHost":"h","flowId":"f","customizationId":"c","items":[]}"""))
        assertEquals("f", both.flowId)
        assertEquals(emptyList<String>(), both.items)
        val none = LinkSession(
            LinkConfig.fromJson("""{"userToken":"ut","apiHost":"h","items":"x","onCantFindItemClicked":false}""", callback)
        )
        // With neither field present, flowId falls back to a fixed default.
        assertEquals("00000000", none.flowId)
        // A string in place of an items array yields null rather than an error.
        assertNull(none.items)
        // With onCantFindItemClicked false, the callback passed in is not kept.
        assertNull(none.onCantFindItemClicked)
    }

    @Test(expected = JSONException::class)
    fun apiHostIsRequired() {
        // Leaving out apiHost makes fromJson throw JSONException.
        LinkConfig.fromJson("""{"userToken":"ut"}""")
    }
}
