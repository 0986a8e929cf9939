package server;

import java.util.HashMap;
import java.util.Map;

/**
 * Files the server hands out by URL path (the app package now; uploads later). Kept in memory.
 * Callers hold the server's lock.
 */
public final class FileStore {

    private final Map<String, StoredFile> files = new HashMap<>();

    /** Stores the bytes under a URL path such as "/download/app.apk" and returns the path. */
    String put(String path, byte[] data, String contentType) {
        files.put(path, new StoredFile(data, contentType));
        return path;
    }

    StoredFile get(String path) {
        return files.get(path);
    }

    /** One stored file. */
    static final class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }
}
