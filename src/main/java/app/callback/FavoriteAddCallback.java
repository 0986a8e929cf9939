/*
 * Handles the reply to an add-favorite request from the home detail screen. On success it switches
 * the collect icon and label to the collected state and sets the detail's is_favorite to 1; on
 * failure it only toasts the message.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.HomeDetailActivity;

import app.network.api.BaseObjectCallback;

public class FavoriteAddCallback extends BaseObjectCallback<Object> {

    public final HomeDetailActivity activity;

    public FavoriteAddCallback(HomeDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        HomeDetailActivity.getCollectImage(activity).setImageResource(R.drawable.collect_pre);
        HomeDetailActivity.getCollectText(activity).setText("已收藏");
        // FavoriteRemoveCallback resets this flag to 0, so the icon and the flag stay in step.
        HomeDetailActivity.getDetail(activity).setIs_favorite(1);
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.showToast(msg);
    }
}
