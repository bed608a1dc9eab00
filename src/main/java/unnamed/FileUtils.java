package unnamed;

import com.obrario.bl.MyApp;

import java.io.File;

/**
 * The app's own file folders (transcripts are written to "File").
 */
public class FileUtils {

    public static File getDir(String name) {
        File dir = new File(MyApp.getInstance().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file);
            }
            file.delete();
        }
    }
}
