/*
 * Shows the splash layout, injects and attaches its presenter, then asks the presenter to proceed,
 * which calls back to start the login screen after one second. attachView must run before proceed,
 * because proceed reaches this activity through the presenter's view.
 */
package com.drarero.befree_social.view.activity.splash;

import android.os.Bundle;
import android.os.Handler;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashView {
    private static final String TAG = "SplashActivity";

    @Inject
    SplashPresenter presenter;

    public static final String KEY_PUSH_CHANNEL = "channel";
    public static final String KEY_PUSH_COMMENT = "comment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_splash);

        presenter.attachView(this, this);
        presenter.proceed();
    }

    @Override
    public void openLogRegActivity() {
        // Runs on the main looper after 1000 ms. Extras from the launching intent, such as a push
        // channel and comment, are passed on to the login screen.
        new Handler(getMainLooper()).postDelayed(() -> {
            if (getIntent().getExtras() == null) {
                startActivity(LoginActivity.createIntent(this));
            } else {
                startActivity(LoginActivity.createIntent(this,
                    getIntent().getExtras().getString(SplashActivity.KEY_PUSH_CHANNEL),
                    getIntent().getExtras().getString(SplashActivity.KEY_PUSH_COMMENT)));
            }
            // Zero animations make the switch immediate, and finish drops the splash from the back
            // stack.
            overridePendingTransition(0, 0);
            finish();
        },1000);
    }
}
