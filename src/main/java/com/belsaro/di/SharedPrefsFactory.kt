package com.belsaro.di

import com.belsaro.data.internal.SharedPrefsUtil

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds from the Android context, passing null and "BELSARO_ID" unchanged.
 */
object SharedPrefsFactory : (Scope, ParametersHolder) -> SharedPrefsUtil {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SharedPrefsUtil =
        SharedPrefsUtil(scope.androidContext(), null, "BELSARO_ID")
}
