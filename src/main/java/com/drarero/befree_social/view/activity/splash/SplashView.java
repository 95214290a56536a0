/*
 * View contract the splash presenter uses to start the login flow.
 */
package com.drarero.befree_social.view.activity.splash;

import com.drarero.befree_social.view.mvp.BaseView;

public interface SplashView extends BaseView {
    void openLogRegActivity();
}
