/*
 * After the server accepts a follow-up note, adds it to the order timeline as a log entry with the
 * given content and operator. Failures only show the message.
 */
package app.callback;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.bean.ClientBean;

import app.network.api.ResultCallback;

public class OrderFollowCallback extends ResultCallback<Object> {

    public final OrderPTDetailActivity activity;
    public final String content;
    public final String operator;

    public OrderFollowCallback(OrderPTDetailActivity activity, String content, String operator) {
        this.activity = activity;
        this.content = content;
        this.operator = operator;
    }

    @Override
    public void onSuccess(Object data) {
        ClientBean.ActLog_ log = new ClientBean.ActLog_("我添加了跟进", content, operator);
        // Inserting at index 0 makes the new note the first row the adapter shows.
        OrderPTDetailActivity.getActLogs(activity).add(0, log);
        OrderPTDetailActivity.getLineAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
