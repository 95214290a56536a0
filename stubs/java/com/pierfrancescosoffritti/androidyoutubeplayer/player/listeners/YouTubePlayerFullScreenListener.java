// Stand-in for the old YouTube player API's YouTubePlayerFullScreenListener
// (com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Hears the player view enter and leave full screen.
 */
public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
