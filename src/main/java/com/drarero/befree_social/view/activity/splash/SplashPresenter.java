/*
 * Splash presenter whose proceed tells the attached view to open login; attachView must come
 * first.
 */
package com.drarero.befree_social.view.activity.splash;

import com.drarero.befree_social.view.mvp.BasePresenter;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashView> {

    @Inject
    public SplashPresenter() {
    }

    public void proceed() {
        getView().openLogRegActivity();
    }

}
