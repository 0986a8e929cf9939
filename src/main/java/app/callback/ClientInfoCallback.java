/*
 * Fills the OrderPTDetailActivity order screen from one ClientBean: progress status, customer
 * avatar, name and phone, the bound house and its merchant, the appointment time, the deposit
 * button and the activity log list. A null bean changes nothing. A bean without a house skips the
 * house and merchant views and leaves them as they were. Many values go both into views and into
 * activity fields through static setters, so code that later reads those fields sees this
 * response.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.network.api.BaseObjectCallback;
import com.bumptech.glide.Glide;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.bean.ClientBean;

import java.util.Arrays;
import java.util.List;

public class ClientInfoCallback extends BaseObjectCallback<ClientBean> {
    public final OrderPTDetailActivity activity;

    public ClientInfoCallback(OrderPTDetailActivity orderPTDetailActivity, Context mContext) {
        super(mContext);
        this.activity = orderPTDetailActivity;

    }

    @Override
    public void onSuccess(ClientBean dataBean) {
        // A null body is ignored silently, with no message shown.
        if (dataBean != null) {
            int state = dataBean.status;

            // The raw status and the whole bean go to updateProgressStatus before any view is
            // filled.
            OrderPTDetailActivity.updateProgressStatus(activity, state, dataBean);

            // The default avatar placeholder shows while the image loads.
            Glide.with(activity.context).load(dataBean.customs_img).placeholder(R.drawable.mine_mouren).into(OrderPTDetailActivity.getUserImage(activity));
            OrderPTDetailActivity.getUserName(activity).setText(dataBean.customs_name);
            OrderPTDetailActivity.getUserPhone(activity).setText(dataBean.customs_phone);

            // With a house, the button reads 修改房源 and the three house and merchant sections become
            // visible. Nothing here hides them again when house is null.
            if (dataBean.house != null) {
                OrderPTDetailActivity.getAddHomeButton(activity).setText("修改房源");
                OrderPTDetailActivity.getHomeDetailLayout(activity).setVisibility(View.VISIBLE);
                OrderPTDetailActivity.getMerchantLayout(activity).setVisibility(View.VISIBLE);
                OrderPTDetailActivity.getMerchantInfoLayout(activity).setVisibility(View.VISIBLE);

                // These setters keep the house fields in the activity, separate from the text
                // written into the views below.
                OrderPTDetailActivity.setMerchantPhone(activity, dataBean.house.getPhone());
                OrderPTDetailActivity.setHouseId(activity, dataBean.house.getId());
                OrderPTDetailActivity.setHouseImg(activity, dataBean.house.getCover());
                OrderPTDetailActivity.setHouseTitle(activity, dataBean.house.getHouse_info_all());
                // Size text joins area and room counts; for example 89, 2, 1, 1 gives 89m²2室1厅1卫.
                OrderPTDetailActivity.setHouseSize(activity, dataBean.house.getBuilt_up() + "m²" + dataBean.house.getBedroom() + "室" + dataBean.house.getLiving_room() + "厅" + dataBean.house.getToilet() + "卫");
                OrderPTDetailActivity.setHouseLabel(activity, dataBean.house.getLabel());
                OrderPTDetailActivity.setHousePrice(activity, dataBean.house.getPrice() + "");


                Glide.with(activity.context).load(dataBean.house.getCover()).placeholder(R.drawable.image_loader).into(OrderPTDetailActivity.getHomeImage(activity));
                OrderPTDetailActivity.getHomeTitleText(activity).setText(dataBean.house.getHouse_info_all());
                OrderPTDetailActivity.getHomeSizeText(activity).setText(dataBean.house.getBuilt_up() + "m²" + dataBean.house.getBedroom() + "室" + dataBean.house.getLiving_room() + "厅" + dataBean.house.getToilet() + "卫");
                OrderPTDetailActivity.getHomePriceText(activity).setText(dataBean.house.getPrice() + "");

                if (dataBean.house.getLabel() != null) {
                    // Spaces are removed before splitting on commas, so "a, b,c" yields a, b and
                    // c. An empty label string yields one empty entry.
                    List<String> stringList = Arrays.asList(dataBean.house.getLabel().replace(" ", "").split(","));

                    // Only one to three labels are shown. Four or more fill no label view. Label
                    // views two and three are only ever made visible here, never hidden.
                    if (stringList.size() == 1) {
                        OrderPTDetailActivity.getLabelOneText(activity).setText(stringList.get(0));

                    } else if (stringList.size() == 2) {
                        OrderPTDetailActivity.getLabelOneText(activity).setText(stringList.get(0));

                        OrderPTDetailActivity.getLabelTwoText(activity).setVisibility(View.VISIBLE);
                        OrderPTDetailActivity.getLabelTwoText(activity).setText(stringList.get(1));

                    } else if (stringList.size() == 3) {
                        OrderPTDetailActivity.getLabelOneText(activity).setText(stringList.get(0));

                        OrderPTDetailActivity.getLabelTwoText(activity).setVisibility(View.VISIBLE);
                        OrderPTDetailActivity.getLabelTwoText(activity).setText(stringList.get(1));

                        OrderPTDetailActivity.getLabelThreeText(activity).setVisibility(View.VISIBLE);
                        OrderPTDetailActivity.getLabelThreeText(activity).setText(stringList.get(2));
                    }

                }


                // This load is bound to the activity itself, while the other Glide calls use
                // activity.context.
                Glide.with(activity).load(dataBean.house.getBusiness().getLogo_image()).into(OrderPTDetailActivity.getMerchantImage(activity));
                OrderPTDetailActivity.getMerchantName(activity).setText(dataBean.house.getBusiness().getName());
                OrderPTDetailActivity.getMerchantText(activity).setText(dataBean.house.getBusiness().getBrief());

                // The spans cover only the count. For a count of 12, 在租12间 has length 5, so range
                // 2 to 4 (end exclusive) makes 12 orange, bold and 18dp.
                String cs = "在租" + dataBean.house.getBusiness().getHouse_count() + "间";
                SpannableStringBuilder style = new SpannableStringBuilder(cs);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8614")), 2, cs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), 2, cs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                style.setSpan(new AbsoluteSizeSpan(18, true), 2, cs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                OrderPTDetailActivity.getMerchantNumber(activity).setText(style);
                OrderPTDetailActivity.setBusinessLicenseUrl(activity, dataBean.house.getBusiness().getLicense_image());
            }

            // The lease id is stored whether or not a house is present.
            OrderPTDetailActivity.setLeaseId(activity, dataBean.lease_id);
            // A non-empty appoint_time puts the time button in the same locked state
            // AppointmentCallback sets after booking.
            if (!TextUtils.isEmpty(dataBean.appoint_time)) {
                OrderPTDetailActivity.getTimeButton(activity).setTextColor(Color.parseColor("#666666"));
                OrderPTDetailActivity.getTimeButton(activity).setText(dataBean.appoint_time);
                OrderPTDetailActivity.getTimeButton(activity).setEnabled(false);
            }

            // The deposit is stored first and read back, so the check below tests the stored
            // float.
            OrderPTDetailActivity.setDeposit(activity, dataBean.deposit);
            // A deposit of exactly 0 shows 交定金 with depositDue true. Any other amount shows 查看定金, sets
            // depositDue false and stores the vouchers.
            if (OrderPTDetailActivity.getDeposit(activity) == 0.0F) {
                OrderPTDetailActivity.getDepositButton(activity).setText("交定金");
                OrderPTDetailActivity.setDepositDue(activity, true);
            } else {
                OrderPTDetailActivity.getDepositButton(activity).setText("查看定金");
                OrderPTDetailActivity.setDepositDue(activity, false);
                OrderPTDetailActivity.setVouchers(activity, dataBean.vouchers_list);
            }

            // Status 5 overrides the deposit text with 已入住 and sets checkedIn. depositDue and the
            // vouchers keep what the deposit branch set.
            if (state == 5) {
                OrderPTDetailActivity.getDepositButton(activity).setText("已入住");
                OrderPTDetailActivity.setCheckedIn(activity, true);
            }


            // Logs are appended to the existing list rather than replacing it, and a new adapter
            // is built over that list.
            OrderPTDetailActivity.getActLogs(activity).addAll(dataBean.logs);
            OrderPTDetailActivity.setLineAdapter(activity, new LineproAdapter(activity, OrderPTDetailActivity.getActLogs(activity)));

            // The recycler gets the layout manager before the adapter is attached.
            ClientLogLayoutManager lineManager = new ClientLogLayoutManager(this, activity.context);
            OrderPTDetailActivity.getLineRecycler(activity).setLayoutManager(lineManager);
            OrderPTDetailActivity.getLineRecycler(activity).setAdapter(OrderPTDetailActivity.getLineAdapter(activity));
        }
    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        // Failure only shows a toast; no view state changes.
        activity.showToast(errorMessage);
    }
}
