/*
 * Runs the whole start path in one method: the launcher activity is resolved from the package
 * manager instead of being named, the looper is advanced until it hands over to the login screen,
 * and the run goes further only when a login property is given. Each step waits through
 * StubBackendRule's helpers, which run the main looper while the app's requests answer on other
 * threads, and each screen reached is dumped with screenText.
 */
package com.drarero.befree_social;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.feed.FeedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start on this machine (see README): starts the stand-in backend, points the app at
 * it, launches the manifest's launcher activity under Robolectric and prints what each screen it
 * reaches shows. With -Dlogin and -Dpassword it signs in on the login screen and goes on to the
 * main screen's feed. Named so that a plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * A new backend is started for each run and the app's preferences are pointed at it before
     * start() begins.
     */
    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = StubBackendRule.context();
        // The launch intent comes from the manifest, so the run follows whichever activity is
        // declared as launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        print(splash);

        // One second of looper time covers the launcher's delay; AppStartTest places that delay
        // above 900 and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginActivity login = nextActivity(splash, LoginActivity.class);
        print(login);

        // Without -Dlogin the run ends after printing the login form.
        String user = System.getProperty("login");
        if (user == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.loginEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.loginButton).performClick();
        waitUntil("the login's answer", () -> login.isFinishing()
                || shadowOf(login).peekNextStartedActivity() != null);
        // A login screen still open after its answer is printed again, so the output shows the
        // screen as the rejection left it.
        if (!login.isFinishing()) {
            print(login);
            return;
        }
        MainActivity main = nextActivity(login, MainActivity.class);
        // The feed counts as shown once the fragment tagged with FeedFragment's simple name has a
        // view whose first RecyclerView has at least one row laid out.
        waitUntil("the feed", () -> {
            Fragment feed = main.getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName());
            RecyclerView list = feed == null || feed.getView() == null ? null : findList(feed.getView());
            return list != null && list.getChildCount() > 0;
        });
        print(main);
    }

    /**
     * Depth-first in child order, the view itself included; gives the first RecyclerView found, or
     * null when there is none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Each screen is printed under a header with its class name, e.g. "=== LoginActivity",
     * followed by its visible texts, one per line.
     */
    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        System.out.print(screenText(screen));
    }
}
