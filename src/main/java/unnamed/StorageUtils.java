package unnamed;

import com.obrario.bl.MyApp;

import java.io.File;

/** Where the app keeps its files: getCacheDir(name) is a folder of that name in the app's cache. */
public class StorageUtils {
    public static String getCacheDir(String name) {
        // This only builds the path; the folder is not created.
        return new File(MyApp.getInstance().getCacheDir(), name).getAbsolutePath();
    }
}
