/*
 * Handles the reply to a remove-favorite request. On success it restores the uncollected icon and
 * label and sets is_favorite back to 0, undoing what FavoriteAddCallback sets; on failure the
 * views stay unchanged and the message is toasted.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.HomeDetailActivity;

import app.network.api.BaseObjectCallback;

public class FavoriteRemoveCallback extends BaseObjectCallback<Object> {

    public final HomeDetailActivity activity;

    public FavoriteRemoveCallback(HomeDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        HomeDetailActivity.getCollectImage(activity).setImageResource(R.drawable.collect_nor);
        HomeDetailActivity.getCollectText(activity).setText("收藏");
        HomeDetailActivity.getDetail(activity).setIs_favorite(0);
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.showToast(msg);
    }

}
