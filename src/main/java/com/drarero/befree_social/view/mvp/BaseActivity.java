/*
 * Base activity that implements BaseView with toast messages and a logout path to the login
 * screen. It also adds shared helpers for fragment navigation, hiding the keyboard and checking
 * connectivity. Fragments always go into R.id.container, tagged with their simple class name.
 */
package com.drarero.befree_social.view.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarero.befree_social.R;
import com.drarero.befree_social.view.activity.login.LoginActivity;

public class BaseActivity extends AppCompatActivity implements BaseView {
    public void initTransaction(Fragment fragment, boolean isAdd) {
        hideSoftKeyboard();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // With isAdd the fragment goes on top of the current one and onto the back stack, so Back
        // returns to it; otherwise it replaces the current fragment with no back stack entry.
        if (isAdd) {
            transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        } else {
            transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    public void hideSoftKeyboard() {
        // Does nothing when no view has focus or its window token is gone, since hiding needs that
        // token.
        View view = getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }

    public boolean networkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Only a connected active network counts; a missing service or no active network gives
        // false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void showMessage(String message) {
        // The inflated toast_info layout replaces the toast's default view, so the text is set on
        // its messageText view; the y offset of -50 lifts the toast from center.
        View layout = LayoutInflater.from(this).inflate(R.layout.toast_info, null, false);
        ((TextView) layout.findViewById(R.id.messageText)).setText(message);
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -50);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void showMessage(int message) {
        showMessage(getString(message));
    }

    @Override
    public void logout() {
        // The login screen opens on top of this activity, which is not finished here.
        startActivity(LoginActivity.createIntent(this));
        Toast.makeText(this, "Соединение разорвано, пожалуйста, авторизуйтесь заново", Toast.LENGTH_LONG).show();
    }
}
