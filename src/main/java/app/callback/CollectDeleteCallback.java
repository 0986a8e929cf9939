/*
 * Handles the reply to removing one favourite. On success it drops the item at the stored
 * position, refreshes the adapter and, once the list is empty, swaps the refresh layout for the
 * empty image. Failures only show the message.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.activity.MyCollectActivity;

import app.network.api.BaseObjectCallback;

public class CollectDeleteCallback extends BaseObjectCallback<Object> {

    public final CollectItemListener owner;
    public final int position;

    public CollectDeleteCallback(CollectItemListener owner, Context context, int position) {
        super(context);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        // The position is the one captured when delete was tapped. The activity is reached through
        // the item listener and the load callback that created it.
        MyCollectActivity.getList(owner.owner.activity).remove(position);
        MyCollectActivity.getAdapter(owner.owner.activity).notifyDataSetChanged();
        owner.owner.activity.showToast("删除成功");
        if (MyCollectActivity.getList(owner.owner.activity).size() == 0) {
            MyCollectActivity.getRefreshLayout(owner.owner.activity).setVisibility(View.GONE);
            MyCollectActivity.getEmptyImage(owner.owner.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        owner.owner.activity.showToast(msg);
    }
}
