/*
 * Binds a house detail to HomeDetailActivity when the request succeeds. Otherwise it shows the
 * error and closes the screen. Its body matches PersonalHouseDetailCallback line for line.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.bean.HomeDetailBean;

import app.network.api.BaseObjectCallback;

public class PlatformHouseDetailCallback extends BaseObjectCallback<HomeDetailBean> {

    public final HomeDetailActivity activity;

    public PlatformHouseDetailCallback(HomeDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeDetailBean bean) {
        // When the body is null, nothing is bound.
        if (bean != null) {
            HomeDetailActivity.bindDetail(activity, bean);
        }
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        // The message is shown first and then the screen closes, so the user sees why it closed.
        activity.showToast(msg);
        activity.finish();
    }
}
