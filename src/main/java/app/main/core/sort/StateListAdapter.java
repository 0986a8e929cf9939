package app.main.core.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.StateBean;

import java.util.List;

/**
 * Rows of the country or region picker: the name, under its sort letter where a letter's group
 * begins.
 */
public class StateListAdapter extends BaseAdapter {
    public Context context;
    public List<StateBean> states;

    public StateListAdapter(Context context, List<StateBean> states) {
        this.context = context;
        this.states = states;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_adapter_layout, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.sort_catalog);
        TextView name = convertView.findViewById(R.id.sort_name);
        String letters = states.get(position).getSortLetters();
        if (getPositionForSection(letters.charAt(0)) == position) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letters);
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(states.get(position).getLabel());
        return convertView;
    }

    /**
     * The position of the first entry whose sort letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
