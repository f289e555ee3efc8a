/*
 * Declares the shared services and use cases that Koin hands out across the app. Entries made with
 * single give one instance per Koin container, built on first request and reused afterwards; the
 * five use-case entries use factory, so each injection builds a new object. A type argument such
 * as LinkService or ExceptionHandler binds the entry under that type, and callers must request
 * that type to get it.
 */
package com.belsaro.di

import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.services.LinkService
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.client.ClientUseCase
import com.belsaro.domain.usecase.connection.ConnectionUseCase
import com.belsaro.domain.usecase.dds.DdsUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import org.koin.core.module.Module

object CoreModule {
  /**
   * Kept as a receiver lambda rather than a built module, so the definitions land in whichever
   * Module invokes it.
   */
  val instance: Module.() -> Unit = {
    single(definition = GlobalUiStateDefinition.instance)
    single(definition = BelsaroApiDefinition.instance)

    single(definition = AnalyticsDefinition.instance)
    single(definition = AnalyticsClientDefinition.instance)
    single(definition = AnalyticsServiceFactory)
    single(definition = AnalyticsTrackerFactory)

    single(definition = NetworkHeadersFactory)
    single(definition = ApiConfigFactory)

    single(definition = OkHttpClientFactory)
    single<LinkService>(definition = LinkServiceFactory)
    single(definition = SentryClientFactory)
    single(definition = SharedPrefsFactory)
    single<ExceptionHandler>(definition = SentryReporterFactory)

    single<SearchUseCases>(definition = SearchUseCaseFactory)
    single(definition = GlobalStateFactory)

    factory<FormUseCase>(definition = FormUseCaseDefinition.instance)
    factory<ClientUseCase>(definition = ClientUseCaseDefinition.instance)
    factory<AccountUseCase>(definition = AccountUseCaseDefinition.instance)
    factory<DdsUseCase>(definition = DdsUseCaseDefinition.instance)
    factory<ConnectionUseCase>(definition = ConnectionUseCaseDefinition.instance)
  }
}
