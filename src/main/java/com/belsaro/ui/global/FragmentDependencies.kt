/*
 * Gives a fragment a lazily built SearchResultNavigator whose collaborators are resolved from Koin
 * on first access. AppState, AnalyticsTracker and ExceptionHandler come by injection, and the
 * search and form view models are scoped to the host activity.
 */
package com.belsaro.ui.global

import androidx.fragment.app.Fragment
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

internal fun Fragment.lazyDependencies() = lazy {
    val appStateContext = inject<AppState>().value
    val analyticsTracker = inject<AnalyticsTracker>().value
    // These are activity-scoped, so sibling fragments share these instances; resolving them needs
    // the fragment attached, hence the deferral.
    val searchViewModel = getActivityViewModel<SearchViewModel>()
    val formViewModel = getActivityViewModel<FormViewModel>()
    val exceptionHandler = inject<ExceptionHandler>().value

    SearchResultNavigator(appStateContext, analyticsTracker, searchViewModel, formViewModel, exceptionHandler)
}
