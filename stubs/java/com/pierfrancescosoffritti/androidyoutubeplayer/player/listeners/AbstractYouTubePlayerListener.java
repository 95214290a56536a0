// Stand-in for the old YouTube player API's AbstractYouTubePlayerListener
// (com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Player events; override the ones needed.
 */
public abstract class AbstractYouTubePlayerListener {

    /**
     * The player can take videos now.
     */
    public void onReady() {
    }

    /**
     * The player's state changed, as YouTubePlayer.PLAYING.
     */
    public void onStateChange(int state) {
    }
}
