/*
 * Login screen that either signs in automatically with stored credentials or lets the user submit
 * a login and password, then hands off to the main screen. onCreate injects the presenter, binds
 * the views and attaches itself to the presenter. It then tries auto-login when the network is up,
 * or skips straight to the main screen when it is not. The presenter calls back hideLoadingStub to
 * reveal the form after a failed or absent auto-login, and loginProceed once login succeeds.
 */
package com.drarero.befree_social.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {

    private static final String TAG = "LoginActivity";
    @Inject
    LoginPresenter presenter;

    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.loginEditText)
    EditText loginEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.loginButton)
    TextView loginButton;

    @BindView(R.id.loadingStub)
    FrameLayout loadingStub;

    /**
     * The channel and comment extras set by this overload are later forwarded by loginProceed to
     * the main screen after sign-in.
     */
    public static Intent createIntent(Context context, String channel, String comment) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("comment", comment);
        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before attachView below, since presenter is null until then.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_login);
        // Views are bound before the presenter is attached because tryAutoLogin may call
        // hideLoadingStub right away.
        ButterKnife.bind(this);
        presenter.attachView(this, this);

        // Offline, no login is attempted at all and the main screen opens directly.
        if (networkAvailable())
            presenter.tryAutoLogin();
        else offlineStart();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loginButton.setOnClickListener(view -> loginButtonClick());
    }

    public void loginButtonClick() {
        // Both fields must be non-empty to reach the presenter; an offline tap shows a fixed
        // message instead.
        if (networkAvailable())
            if (loginEditText.getText().toString().length() > 0
                    && passwordEditText.getText().toString().length() > 0)
                presenter.tryLogin(
                        loginEditText.getText().toString(),
                        passwordEditText.getText().toString());
            else
                Toast.makeText(this, R.string.login_message_wrong_fields, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginProceed() {
        // With no extras the plain main intent is used; otherwise channel and comment are passed
        // on, each null if the bundle lacks that key.
        if (getIntent().getExtras() == null)
            startActivity(MainActivity.createIntent(this));
        else {
            String comment = getIntent().getExtras().getString("comment");
            startActivity(MainActivity.createIntent(this, getIntent().getExtras().getString("channel"), comment));
        }
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    public void hideLoadingStub() {
        loadingStub.setVisibility(View.GONE);
    }

    public void offlineStart() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }
}
