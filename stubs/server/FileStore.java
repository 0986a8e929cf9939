package server;

import java.util.HashMap;
import java.util.Map;

/**
 * Files the server hands out by URL path (the app package, pictures, uploads). Kept in
 * memory. The files that the API names by a numeric id (a lease's photos) get one from {@link #add}.
 * Callers hold the server's lock.
 */
public final class FileStore {

    private final Map<String, StoredFile> files = new HashMap<>();
    private long lastId;
    /** The URL paths of the files that have an id. */
    private final Map<Long, String> paths = new HashMap<>();

    /** Stores the bytes under a URL path such as "/download/app.apk" and returns the path. */
    String put(String path, byte[] data, String contentType) {
        files.put(path, new StoredFile(data, contentType));
        return path;
    }

    /** Stores the bytes like {@link #put} and returns the file's new numeric id (1, 2, ...). */
    long add(String path, byte[] data, String contentType) {
        put(path, data, contentType);
        paths.put(++lastId, path);
        return lastId;
    }

    /** The URL path of the file with this id, or null. */
    String path(long id) {
        return paths.get(id);
    }

    /** The id of the file stored under this URL path by {@link #add}, or null. */
    Long idOf(String path) {
        for (Map.Entry<Long, String> entry : paths.entrySet()) {
            if (entry.getValue().equals(path)) {
                return entry.getKey();
            }
        }
        return null;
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
