/*
 * Sets up app-wide static state in onCreate, before any activity runs: a Preferences wrapper over
 * the private "jiajiale" store, and the user object last saved under "usermessage".
 */
package com.example.jiajiale;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.jiajiale.bean.UserBean;

import app.main.core.util.SpUtils;

/**
 * The application: holds the logged-in user and the key/value settings the screens share.
 */
public class MyApplition extends Application {
    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static UserBean userBean;

    /**
     * Settings kept across starts: "token", "logintype" (logged in) and "guidance" (intro seen).
     */
    public static Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(getSharedPreferences("jiajiale", Context.MODE_PRIVATE));
        // The user saved at the last login or refresh, until MainActivity fetches it anew.
        userBean = (UserBean) SpUtils.readObject(this, "usermessage");
    }

    /**
     * A put/get wrapper over SharedPreferences for String and boolean values.
     */
    public static class Preferences {
        public final SharedPreferences sp;

        public Preferences(SharedPreferences sp) {
            this.sp = sp;
        }

        public void put(String key, Object value) {
            SharedPreferences.Editor editor = sp.edit();
            // Boolean values go in as booleans. Any other value is cast to String, so only String
            // or Boolean may be passed.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putString(key, (String) value);
            }
            // apply writes to disk in the background, but reads through get see the new value at
            // once.
            editor.apply();
        }

        /**
         * The stored value, or defaultValue when the key was never written.
         */
        public Object get(String key, Object defaultValue) {
            // getAll returns every stored entry, so a value comes back with the type it was put
            // with and callers cast it.
            Object value = sp.getAll().get(key);
            return value == null ? defaultValue : value;
        }
    }
}
