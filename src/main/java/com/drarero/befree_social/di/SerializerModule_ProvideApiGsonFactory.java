/*
 * Adapts SerializerModule.provideApiGson to Dagger's Factory interface. get() delegates to the
 * static helper, which calls the module and rejects a null result. The module builds a new
 * GsonBuilder on each call, so every get() yields a fresh Gson instance.
 */
package com.drarero.befree_social.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializerModule_ProvideApiGsonFactory implements Factory<Gson> {
  private final SerializerModule module;

  public SerializerModule_ProvideApiGsonFactory(SerializerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideApiGson(module);
  }

  public static SerializerModule_ProvideApiGsonFactory create(SerializerModule module) {
    return new SerializerModule_ProvideApiGsonFactory(module);
  }

  public static Gson provideApiGson(SerializerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiGson());
  }
}
