/*
 * Wraps a Koin bean definition in a FactoryInstanceFactory, which creates a new instance on each
 * resolution, and registers it in the module under the definition's primary type.
 */
package com.belsaro.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

public final class FactoryDefinitions {
  public static FactoryInstanceFactory registerFactory(BeanDefinition factory, Module module) {
    FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory<>(factory);
    module.indexPrimaryType(instanceFactory);
    return instanceFactory;
  }
}
