/*
 * Handles a child tap in an expandable list of client sources: the chosen child's text goes back
 * to the caller as "fromtype" with RESULT_OK and the screen closes.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.example.jiajiale.activity.ClientFromActivity;

import java.util.List;

public class ClientFromChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ClientFromActivity activity;
    /**
     * A nested list in which each entry is one group's list of child strings, indexed first by
     * group and then by child position.
     */
    public final List groups;

    public ClientFromChildClickListener(ClientFromActivity activity, List groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        // For example, group 1 and child 2 read groups.get(1).get(2), and the cast requires that
        // child entries be Strings.
        intent.putExtra("fromtype", (String)((List)this.groups.get(groupPosition)).get(childPosition));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        // Returns false, so the click is reported as not handled even though the result is already
        // set.
        return false;
    }
}
