/*
 * Receives a house detail for HomeDetailActivity and passes it to bindDetail. A failed load shows
 * the message and closes the screen.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.bean.HomeDetailBean;

import app.network.api.BaseObjectCallback;

public class MerchantHouseDetailCallback extends BaseObjectCallback<HomeDetailBean> {

    public final HomeDetailActivity activity;

    public MerchantHouseDetailCallback(HomeDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeDetailBean bean) {
        // A null body leaves the screen unchanged.
        if (bean != null) {
            HomeDetailActivity.bindDetail(activity, bean);
        }
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        activity.showToast(msg);
        // Finishing on error means the user is never left on a detail page with nothing bound.
        activity.finish();
    }
}
