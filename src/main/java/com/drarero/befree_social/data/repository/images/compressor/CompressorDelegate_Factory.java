/*
 * Dagger factory for CompressorDelegate. It holds a Context provider, and on every get it takes a
 * Context from that provider and builds the delegate through newInstance.
 */
package com.drarero.befree_social.data.repository.images.compressor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompressorDelegate_Factory implements Factory<CompressorDelegate> {
  private final Provider<Context> contextProvider;

  public CompressorDelegate_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CompressorDelegate get() {
    // Nothing is cached here, so each get returns a separate delegate built with whatever Context
    // the provider supplies at that moment.
    return newInstance(contextProvider.get());
  }

  public static CompressorDelegate_Factory create(Provider<Context> contextProvider) {
    return new CompressorDelegate_Factory(contextProvider);
  }

  public static CompressorDelegate newInstance(Context context) {
    return new CompressorDelegate(context);
  }
}
