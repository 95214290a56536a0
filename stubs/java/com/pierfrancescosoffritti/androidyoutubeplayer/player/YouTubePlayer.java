// Stand-in for the old YouTube player API's YouTubePlayer
// (com.pierfrancescosoffritti.androidyoutubeplayer.player): records the video it is given and
// reports to its listeners; playing the video is a renderer's work.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Player made by YouTubePlayerView. It is ready once the view is attached, and shows the id of
 * the loaded video in its view.
 */
public class YouTubePlayer {

    public static final int PLAYING = 1;

    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts the video; the stand-in shows its id and ignores startSeconds.
     */
    public void loadVideo(String videoId, float startSeconds) {
        view.showVideo(videoId);
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(PLAYING);
        }
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    void release() {
        listeners.clear();
    }
}
