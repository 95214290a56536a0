/*
 * Dagger member injector for FirebaseService. It keeps a PreferencesManager provider and, on each
 * injectMembers call, takes an instance from it and assigns it to the service's prefs field.
 */
package com.drarero.befree_social.view;

import com.drarero.befree_social.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseService_MembersInjector implements MembersInjector<FirebaseService> {
  private final Provider<PreferencesManager> prefsProvider;

  public FirebaseService_MembersInjector(Provider<PreferencesManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FirebaseService> create(
      Provider<PreferencesManager> prefsProvider) {
    return new FirebaseService_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(FirebaseService instance) {
    // Calls get on every injection, so whether services share one instance depends on the
    // provider's scope.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(FirebaseService instance, PreferencesManager prefs) {
    // Direct field assignment works because prefs is package-private and this class is in the same
    // package.
    instance.prefs = prefs;
  }
}
