package com.belsaro

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.belsaro.stubs.LinkApiStub
import com.belsaro.ui.utils.authErrorNotified
import com.belsaro.ui.utils.connectedNotified
import com.belsaro.ui.utils.dataErrorNotified
import com.belsaro.ui.utils.successNotified
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A host app's activity: it starts the link that [LinkHarness.config] describes. */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Belsaro)
        super.onCreate(savedInstanceState)
        BelsaroLink.start(this, LinkHarness.config!!)
    }
}

/**
 * Starts a link as a host app does, against the link API stand-in, and drives Robolectric's main
 * looper while the SDK's network calls run on their own threads. [calls] lists the callbacks fired.
 */
class LinkHarness(val stub: LinkApiStub = LinkApiStub()) : AutoCloseable {
    val userId = "user_host"
    val token = stub.mintToken(userId = userId)
    val calls = mutableListOf<String>()
    lateinit var link: ActivityController<Activity>

    init {
        System.setProperty("belsaro.events.url", stub.url + "/")
        System.setProperty("belsaro.sentry.dsn", stub.sentryDsn)
        // The callback latches are process-wide, keyed by account id, and every stand-in counts
        // its account ids from acc_1 again.
        listOf(connectedNotified, successNotified, authErrorNotified, dataErrorNotified).forEach { it.clear() }
        // Country flags load from a remote image host: https goes to a closed local port instead.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        // Robolectric moves the clock a frame on at each frame an animation asks for, so while a
        // request was on its way the connecting screen's 90 s loader ran the clock past its
        // timeout within a second: frames wait for the clock instead, and waitFor moves it on as
        // real time passes, as on a device.
        ShadowChoreographer.setPaused(true)
    }

    /** A config pointed at the stand-in, whose callbacks record into [calls]. */
    fun config(userToken: String = token) = LinkConfig(userToken, sandbox = true).apply {
        apiHost = stub.url + "/"
        onAccountCreated = { calls += "onAccountCreated $it" }
        onAccountConnected = { calls += "onAccountConnected $it" }
        onAccountRemoved = { calls += "onAccountRemoved $it" }
        onAccountError = { calls += "onAccountError $it" }
        onDDSSuccess = { calls += "onDDSSuccess $it" }
        onDDSError = { calls += "onDDSError $it" }
        onFormSubmitted = { calls += "onFormSubmitted $it" }
        onDocumentsSubmitted = { calls += "onDocumentsSubmitted $it" }
        onError = { calls += "onError ${it.errorType}" }
        onClose = { calls += "onClose" }
        onUIEvent = { calls += "onUIEvent ${it.name}" }
    }

    /** Starts [linkConfig] from a host activity and shows the activity that start asked for. */
    @Suppress("UNCHECKED_CAST")
    fun start(linkConfig: LinkConfig = config()): LinkHarness {
        Companion.config = linkConfig
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val intent = shadowOf(host).nextStartedActivity
        link = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        return this
    }

    /**
     * Runs the main looper, its clock moving on with real time, until [condition] holds or
     * [timeoutMs] passes; returns whether it held.
     */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        var now = System.currentTimeMillis()
        val end = now + timeoutMs
        while (now < end) {
            idleFor(System.currentTimeMillis() - now)
            now = System.currentTimeMillis()
            if (condition()) {
                // Lets a screen that has just changed finish its transition (part of it runs off the
                // main thread) and lay out.
                val settled = System.currentTimeMillis() + 300
                while (System.currentTimeMillis() < settled) { idleFor(20); Thread.sleep(10) }
                return true
            }
            Thread.sleep(20)
        }
        return false
    }

    /** Like [waitFor], but moves the main looper's clock on faster, so frames and delays run sooner. */
    fun settle(condition: () -> Boolean): Boolean = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Runs the main looper for [ms], at least for a frame, so what changed has been laid out. */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(ms, 2 * 15L)))

    /** The current destination's id in the link's navigation graph. */
    fun destination(): Int? = link.get().findNavController(R.id.myNavHostFragment).currentDestination?.id

    /** The texts shown on screen, dialogs aside. */
    fun texts(): List<String> = visibleTexts(link.get().window.decorView)

    /** The shown text inputs under [view], in layout order. */
    fun inputs(view: View = link.get().window.decorView): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the shown view whose text is [text], or the nearest clickable view around it. */
    fun click(text: String, root: View = link.get().window.decorView) {
        var view: View? = findText(root, text)!!
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idleFor(0)
    }

    override fun close() {
        // Destroyed, not only finished: a live activity left by an earlier test would still observe
        // BelsaroLink's close event and take it first.
        if (::link.isInitialized) link.pause().stop().destroy()
        stub.close()
    }

    companion object {
        var config: LinkConfig? = null

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun findText(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
            else -> null
        }
    }
}
