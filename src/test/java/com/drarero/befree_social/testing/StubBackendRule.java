package com.drarero.befree_social.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.di.NetworkModule;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;

import com.google.gson.Gson;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

/**
 * Starts the stand-in backend for each test and points the app at it through the "Main"
 * preferences (BASE_URL, SOCKETS_URL), the way a run on this machine does. Also drives the
 * Robolectric main looper while the app's requests run on their own threads.
 */
public class StubBackendRule extends ExternalResource {

    private static final long TIMEOUT_MS = 20000;

    private StubBackend backend;

    /**
     * Runs the app's Schedulers.io() work, counting the tasks not yet finished, so a test can
     * wait for the requests a screen starts on its own.
     */
    private final ExecutorService io = Executors.newCachedThreadPool();
    private final AtomicInteger running = new AtomicInteger();

    @Override
    protected void before() throws Throwable {
        Scheduler counted = Schedulers.from(task -> {
            running.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> counted);
        backend = new StubBackend();
        String baseUrl = backend.start();
        context().getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                .putString("BASE_URL", baseUrl)
                .putString("SOCKETS_URL", backend.socketsUrl("1000", "10000000"))
                .commit();
    }

    @Override
    protected void after() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        io.shutdownNow();
        try {
            backend.shutdown();
        } catch (Exception ignored) {
        }
    }

    public StubBackend backend() {
        return backend;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static PreferencesManager preferences() {
        return new PreferencesManager(context(), new Gson());
    }

    /**
     * Runs what is due on the main looper until the condition holds, giving the app's background
     * requests time to answer.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every background task the app started has finished and its answer has been
     * handed to the main thread, including the requests those answers start.
     */
    public void waitForRequests() {
        waitUntil("the app's requests", () -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Waits for the activity to start the given screen, then creates and shows it the way the
     * system would.
     */
    public static <T extends Activity> T nextActivity(Activity from, Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Leaves the state that logging in and opening the main screen leave, for screens tested on
     * their own: the token LoginPresenter saves, and the profile MainPresenter saves.
     */
    public void signIn(String login) {
        PreferencesManager preferences = preferences();
        preferences.saveToken(backend.getStore().login(login, "pass1234"));
        User user = api().getCurrentUser(preferences.getToken()).blockingFirst().body().getData();
        preferences.saveUserData(user);
        preferences.saveUserId(user.getId());
        preferences.saveUserDepartmentId(user.getUserDepartment().getId());
    }

    /**
     * Logs in on the login screen as a user does and returns the main screen it opens.
     */
    public static MainActivity logIn(String login) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.loginEditText)).setText(login);
        ((EditText) screen.findViewById(R.id.passwordEditText)).setText("pass1234");
        screen.findViewById(R.id.loginButton).performClick();
        return nextActivity(screen, MainActivity.class);
    }

    /**
     * The app's REST client pointed at the stand-in, to fetch the objects a screen is started with
     * the way the screen before it got them.
     */
    public static BsnApi api() {
        NetworkModule network = new NetworkModule();
        return network.provideBsnApi(network.provideRetrofitRxApi(preferences(),
                network.provideOkhttpClient(), new Gson()));
    }

    /**
     * Scrolls the list to the row and gives its view, once it is laid out.
     */
    public static View row(RecyclerView list, int position) {
        for (int frame = 0; frame < 50; frame++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
        }
        throw new AssertionError("No row " + position);
    }

    /**
     * Taps the view and lets the main looper run, as ButterKnife's click listeners take one tap
     * per looper turn.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The texts a screen shows, in view order: every visible TextView (buttons and fields
     * included), hints of empty fields in brackets.
     */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                text.append(textView.getText()).append('\n');
            } else if (textView instanceof EditText && textView.getHint() != null) {
                text.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
