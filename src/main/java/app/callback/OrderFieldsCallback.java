/*
 * Holds new house details for an order until the server confirms the update, then writes them onto
 * the order detail screen. On failure the screen keeps its old values and shows the message.
 */
package app.callback;

import com.example.jiajiale.activity.OrderPTDetailActivity;

import app.network.api.ResultCallback;

public class OrderFieldsCallback extends ResultCallback<Object> {

    public final OrderPTDetailActivity activity;
    public final String houseImg;
    public final String houseTitle;
    public final String houseSize;
    public final String houseLabel;
    public final int price;

    public OrderFieldsCallback(OrderPTDetailActivity activity, String houseImg, String houseTitle, String houseSize, String houseLabel, int price) {
        this.activity = activity;
        this.houseImg = houseImg;
        this.houseTitle = houseTitle;
        this.houseSize = houseSize;
        this.houseLabel = houseLabel;
        this.price = price;
    }

    @Override
    public void onSuccess(Object data) {
        OrderPTDetailActivity.setHouseImg(activity, houseImg);
        OrderPTDetailActivity.setHouseTitle(activity, houseTitle);
        OrderPTDetailActivity.setHouseSize(activity, houseSize);
        OrderPTDetailActivity.setHouseLabel(activity, houseLabel);
        // The integer price becomes text by string concatenation, so 2500 is shown as 2500, with
        // no formatting or unit.
        OrderPTDetailActivity.setHousePrice(activity, price + "");
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
