/*
 * Makes every implementing class resolve dependencies from KoinHolder's shared instance.
 */
package com.belsaro.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface BelsaroComponent : KoinComponent {
    override fun getKoin(): Koin {
        return KoinHolder.koin
    }
}
