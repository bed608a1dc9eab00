package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's way to Glide: the shared instance, and loading a url into a view with a placeholder
 * that also stands in when the url fails.
 */
public class ImageLoader {
    /**
     * Hands back Glide's shared instance for this context.
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static void load(ImageView view, String url, int placeholder) {
        // The placeholder shows while the url loads and stays there if loading fails.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
