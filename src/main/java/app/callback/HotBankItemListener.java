/*
 * Returns the tapped hot bank's name and id to the calling screen as an OK result, then closes the
 * bank picker.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.BankSortActivity;
import com.example.jiajiale.adapter.HotBankAdapter;

public class HotBankItemListener implements HotBankAdapter.OnItemClickListener {

    public final BankSortActivity activity;

    public HotBankItemListener(BankSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The position indexes the hot-bank list, which holds the first loaded banks, not the full
        // sorted list.
        intent.putExtra("data_return", BankSortActivity.getHotBanks(activity).get(position).getName());
        intent.putExtra("data_id", BankSortActivity.getHotBanks(activity).get(position).getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
