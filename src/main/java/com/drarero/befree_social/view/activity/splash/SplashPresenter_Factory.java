/*
 * Dagger factory for SplashPresenter. create returns one shared, stateless factory held in a
 * lazily loaded nested class, while each get builds a new presenter.
 */
package com.drarero.befree_social.view.activity.splash;

import dagger.internal.Factory;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  @Override
  public SplashPresenter get() {
    return newInstance();
  }

  public static SplashPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }

  private static final class InstanceHolder {
    private static final SplashPresenter_Factory INSTANCE = new SplashPresenter_Factory();
  }
}
