/*
 * Returns the tapped entry's label to the caller as an OK result and closes the list screen.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.jiajiale.activity.StateListActivity;

public class StateItemClickListener implements AdapterView.OnItemClickListener {

    public final StateListActivity activity;

    public StateItemClickListener(StateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // Row 0 of the list view is a header, so row n maps to state n - 1; tapping row 3 returns
        // the label at index 2.
        intent.putExtra("data_return", StateListActivity.getStates(activity).get(position - 1).getLabel());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
