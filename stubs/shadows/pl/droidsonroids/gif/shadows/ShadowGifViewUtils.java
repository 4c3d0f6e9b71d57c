// Robolectric shadow standing in for the native GIF decoder of android-gif-drawable (libpl_droidsonroids_gif, which
// the JVM cannot load): a GifImageView's resource is not decoded as a GIF, so the view shows it as a plain drawable.
package pl.droidsonroids.gif.shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
