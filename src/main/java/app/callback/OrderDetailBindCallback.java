/*
 * Fills the order detail screen from a loaded ClientBean. It sets customer info, house fields and
 * views, labels, the deposit state and the activity log. The house values are stored on the
 * activity and also written into its views. The log list it fills is the same list the
 * LineproAdapter created here wraps, which FollowLogAddCallback later inserts into.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.bean.ClientBean;

import java.util.Arrays;
import java.util.List;

import app.network.api.BaseObjectCallback;

public class OrderDetailBindCallback extends BaseObjectCallback<ClientBean> {
    public final OrderDetailActivity activity;

    public OrderDetailBindCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ClientBean clientBean) {
        // A null body is ignored and every view keeps its current content.
        if (clientBean == null) return;

        // The progress display is updated from the status before the other fields are filled.
        OrderDetailActivity.updateProgress(activity, clientBean.status, clientBean);
        com.bumptech.glide.Glide.with(activity.context)
                .load(clientBean.customs_img)
                .placeholder(R.drawable.mine_mouren)
                .into(OrderDetailActivity.getUserImage(activity));
        OrderDetailActivity.getUserName(activity).setText(clientBean.customs_name);
        OrderDetailActivity.getUserPhone(activity).setText(clientBean.customs_phone);

        // When house is null, all house fields and views are skipped and keep whatever they held.
        if (clientBean.house != null) {
            OrderDetailActivity.setHomeId(activity, clientBean.house.getId());
            OrderDetailActivity.setHouseImg(activity, clientBean.house.getCover());
            OrderDetailActivity.setHouseTitle(activity, clientBean.house.getHouse_info_all());
            // Size text joins area and room counts with unit suffixes. For example, built_up 89,
            // bedroom 3, living_room 2 and toilet 1 give "89m²3室2厅1卫".
            OrderDetailActivity.setHouseSize(activity, clientBean.house.getBuilt_up() + "m²" +
                    clientBean.house.getBedroom() + "室" +
                    clientBean.house.getLiving_room() + "厅" +
                    clientBean.house.getToilet() + "卫");
            OrderDetailActivity.setHouseLabel(activity, clientBean.house.getLabel());
            OrderDetailActivity.setHousePrice(activity, clientBean.house.getPrice() + "");

            com.bumptech.glide.Glide.with(activity.context)
                    .load(clientBean.house.getCover())
                    .placeholder(R.drawable.image_loader)
                    .into(OrderDetailActivity.getHomeImage(activity));
            OrderDetailActivity.getHomeTitleText(activity).setText(clientBean.house.getHouse_info_all());
            OrderDetailActivity.getHomeSizeText(activity).setText(clientBean.house.getBuilt_up() + "m²" +
                    clientBean.house.getBedroom() + "室" +
                    clientBean.house.getLiving_room() + "厅" +
                    clientBean.house.getToilet() + "卫");
            OrderDetailActivity.getHomePriceText(activity).setText(clientBean.house.getPrice() + "");

            // Labels come as one comma-separated string. All spaces are removed before splitting,
            // so "a, b" yields "a" and "b".
            if (clientBean.house.getLabel() != null) {

                List<String> labels = Arrays.asList(clientBean.house.getLabel().replace(" ", "").split(","));
                // Label one is always visible, while labels two and three become visible only when
                // that many exist. A list of four or more labels matches no branch and sets no
                // label text.
                if (labels.size() == 1) {
                    OrderDetailActivity.getLabelOneText(activity).setText(labels.get(0));
                } else if (labels.size() == 2) {
                    OrderDetailActivity.getLabelOneText(activity).setText(labels.get(0));
                    OrderDetailActivity.getLabelTwoText(activity).setVisibility(View.VISIBLE);
                    OrderDetailActivity.getLabelTwoText(activity).setText(labels.get(1));
                } else if (labels.size() == 3) {
                    OrderDetailActivity.getLabelOneText(activity).setText(labels.get(0));
                    OrderDetailActivity.getLabelTwoText(activity).setVisibility(View.VISIBLE);
                    OrderDetailActivity.getLabelTwoText(activity).setText(labels.get(1));
                    OrderDetailActivity.getLabelThreeText(activity).setVisibility(View.VISIBLE);
                    OrderDetailActivity.getLabelThreeText(activity).setText(labels.get(2));
                }
            }


        }

        OrderDetailActivity.setLeaseId(activity, clientBean.lease_id);
        OrderDetailActivity.getTimeText(activity).setText(clientBean.appoint_time);

        // A deposit of exactly 0 shows the "pay deposit" button and marks the deposit as due. Any
        // other amount shows "view deposit" and stores the voucher list.
        OrderDetailActivity.setDeposit(activity, clientBean.deposit);
        if (OrderDetailActivity.getDeposit(activity) == 0f) {
            OrderDetailActivity.getDepositButton(activity).setText("交定金");
            OrderDetailActivity.setDepositDue(activity, true);
        } else {
            OrderDetailActivity.getDepositButton(activity).setText("查看定金");
            OrderDetailActivity.setDepositDue(activity, false);
            OrderDetailActivity.setVouchers(activity, clientBean.vouchers_list);
        }

        // The logs are appended to the activity's existing list rather than replacing it.
        List<ClientBean.ActLog_> mDatas = clientBean.logs;
        OrderDetailActivity.getActLogs(activity).addAll(mDatas);
        // A new adapter is built over the activity's own log list. FollowLogAddCallback relies on
        // this adapter being set before it can notify it.
        OrderDetailActivity.setLineproAdapter(activity, new LineproAdapter(activity,
                OrderDetailActivity.getActLogs(activity)));
        // The layout manager receives this callback as well as the context.
        OrderDetailLogLayoutManager layoutManager = new OrderDetailLogLayoutManager(this,
                activity.context);
        OrderDetailActivity.getLineView(activity).setLayoutManager(layoutManager);
        OrderDetailActivity.getLineView(activity).setAdapter(OrderDetailActivity.getLineproAdapter(activity));
    }

    /**
     * Errors leave the screen as it was and show the message.
     */
    @Override
    public void onError(Throwable e, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
