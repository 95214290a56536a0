// Stand-in for the old YouTube player API's YouTubePlayerInitListener
// (com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Gets the player once YouTubePlayerView.initialize has made it.
 */
public interface YouTubePlayerInitListener {

    void onInitSuccess(YouTubePlayer youTubePlayer);
}
