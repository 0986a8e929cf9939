/*
 * When a house change on an order succeeds, copies the values captured at request time into the
 * activity's stored house fields.
 */
package app.callback;

import com.example.jiajiale.activity.OrderDetailActivity;

import app.network.api.ResultCallback;

public class OrderDetailUpdateCallback extends ResultCallback<Object> {
    public final OrderDetailActivity activity;
    public final String cover;
    public final String infoAll;
    public final String builtUpText;
    public final String labelText;
    public final int price;

    /**
     * All values are fixed when the request is sent. The response body is not used.
     */
    public OrderDetailUpdateCallback(OrderDetailActivity activity,
                                     String cover,
                                     String infoAll,
                                     String builtUpText,
                                     String labelText,
                                     int price) {
        this.activity = activity;
        this.cover = cover;
        this.infoAll = infoAll;
        this.builtUpText = builtUpText;
        this.labelText = labelText;
        this.price = price;
    }

    @Override
    public void onSuccess(Object o) {
        // Only the activity's stored fields change here. The on-screen house views are not touched
        // by this callback.
        OrderDetailActivity.setHouseImg(activity, cover);
        OrderDetailActivity.setHouseTitle(activity, infoAll);
        OrderDetailActivity.setHouseSize(activity, builtUpText);
        OrderDetailActivity.setHouseLabel(activity, labelText);
        // Price is stored as text, so 1500 becomes "1500".
        OrderDetailActivity.setHousePrice(activity, price + "");
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // On failure the stored house fields keep their old values.
        activity.showToast(errorMessage);
    }
}
