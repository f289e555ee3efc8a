package com.belsaro.example

import com.belsaro.LinkHarness
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The example host: starts the link API stand-in, builds a LinkConfig pointed at it with a minted
 * token and callbacks that print, calls BelsaroLink.start from a host activity, waits for the first
 * screen and prints its texts. Run with `mvn -B test -Dtest=ExampleHostRun` (README).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHostRun {
    @Test
    fun run() {
        LinkHarness().use { link ->
            println("link API stand-in at ${link.stub.url}, user ${link.userId}")
            link.start()
            link.waitFor { link.texts().isNotEmpty() }
            link.waitFor(1_000) { false }
            println("first screen: ${link.link.get().resources.getResourceEntryName(link.destination()!!)}")
            link.texts().forEach { println("  text: $it") }
            link.calls.forEach { println("  callback: $it") }
        }
    }
}
