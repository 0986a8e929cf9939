package app.callbacks;

import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.fragment.AllClientFragment;

/**
 * Stores the id passed back by {@link PublicClientsActivity} and triggers a refresh.
 */
public class AllClientSelectListener implements PublicClientsActivity.ResultListener {

    public final AllClientFragment fragment;

    public AllClientSelectListener(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(long groupId) {
        // Stored before autoRefresh() is called, so anything autoRefresh() starts sees the new group id.
        AllClientFragment.setGroupId(fragment, groupId);
        AllClientFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
