/*
 * Resolves a picture URI to a readable local path in three tries: it takes a file path as it is,
 * then asks the content provider for its data column, else copies the stream into the cache
 * folder.
 */
package app.main.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns what the picture selector returns into a file that can be uploaded.
 */
public class UriUtils {

    /**
     * The file path behind uri: a plain path or a file: URI as it stands; a content: URI by the
     * media store's data column, or else by a copy of its bytes in the cache folder. Null when it
     * cannot be read.
     */
    public static String getRealPath(Uri uri, Context context) {
        String scheme = uri.getScheme();
        // No scheme means the string was a bare path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The column can be null or name a file the app cannot read; both cases fall through
            // to the copy.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No data column for this provider: fall back to a copy.
        }
        // The millisecond name keeps copies from different calls apart; the copies stay in the
        // cache folder after use.
        File copy = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // A provider that gives no stream yields null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
