package com.belsaro.di

import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.UiEventsDispatcher
import com.belsaro.common.sentry.DeviceInfo
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.NetworkTimeouts
import com.belsaro.data.network.services.LinkService
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.client.ClientUseCase
import com.belsaro.domain.usecase.connection.ConnectionUseCase2
import com.belsaro.domain.usecase.dds.DdsUseCase2
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import com.belsaro.ui.global.AccountPartnerResolver
import com.belsaro.ui.global.AppState
import okhttp3.OkHttpClient
import org.koin.core.module.Module

/**
 * Shared infrastructure and use cases, which DiModules turns into a Koin module.
 */
object CoreModule {
  /**
   * A single gives one instance per Koin container, built on first lookup. The use cases are
   * factories, so each caller gets a fresh one. LinkService is bound to its interface type, so
   * callers must request it as LinkService.
   */
  val instance: Module.() -> Unit = {
    single { AppState() }
    single { LinkApiClient() }

    single { UiEventsDispatcher() }
    single { AnalyticsTracker() }
    single { ConnectionEventReporter() }
    single { LinkEventTracker() }

    single { ClientContext() }
    single { NetworkTimeouts() }

    single { OkHttpClient() }
    single<LinkService> { DataModule.createLinkService() }
    single { DeviceInfo() }
    single { SharedPrefsUtil() }
    single { ExceptionHandler() }

    single { SearchUseCases() }
    single { AccountPartnerResolver() }

    factory { FormUseCase() }
    factory { ClientUseCase() }
    factory { AccountUseCase() }
    factory { DdsUseCase2() }
    factory { ConnectionUseCase2() }
  }
}
