/*
 * Callbacks the presenter uses to leave the screen or reveal the form.
 */
package com.drarero.befree_social.view.activity.login;

import com.drarero.befree_social.view.mvp.BaseView;

public interface LoginView extends BaseView {

    void loginProceed();

    void hideLoadingStub();
}
