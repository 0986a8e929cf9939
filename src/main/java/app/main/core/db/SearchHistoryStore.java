/*
 * Reads and writes the history as numbered string entries in one private preferences file.
 */
package app.main.core.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in SharedPreferences under the keys "0".."n-1", oldest at 0.
 */
public class SearchHistoryStore {
    public final SharedPreferences sp;

    public SearchHistoryStore(Context context) {
        sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /**
     * The entries, newest first.
     */
    public List<String> getAll() {
        List<String> entries = new ArrayList<>();
        // The count comes from every key in the file, so keys must form a run from 0: a gap reads
        // as "" and a key at or past the count is never read.
        for (int i = sp.getAll().size() - 1; i >= 0; i--) {
            entries.add(sp.getString(String.valueOf(i), ""));
        }
        return entries;
    }

    /**
     * The caller picks the index, and an existing index is overwritten.
     */
    public void put(int index, String text) {
        sp.edit().putString(String.valueOf(index), text).apply();
    }

    public void deleteAll() {
        sp.edit().clear().apply();
    }
}
