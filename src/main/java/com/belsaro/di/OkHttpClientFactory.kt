package com.belsaro.di

import com.belsaro.common.extensions.setLoggingEnabled
import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.NetworkTimeouts
import com.belsaro.data.network.interceptors.RetryInterceptor
import com.belsaro.data.network.interceptors.SyncRetryInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Collections

/**
 * Factory responsible for creating an instance of [OkHttpClient].
 *
 * - Adds the [SyncRetryInterceptor], [RetryInterceptor] and [HeadersInterceptor] interceptors.
 * - Uses the [ClientContext] and [NetworkTimeouts] to configure headers and timeouts.
 * - Checks whether the application package belongs to the demo app and passes
 *   the result to `setLoggingEnabled`.
 * - Restricts the protocols to HTTP/1.1.
 */

object OkHttpClientFactory : (Scope, ParametersHolder) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val apiConfig: NetworkTimeouts = scope.get()
        val headers: ClientContext = scope.get()
        val context = scope.androidContext()
        val module = DiModules.coreModule

        val builder = OkHttpClient.Builder()

        // Uses contains rather than equals, so any package name that includes this string turns
        // logging on.
        val isDemoApp = context.applicationContext.packageName.contains(
            "com.belsaro.demo"
        )

        // Interceptors run in the order added, so HeadersInterceptor comes after both retry
        // interceptors and applies headers and timeouts to each request they pass on.
        builder.addInterceptor(SyncRetryInterceptor())
            .addInterceptor(RetryInterceptor())
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .setLoggingEnabled(isDemoApp)

        builder.addInterceptor(interceptor = HeadersInterceptor(headers, apiConfig))

        return builder.build()
    }

}
