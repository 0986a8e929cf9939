/*
 * Collects GroupBean items from a group-list request into the list held by OrderPTDetailActivity.
 * This callback only writes to that list and never clears or shows it.
 */
package app.callback;

import app.network.api.ResultCallback;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.bean.GroupBean;

import java.util.List;

public class PtGroupListCallback extends ResultCallback<List<GroupBean>> {
    /**
     * Target activity; its group list is changed in place through the static accessor.
     */
    public final OrderPTDetailActivity activity;

    public PtGroupListCallback(OrderPTDetailActivity orderPTDetailActivity) {
        this.activity = orderPTDetailActivity;

    }

    @Override
    public void onSuccess(List<GroupBean> items) {
        // Items are appended, so repeated replies accumulate and no adapter is notified; failures
        // leave the list unchanged.
        OrderPTDetailActivity.getGroups(activity).addAll(items);
    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
    }
}
