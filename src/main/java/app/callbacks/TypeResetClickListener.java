package app.callbacks;

import android.view.View;

import com.example.jiajiale.fragment.QueryFragment;

/**
 * Resets the type popup's staged choices. It does not touch the active filters and does not
 * reload.
 */
public class TypeResetClickListener implements View.OnClickListener {
    public final QueryFragment fragment;

    public TypeResetClickListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The default rows are 2, 5 and 10, and the type indices set below must match them.
        QueryFragment.getTypeOneAdapter(fragment).setSelectedPosition(2);
        QueryFragment.getTypeOneAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getTypeTwoAdapter(fragment).setSelectedPosition(5);
        QueryFragment.getTypeTwoAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getTypeThreeAdapter(fragment).setSelectedPosition(10);
        QueryFragment.getTypeThreeAdapter(fragment).notifyDataSetChanged();
        // The staged filter values go back to 0, the unfiltered value.
        QueryFragment.setAddressIndex(fragment, 0);
        QueryFragment.setMoneyIndex(fragment, 0);
        QueryFragment.setSortIndex(fragment, 0);

        QueryFragment.setTypeOneIndex(fragment, 2);
        QueryFragment.setTypeTwoIndex(fragment, 5);
        QueryFragment.setTypeThreeIndex(fragment, 10);
    }
}
