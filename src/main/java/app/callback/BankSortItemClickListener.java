/*
 * Turns a tap on a bank row into an activity result holding that bank's name under "data_return"
 * and its id under "data_id", then closes the bank picker so the caller receives both.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.main.core.model.BankBean;
import com.example.jiajiale.activity.BankSortActivity;

public class BankSortItemClickListener implements AdapterView.OnItemClickListener {
    public final BankSortActivity activity;

    public BankSortItemClickListener(BankSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tapped position is shifted down by one before indexing the bank list, so list row 1
        // reads the first bank and row 2 the second.
        intent.putExtra("data_return", ((BankBean) BankSortActivity.getAllBanks(activity).get(position - 1)).getName());
        intent.putExtra("data_id", ((BankBean) BankSortActivity.getAllBanks(activity).get(position - 1)).getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
