/*
 * Checks the first screens against the stub backend: the splash delay, a login that reaches the
 * feed and saves its login, a rejected or incomplete login that stays on the form, and a saved
 * login that cannot reach the server and falls back to the form. Each test starts its screens
 * directly with Robolectric and uses waitUntil and nextActivity to run the main looper while
 * requests answer on background threads.
 */
package com.drarero.befree_social;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarero.befree_social.entities.pojo.LoginData;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.splash.SplashActivity;
import com.drarero.befree_social.view.fragments.feed.FeedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * A new backend is started for each test and the app's preferences are pointed at it before
     * the test body runs.
     */
    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void splashOpensLoginAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started after 900 ms, yet 100 ms more does start the login screen, so the
        // splash delay is more than 900 and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextActivity(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginOpensTheFeed() {
        LoginActivity login = logIn("petrov", "pass1234");
        MainActivity main = nextActivity(login, MainActivity.class);
        // Only the fragment's presence is required here, not its rows.
        waitUntil("the feed", () -> main.getSupportFragmentManager()
                .findFragmentByTag(FeedFragment.class.getSimpleName()) != null);
        // A new PreferencesManager reads back the login data that the successful login saved.
        assertEquals("petrov", StubBackendRule.preferences().getLoginData().getLogin());
    }

    @Test
    public void wrongPasswordAndEmptyFieldStayOnLogin() {
        LoginActivity login = logIn("petrov", "wrong");
        // The rejection toast comes only after the server answers, so it is awaited instead of
        // being checked right after the click.
        waitUntil("the message", () -> "Данные неверны".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.passwordEditText)).setText("");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.login_message_wrong_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void anAutoLoginThatCannotReachTheServerShowsTheForm() throws Exception {
        // Saved credentials with the backend already shut down make the opening screen's login
        // request fail.
        StubBackendRule.preferences().saveLoginData(new LoginData("petrov", "pass1234"));
        backend.backend().shutdown();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form counts as shown once the loading stub is gone.
        waitUntil("the form", () -> login.findViewById(R.id.loadingStub).getVisibility() == View.GONE);
        assertEquals("Login error", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /**
     * Opens a fresh login screen, fills both fields and taps the button, returning without waiting
     * for the answer.
     */
    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }
}
