/*
 * Finishes a delete request for one viewing record in MyLookActivity, reaching the activity
 * through the listener's owner. On success it removes the row at the position captured when delete
 * was tapped, refreshes the adapter and shows a confirmation. If that leaves the list empty, the
 * refresh layout is hidden and the empty image is shown.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.activity.MyLookActivity;

import app.network.api.BaseObjectCallback;

public class LookDeleteCallback extends BaseObjectCallback<Object> {
    public final LookItemListener listener;
    /**
     * This is the row index at the moment delete was tapped. Success removes whatever row sits at
     * this index, not a looked-up record.
     */
    public final int position;

    public LookDeleteCallback(LookItemListener listener, Context context, int position) {
        super(context);
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        MyLookActivity.getList(this.listener.owner.activity).remove(this.position);
        MyLookActivity.getAdapter(this.listener.owner.activity).notifyDataSetChanged();
        this.listener.owner.activity.showToast("删除成功");
        if (MyLookActivity.getList(this.listener.owner.activity).size() == 0) {
            MyLookActivity.getRefreshLayout(this.listener.owner.activity).setVisibility(View.GONE);
            MyLookActivity.getEmptyImage(this.listener.owner.activity).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failures show the message, and the list stays as it was.
     */
    @Override
    public void onFailure(Throwable throwable, String msg) {
        this.listener.owner.activity.showToast(msg);
    }
}
