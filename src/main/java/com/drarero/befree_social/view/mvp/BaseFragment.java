/*
 * Fragment counterpart of BaseActivity: it implements BaseView with plain toasts and a logout
 * path, and adds connectivity and soft keyboard helpers that act through the host activity. Most
 * helpers use requireContext or requireActivity, so they must be called while the fragment is
 * attached.
 */
package com.drarero.befree_social.view.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarero.befree_social.view.activity.login.LoginActivity;

public class BaseFragment extends Fragment implements BaseView {
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int message) {
        showMessage(getString(message));
    }

    public boolean networkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void hideSoftKeyboard() {
        // Focus is read from the host activity, so the keyboard is hidden whichever view in that
        // window holds it.
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }

    public void showSoftKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Showing the keyboard is posted to the main looper with a 100 ms delay instead of
                // run at once; it is skipped when nothing has focus.
                new Handler(Looper.getMainLooper()).postDelayed(() -> inputMethodManager.showSoftInput(view, 0), 100);
            }
        }
    }

    @Override
    public void logout() {
        // Same as BaseActivity.logout: the login screen opens over the host activity, which stays
        // in place.
        startActivity(LoginActivity.createIntent(requireActivity()));
        Toast.makeText(requireContext(), "Соединение разорвано, пожалуйста, авторизуйтесь заново", Toast.LENGTH_LONG).show();
    }
}
