package unnamed;

import com.obrario.bl.R;

/**
 * The app's styleable attribute sets, read by its custom views.
 */
public class AttrIds {
    public static class Styleable {
        // index 0: cacheDBName, the preference file that keeps the view's input history
        public static final int[] ClearAutoCompletedEditText = R.styleable.ClearAutoCompletedEditText;
    }
}
