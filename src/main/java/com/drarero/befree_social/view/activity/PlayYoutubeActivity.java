/*
 * Plays one video in a YouTube player view, whose id arrives as the "url" intent extra that
 * newInstance sets. onCreate reads the extra and wires fullscreen and lifecycle handling through
 * setupPlayer. It then initializes the player and loads the video once the player reports ready.
 * Fullscreen and rotation drive each other: entering or leaving fullscreen pins the orientation
 * for 2.5 seconds, and a landscape or portrait configuration change enters or exits fullscreen.
 * The shared handler holds the pending unlock, and onDestroy drops it before releasing the player.
 */
package com.drarero.befree_social.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drarero.befree_social.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public class PlayYoutubeActivity extends AppCompatActivity {

    private YouTubePlayerView youtubePlayerView;
    private String youtubeUrl;

    /**
     * Main-looper handler that holds at most one pending orientation unlock, posted by
     * changeScreenOrientation.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The "url" key must match the key onCreate reads back.
     */
    public static Intent newInstance(Context context, String url) {
        Intent intent = new Intent(context, PlayYoutubeActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_youtube);

        youtubeUrl = getIntent().getStringExtra("url");

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        setupPlayer();
        youtubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The extra string goes unchanged to loadVideo as the video id, and
                        // playback starts at second 0.
                        String videoId = youtubeUrl;
                        initializedYouTubePlayer.loadVideo(videoId, 0);
                    }
                });
            }
        }, true);
    }

    private void setupPlayer() {
        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        });
        // Registering the view as a lifecycle observer lets it react to the activity's lifecycle
        // events without explicit calls here.
        getLifecycle().addObserver(youtubePlayerView);
    }

    /**
     * Pins the requested orientation so the screen matches the fullscreen state, then hands
     * rotation back to the sensor after 2500 ms. Earlier callbacks are removed first so only the
     * latest unlock survives: two toggles 1 s apart give one unlock 2.5 s after the second.
     */
    void changeScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR), 2500);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        System.out.println("PLAYYOUTUBE_EVENT Land-2 Portr-1 \u2014 " + newConfig.orientation);

        // Landscape (2) enters fullscreen and portrait (1) exits it; any other value, such as
        // undefined, changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youtubePlayerView.exitFullScreen();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending unlock so it cannot run on the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        youtubePlayerView.release();
    }
}
