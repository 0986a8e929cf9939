package app.main.core.banksort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jiajiale.R;

import java.util.List;

import app.main.core.model.BankBean;

/**
 * Rows of the bank picker: the bank name, under its sort letter where a letter's group begins.
 */
public class BankAdapter extends BaseAdapter {
    public Context context;
    public List<BankBean> banks;

    public BankAdapter(Context context, List<BankBean> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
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
        String letters = banks.get(position).getSortLetters();
        if (getPositionForSection(letters.charAt(0)) == position) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(letters);
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(banks.get(position).getName());
        return convertView;
    }

    /**
     * The position of the first bank whose sort letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < banks.size(); i++) {
            if (banks.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
