/*
 * After the server accepts a new follow-up entry, adds that entry to the order's activity log and
 * refreshes the list.
 */
package app.callback;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.bean.ClientBean;

import app.network.api.ResultCallback;

public class FollowLogAddCallback extends ResultCallback<Object> {
    public final OrderDetailActivity activity;
    public final String logTime;
    public final String logContent;

    public FollowLogAddCallback(OrderDetailActivity activity, String logTime, String logContent) {
        this.activity = activity;
        this.logTime = logTime;
        this.logContent = logContent;
    }

    @Override
    public void onSuccess(Object o) {
        // Inserts at index 0 so the newest entry shows first. It uses the time and text captured
        // when the request was made, not data from the response.
        OrderDetailActivity.getActLogs(activity).add(0, new ClientBean.ActLog_("我添加了跟进", logTime, logContent));
        // The adapter wraps the same list that was just changed, so this refresh shows the new row
        // at the top.
        OrderDetailActivity.getLineproAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        activity.showToast(errorMessage);
    }


}
