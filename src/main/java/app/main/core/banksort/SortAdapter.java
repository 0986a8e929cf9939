/*
 * Base adapter for the letter-sorted pickers, so subclasses only supply the row text. getView
 * shows a letter header on an entry when getPositionForSection finds it is the first with that
 * letter. The list must therefore already be sorted, with each letter's entries together.
 */
package app.main.core.banksort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jiajiale.R;

import java.util.List;

/**
 * Rows of a letter-sorted picker: the entry's name, under its sort letter where a letter's group
 * begins.
 */
public abstract class SortAdapter<T extends Sortable> extends BaseAdapter {
    public Context context;
    public List<T> entries;

    protected SortAdapter(Context context, List<T> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * The text of the entry's row.
     */
    protected abstract String nameOf(T entry);

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when ListView offers one, so every branch below must set both
        // views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_adapter_layout, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.sort_catalog);
        TextView name = convertView.findViewById(R.id.sort_name);
        String letters = entries.get(position).getSortLetters();
        // Each row runs a linear scan, and only the first character of the letters is compared.
        if (getPositionForSection(letters.charAt(0)) == position) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letters);
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(nameOf(entries.get(position)));
        return convertView;
    }

    /**
     * The position of the first entry whose sort letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
