/*
 * Supplies a PreferencesManager to the Dagger graph. On each get() call it pulls a Context and a
 * Gson from their providers and hands them to PrefManagerModule.providePrefManager. The static
 * providePrefManager helper wraps that call in a null check, so a null from the module fails at
 * injection time rather than later.
 */
package com.drarero.befree_social.di;

import android.content.Context;

import com.google.gson.Gson;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefManagerModule_ProvidePrefManagerFactory implements Factory<PreferencesManager> {
  private final PrefManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PrefManagerModule_ProvidePrefManagerFactory(PrefManagerModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    // Nothing is cached here: every call asks both providers again and runs the module method
    // again.
    return providePrefManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static PrefManagerModule_ProvidePrefManagerFactory create(PrefManagerModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PrefManagerModule_ProvidePrefManagerFactory(module, contextProvider, gsonProvider);
  }

  public static PreferencesManager providePrefManager(PrefManagerModule instance, Context context,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefManager(context, gson));
  }
}
