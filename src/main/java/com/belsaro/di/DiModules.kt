/*
 * Wraps the core and feature registration lambdas into Koin modules.
 */
package com.belsaro.di

import org.koin.dsl.module

object DiModules {
  val coreModule = module {
    CoreModule.instance.invoke(this)
  }

  val featureModule = module {
    FeatureModule.instance.invoke(this)
  }
}
