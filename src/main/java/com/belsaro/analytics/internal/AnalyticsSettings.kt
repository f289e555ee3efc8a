package com.belsaro.analytics.internal

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the [EventsApi] for the production or the development events host. The system property
 * `belsaro.events.url` replaces the host, so runs and tests post to a local server.
 */
internal class AnalyticsSettings(isProduction: Boolean) {

    val eventsApi: EventsApi = Retrofit.Builder()
        .baseUrl(
            System.getProperty("belsaro.events.url")
                ?: if (isProduction) "https://events.provider.example/" else "https://events-develop.provider.example/"
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(EventsApi::class.java)
}
