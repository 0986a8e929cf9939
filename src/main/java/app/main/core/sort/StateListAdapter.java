/*
 * Gives StateBean's label as the row text; SortAdapter does the rest.
 */
package app.main.core.sort;

import android.content.Context;

import com.example.jiajiale.bean.StateBean;

import java.util.List;

import app.main.core.banksort.SortAdapter;

/**
 * Rows of the country or region picker: the name, under its sort letter where a letter's group
 * begins.
 */
public class StateListAdapter extends SortAdapter<StateBean> {

    public StateListAdapter(Context context, List<StateBean> states) {
        super(context, states);
    }

    /**
     * StateBean must be Sortable, as SortAdapter's type bound requires.
     */
    @Override
    protected String nameOf(StateBean state) {
        return state.getLabel();
    }
}
