package app.callbacks;

import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.fragment.FollowFragment;

/**
 * Stores the id passed back by {@link PublicClientsActivity} and triggers a refresh.
 */
public class FollowClientSelectListener implements PublicClientsActivity.ClientIdListener {

    public final FollowFragment fragment;

    public FollowClientSelectListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClientId(long groupid) {
        // Stored before autoRefresh() is called, so anything autoRefresh() starts sees the new group id.
        FollowFragment.setGroupId(fragment, groupid);
        FollowFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
