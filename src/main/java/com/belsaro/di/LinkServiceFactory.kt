/*
 * Creates the LinkService implementation from a Retrofit instance. Retrofit is built from the
 * session's API host and the OkHttpClient in the Koin scope, with Gson for JSON. Each invocation
 * builds a new Retrofit.
 */
package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.data.network.services.LinkService

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LinkServiceFactory : (Scope, ParametersHolder) -> LinkService {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkService =
        initRetrofit(
            config = scope.get(),
            httpClient = scope.get()
        ).create(LinkService::class.java)

    private fun initRetrofit(
        config: LinkSession,
        httpClient: OkHttpClient
    ): Retrofit {
        // Retrofit rejects a base URL without a trailing slash, so one is appended: "host" becomes
        // "host/", and paths such as link/v2/accounts then resolve under it.
        return Retrofit.Builder()
            .baseUrl(
                if (!config.apiHost.endsWith("/")) "${config.apiHost}/"
                else config.apiHost
            )
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }
}
