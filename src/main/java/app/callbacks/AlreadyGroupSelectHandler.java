/*
 * Takes the group id delivered through PublicClientsActivity.GroupIdListener, stores it on
 * AlreadyFragment and starts that fragment's refresh layout refreshing.
 */
package app.callbacks;

import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.fragment.AlreadyFragment;

/**
 * Receives the chosen group id for AlreadyFragment.
 */
public class AlreadyGroupSelectHandler implements PublicClientsActivity.GroupIdListener {
    /**
     * The fragment whose group id and refresh layout each selection updates.
     */
    public final AlreadyFragment fragment;

    public AlreadyGroupSelectHandler(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupId(long groupId) {
        // The id is stored before autoRefresh() is called, so anything autoRefresh() triggers sees the new group.
        AlreadyFragment.setGroupId(fragment, groupId);
        AlreadyFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
