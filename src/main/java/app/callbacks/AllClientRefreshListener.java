package app.callbacks;

import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.fragment.AllClientFragment;

/**
 * Triggers a refresh of the fragment when {@link MyClientActivity} signals one.
 */
public class AllClientRefreshListener implements MyClientActivity.RefreshListener {

    public final AllClientFragment fragment;

    public AllClientRefreshListener(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AllClientFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
