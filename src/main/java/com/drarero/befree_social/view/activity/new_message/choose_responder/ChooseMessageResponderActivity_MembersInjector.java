/*
 * Sets the activity's presenter field from a provider. injectMembers draws one presenter per call
 * and passes it to injectPresenter, which assigns the package-visible field directly.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseMessageResponderActivity_MembersInjector implements MembersInjector<ChooseMessageResponderActivity> {
  private final Provider<ChooseMessageResponderPresenter> presenterProvider;

  public ChooseMessageResponderActivity_MembersInjector(
      Provider<ChooseMessageResponderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseMessageResponderActivity> create(
      Provider<ChooseMessageResponderPresenter> presenterProvider) {
    return new ChooseMessageResponderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseMessageResponderActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Works only because the field has package access and this class shares its package.
   */
  public static void injectPresenter(ChooseMessageResponderActivity instance,
      ChooseMessageResponderPresenter presenter) {
    instance.presenter = presenter;
  }
}
