/*
 * Handles a tap on a row of the group popup. The tapped group's id goes to each of the activity's
 * three listeners that is set. The adapter then marks that row as selected and redraws, the group
 * button shows the group's name, and the popup is dismissed.
 */
package app.callback;

import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.adapter.GroupListAdapter;
import com.example.jiajiale.bean.GroupBean;

public class GroupSelectListener implements GroupListAdapter.GroupItemClickListener {
    public final PublicClientsActivity activity;
    public final GroupListAdapter adapter;

    public GroupSelectListener(PublicClientsActivity activity, GroupListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the activity's group list directly, so that list must still hold the
        // entries the adapter showed when the row was tapped; each set listener gets the same id.
        if (activity.resultListener != null) {
            activity.resultListener.onResult(PublicClientsActivity.getGroupList(activity).get(position).getId());
        }
        if (activity.clientIdListener != null) {
            activity.clientIdListener.onClientId(PublicClientsActivity.getGroupList(activity).get(position).getId());
        }
        if (activity.groupIdListener != null) {
            activity.groupIdListener.onGroupId(PublicClientsActivity.getGroupList(activity).get(position).getId());
        }
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        PublicClientsActivity.getGroupButton(activity).setText(PublicClientsActivity.getGroupList(activity).get(position).getName());
        PublicClientsActivity.getGroupPopup(activity).dismiss();
    }
}
