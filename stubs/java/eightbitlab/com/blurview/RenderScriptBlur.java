// Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview): the blur algorithm that
// BlurView takes; the stand-in BlurView draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;

/**
 * Blur algorithm handed to BlurView.setBlurAlgorithm.
 */
public class RenderScriptBlur {

    public RenderScriptBlur(Context context) {
    }
}
