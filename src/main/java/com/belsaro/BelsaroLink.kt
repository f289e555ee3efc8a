package com.belsaro

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsaro.di.KoinHolder
import com.belsaro.ui.utils.Event

/**
 * Entry point of Belsaro Link.
 */
class BelsaroLink private constructor() {
    companion object {
        /**
         * Belsaro Link Android version
         */
        const val version = "5.2.0"

        /**
         * LiveData hands its last value to each new observer, so a close request can reach a later
         * activity; the Event wrapper lets that stale request be skipped once handled.
         */
        private val _closeSdkEvent = MutableLiveData<Event<Unit>>()
        internal val closeSdkEvent: LiveData<Event<Unit>> = _closeSdkEvent

        /**
         * Closes a running Belsaro Link.
         */
        fun close() {
            _closeSdkEvent.value = Event(Unit)
        }

        /**
         * Action to start BelsaroLink which is launched on top of current activity.
         *
         * @param context activity
         * @param config object which represents [LinkConfig] input params
         */
        @Suppress("unused")
        fun start(context: Context, config: LinkConfig) {
            // The session must be in Koin before the activity starts, because the activity injects
            // LinkSession from it.
            val scope = LinkSession(config)
            KoinHolder.startKoin(context, scope)
            val intent = BelsaroMainActivity.createIntent(context = context)
            context.startActivity(intent)
        }
    }
}
