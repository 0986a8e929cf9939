/*
 * Stores Serializable objects as Base64 text in one private SharedPreferences file, one key per
 * object. saveObject serializes and encodes, and readObject decodes with the same NO_WRAP flag and
 * deserializes. contains and clear act on the key alone.
 */
package app.main.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps whole objects (the user, cached lists) across starts: each key holds one serialized
 * object in one SharedPreferences file.
 */
public class SpUtils {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("objects", Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, Serializable object, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // close flushes the object stream's buffer; reading the bytes before it could miss the
            // tail of the object.
            out.close();
            // apply updates the in-memory map at once and writes to disk later, so a readObject
            // right after this sees the new value.
            store(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            // A field that cannot be serialized raises an IOException, which is turned here into
            // an unchecked exception naming the key.
            throw new IllegalArgumentException("cannot save " + key, e);
        }
    }

    /**
     * The object saved under key, or null when there is none or it no longer reads.
     */
    public static Object readObject(Context context, String key) {
        String saved = store(context).getString(key, null);
        if (saved == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A class that has changed since saving fails to read and yields null, the same as a
            // missing key.
            return null;
        }
    }

    public static boolean contains(Context context, String key) {
        // True for any stored key, even one whose value no longer reads.
        return store(context).contains(key);
    }

    public static void clear(Context context, String key) {
        store(context).edit().remove(key).apply();
    }
}
