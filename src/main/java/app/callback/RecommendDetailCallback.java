/*
 * Fills the recommendation detail screen from a RecommendBean once the request succeeds. It marks
 * progress steps and binds them to a horizontal list. It then writes the customer fields and the
 * optional house card, and shows the commission section only when status is 5. Views that no
 * branch touches keep their current state.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.RecomProgressAdapter;
import com.example.jiajiale.bean.RecommendBean;

import java.util.Arrays;
import java.util.List;

import app.network.api.BaseObjectCallback;
import app.main.core.util.AmountUtils;

public class RecommendDetailCallback extends BaseObjectCallback<RecommendBean> {

	public final RecomendDetailActivity activity;

	public RecommendDetailCallback(RecomendDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(RecommendBean bean) {
		// For any status except 6, steps 0 through status are marked done, so status 2 marks the
		// first three. Status 6 leaves every flag as it was.
		if (bean.getStatus() != 6) {
			for (int i = 0; i < bean.getStatus() + 1; i++) {
				RecomendDetailActivity.getProgressList(activity).get(i).setIstrue(true);
			}
		}
		// The adapter gets the same list whose flags were just set, so the marks show on the first
		// bind.
		RecomProgressAdapter adapter = new RecomProgressAdapter(activity, RecomendDetailActivity.getProgressList(activity));
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		RecomendDetailActivity.getRecyclerView(activity).setLayoutManager(manager);
		RecomendDetailActivity.getRecyclerView(activity).setAdapter(adapter);

		RecomendDetailActivity.getNameText(activity).setText(bean.getCustoms_name());
		RecomendDetailActivity.getSexText(activity).setText(bean.getCustoms_sex());
		RecomendDetailActivity.getPhoneText(activity).setText(bean.getCustoms_phone());
		RecomendDetailActivity.getMessText(activity).setText(AmountUtils.formatTitle(bean.getCustoms_remark()));
		RecomendDetailActivity.getTimeText(activity).setText(bean.getCreate_time());
		// A null or empty manager name shows a fixed fallback text.
		if (TextUtils.isEmpty(bean.getManager_name())) {
			RecomendDetailActivity.getStewardText(activity).setText("暂无");
		} else {
			RecomendDetailActivity.getStewardText(activity).setText(bean.getManager_name());
		}
		// Without a house, the content and top layouts are not made visible here.
		if (bean.getHouse() != null) {
			RecomendDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
			RecomendDetailActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
			com.bumptech.glide.Glide.with(activity).load(bean.getHouse().getCover()).into(RecomendDetailActivity.getHouseImage(activity));
			RecomendDetailActivity.getHouseTitle(activity).setText(bean.getHouse().getHouse_info_all());
			RecomendDetailActivity.getSizeText(activity).setText("" + bean.getHouse().getBuilt_up() + "m²·" + bean.getHouse().getBedroom() + "室" + bean.getHouse().getLiving_room() + "厅" + bean.getHouse().getToilet() + "卫");
			RecomendDetailActivity.getPriceText(activity).setText("" + bean.getHouse().getPrice());
			// One label sets only the first view, two also show the second, and three show all
			// three. Any other count leaves the label views unchanged.
			List<String> list = Arrays.asList(bean.getHouse().getLabel().replace(" ", "").split(","));
			if (list.size() == 1) {
				RecomendDetailActivity.getLableOneText(activity).setText(list.get(0));
			} else if (list.size() == 2) {
				RecomendDetailActivity.getLableOneText(activity).setText(list.get(0));
				RecomendDetailActivity.getLableTwoText(activity).setVisibility(View.VISIBLE);
				RecomendDetailActivity.getLableTwoText(activity).setText(list.get(1));
			} else if (list.size() == 3) {
				RecomendDetailActivity.getLableOneText(activity).setText(list.get(0));
				RecomendDetailActivity.getLableTwoText(activity).setVisibility(View.VISIBLE);
				RecomendDetailActivity.getLableTwoText(activity).setText(list.get(1));
				RecomendDetailActivity.getLableThreeText(activity).setVisibility(View.VISIBLE);
				RecomendDetailActivity.getLableThreeText(activity).setText(list.get(2));
			}

		}
		// Commission details are shown only at status 5.
		if (bean.getStatus() == 5) {
			RecomendDetailActivity.getCommissionStatusLayout(activity).setVisibility(View.VISIBLE);
			RecomendDetailActivity.getCommissionLayout(activity).setVisibility(View.VISIBLE);
			// commission_status 0, 1 and 2 each select a fixed text. Only 2 also shows the refuse
			// button and stores commission_follow as the refuse text. Other values leave the
			// status text as it was.
			if (bean.getCommission_status() == 0) {
				RecomendDetailActivity.getCommissionStatusText(activity).setText("审核中");
			} else if (bean.getCommission_status() == 1) {
				RecomendDetailActivity.getCommissionStatusText(activity).setText("已完成");
			} else if (bean.getCommission_status() == 2) {
				RecomendDetailActivity.getCommissionStatusText(activity).setText("已拒绝");
				RecomendDetailActivity.getRefuseButton(activity).setVisibility(View.VISIBLE);
				RecomendDetailActivity.setRefuseText(activity, bean.getCommission_follow());
			}
			RecomendDetailActivity.getCommissionPriceText(activity).setText(bean.getLease_price());
			// Only the month count gets a unit suffix; the price, ratio and amount are shown as
			// received.
			RecomendDetailActivity.getCommissionMonthText(activity).setText(bean.getLease_month() + "个月");
			RecomendDetailActivity.getCommissionRatioText(activity).setText(bean.getCommission_prop());
			RecomendDetailActivity.getCommissionMoneyText(activity).setText(bean.getCommission_amount());
		}
	}

	/**
	 * Failures show the message; the page keeps whatever it already shows.
	 */
	@Override
	public void onFailure(Throwable throwable, String msg) {
		activity.showToast(msg);
	}
}
