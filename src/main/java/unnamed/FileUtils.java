package unnamed;

import com.obrario.bl.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's own file folders (transcripts are written to "File").
 */
public class FileUtils {

    public static File getDir(String name) {
        File dir = new File(MyApp.getInstance().getFilesDir(), name);
        // The result is not checked. An existing folder is returned as it is.
        dir.mkdirs();
        return dir;
    }

    /**
     * Only the contents go. The folder itself stays.
     */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable folder. Nothing is deleted then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, because a folder can only be deleted once it is empty.
                clearDir(file);
            }
            file.delete();
        }
    }

    /** Adds the text as one line (UTF-8) at the end of the file, which is made when missing. */
    public static void appendLine(File file, String line) {
        // true opens the file for append.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged, and the line is lost.
            LogUtils.error("cannot write " + file, e);
        }
    }
}
