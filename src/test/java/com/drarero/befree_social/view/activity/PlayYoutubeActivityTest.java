/*
 * Opens the video player for one video and checks how it reacts to being turned sideways. After
 * the landscape change the same activity instance stays in place, locks to sensor landscape and
 * keeps the video title on screen. On the main looper's clock it holds that lock for at least 2400
 * ms and returns to free sensor rotation by 2500 ms.
 */
package com.drarero.befree_social.view.activity;

import static com.drarero.befree_social.testing.StubBackendRule.context;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayYoutubeActivityTest {

    @Test
    public void turningToLandscapeGoesFullScreenAndFreesTheRotationLater() {
        ActivityController<PlayYoutubeActivity> controller = Robolectric.buildActivity(PlayYoutubeActivity.class,
                PlayYoutubeActivity.newInstance(context(), "stubVideo06")).setup();
        PlayYoutubeActivity player = controller.get();
        // Runs the main-looper work posted during setup, so the title is on screen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenText(player), screenText(player).contains("Видео stubVideo06"));

        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // configurationChange passes the change to the activity itself only when the activity
        // declares that it handles it; otherwise the controller recreates it. The same instance
        // here shows the player was not restarted.
        assertSame(player, controller.get());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertTrue(screenText(player).contains("Видео stubVideo06"));

        // The two steps bracket the release of the lock: it is still landscape at 2400 ms and free
        // rotation once 2500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());
    }
}
