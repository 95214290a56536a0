// Stand-in for ChatKit's ImageLoader: the app's callback that loads a URL into an ImageView.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Loads message images and author avatars for the chat holders.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url);
}
