package server;

import java.util.HashMap;
import java.util.Map;

/**
 * Files the server hands out by URL path (the app package, pictures; uploads later). Kept in
 * memory. The files that the API names by a numeric id (a lease's photos) get one from {@link #add}.
 * Callers hold the server's lock.
 */
public final class FileStore {

    private final Map<String, StoredFile> files = new HashMap<>();
    private long lastId;

    /** Stores the bytes under a URL path such as "/download/app.apk" and returns the path. */
    String put(String path, byte[] data, String contentType) {
        files.put(path, new StoredFile(data, contentType));
        return path;
    }

    /** Stores the bytes like {@link #put} and returns the file's new numeric id (1, 2, ...). */
    long add(String path, byte[] data, String contentType) {
        put(path, data, contentType);
        return ++lastId;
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
