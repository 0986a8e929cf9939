/*
 * Appends the loaded group list to the order screen's group collection. Nothing is cleared first,
 * so a repeated load adds to what is already there.
 */
package app.callback;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.bean.GroupBean;

import java.util.List;

import app.network.api.ResultCallback;

public class GroupListCallback extends ResultCallback<List<GroupBean>> {
    public final OrderDetailActivity activity;

    public GroupListCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<GroupBean> groupBeens) {
        OrderDetailActivity.getGroups(activity).addAll(groupBeens);
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
    }
}
