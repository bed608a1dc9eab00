package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the splash screen's ad service (its SDK is not to be had here). Like the SDK it
 * fills the splash's ad view and then reports the loaded picture; the picture is the app's own
 * ad placeholder (R.drawable.splash_ad), delivered on the main thread after the current frame.
 */
public class AdManager {
    public final ImageView adView;

    public AdManager(ImageView adView) {
        this.adView = adView;
    }

    public interface Callback {
        void onLoaded(Drawable ad);
    }

    public void load(android.content.Context context, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable ad = ContextCompat.getDrawable(context, com.obrario.bl.R.drawable.splash_ad);
            adView.setImageDrawable(ad);
            callback.onLoaded(ad);
        });
    }
}
