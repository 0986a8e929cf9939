/*
 * Returns the absolute path of the picture folder on shared storage, and creates any missing
 * folders on each call.
 */
package app.main.core.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its pictures: the photos the camera takes and the compressed copies the
 * picture selector makes before an upload.
 */
public class FileUtils {

    /**
     * The app's picture folder on the shared storage, made when missing; ends without a slash.
     */
    public static String getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jiajiale/images");
        // mkdirs leaves an existing folder alone, so repeated calls are harmless.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
