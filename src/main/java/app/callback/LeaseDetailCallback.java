/*
 * Fills the lease detail screen once the lease request succeeds. onSuccess first stores the
 * LeaseBean on the activity. It then writes the house fields, lease terms, extra bills, payment
 * day, remark and voucher photos into the activity's views. Last, it saves the contract image list
 * and calls triggerContractList; ContractImageClickListener later reads that list back through
 * getLeaseImages.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.adapter.OtherMoneyAdapter;
import com.example.jiajiale.bean.LeaseBean;

import java.util.Arrays;
import java.util.List;

import app.network.api.BaseObjectCallback;
import app.main.core.util.AmountUtils;

public class LeaseDetailCallback extends BaseObjectCallback<LeaseBean> {

	public final LeaseDetailActivity activity;

	public LeaseDetailCallback(LeaseDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(final LeaseBean lease) {
		LeaseDetailActivity.setLease(activity, lease);

		// Glide loads the cover asynchronously and shows the placeholder drawable until the image
		// arrives.
		com.bumptech.glide.Glide.with(activity.context)
				.load(lease.getHouse().getCover())
				.placeholder(R.drawable.image_loader)
				.into(LeaseDetailActivity.getHouseImg(activity));

		final String title = lease.getHouse().getHouse_info_all();
		LeaseDetailActivity.getTitleText(activity).setText(title);
		LeaseDetailActivity.getPriceTv(activity).setText(lease.getHouse().getPrice() + "");
		// With built_up 89, bedroom 3, living_room 2 and toilet 1, the text reads 89m²·3室2厅1卫.
		LeaseDetailActivity.getSizeTv(activity).setText(lease.getHouse().getBuilt_up() + "m²·" + lease.getHouse().getBedroom() + "室" + lease.getHouse().getLiving_room() + "厅" + lease.getHouse().getToilet() + "卫");

		// When the label string is null, all three label views keep whatever state they already
		// had.
		if (lease.getHouse().getLabel() != null) {
			// Spaces are removed before splitting on commas, so "a, b ,c" gives [a, b, c]. An
			// empty string splits to [""], a single element, so it takes the one-label branch with
			// blank text.
			final List<String> list = Arrays.asList(lease.getHouse().getLabel().replace(" ", "").split(","));
			if (list.size() == 1) {
				LeaseDetailActivity.getLabel1Tv(activity).setText(list.get(0));
				LeaseDetailActivity.getLabel2Tv(activity).setVisibility(View.GONE);
				LeaseDetailActivity.getLabel3Tv(activity).setVisibility(View.GONE);
			} else if (list.size() == 2) {
				LeaseDetailActivity.getLabel1Tv(activity).setText(list.get(0));
				LeaseDetailActivity.getLabel2Tv(activity).setVisibility(View.VISIBLE);
				LeaseDetailActivity.getLabel2Tv(activity).setText(list.get(1));
				LeaseDetailActivity.getLabel3Tv(activity).setVisibility(View.GONE);
			} else if (list.size() == 3) {
				LeaseDetailActivity.getLabel1Tv(activity).setText(list.get(0));
				LeaseDetailActivity.getLabel2Tv(activity).setVisibility(View.VISIBLE);
				LeaseDetailActivity.getLabel2Tv(activity).setText(list.get(1));
				LeaseDetailActivity.getLabel3Tv(activity).setVisibility(View.VISIBLE);
				LeaseDetailActivity.getLabel3Tv(activity).setText(list.get(2));
			} else {
				LeaseDetailActivity.getLabel2Tv(activity).setVisibility(View.GONE);
				LeaseDetailActivity.getLabel3Tv(activity).setVisibility(View.GONE);
			}
		}

		LeaseDetailActivity.getTimeTv(activity).setText(lease.getRent_begin() + "  至  " + lease.getRent_end());
		LeaseDetailActivity.getMonthRentTv(activity).setText(lease.getRent_price() + "元");
		// The deposit and pay-per-period counts go through AmountUtils.toChineseNumber and are
		// joined between fixed characters.
		LeaseDetailActivity.getPayTypeTv(activity).setText("押" + AmountUtils.toChineseNumber(lease.getMortgage()) + "付" + AmountUtils.toChineseNumber(lease.getPayfor_once()));
		LeaseDetailActivity.getDepositTv(activity).setText(lease.getMort_price() + "元");
		LeaseDetailActivity.getBillTimeTv(activity).setText(lease.getPeriod_begin());

		// A null or empty bill list hides the other-charges text, its list and the related view
		// together.
		if (lease.getBills() != null && lease.getBills().size() > 0) {
			final List<LeaseBean.BillsBean> others = lease.getBills();
			final OtherMoneyAdapter adapter = new OtherMoneyAdapter(activity, others);
			// A new LinearLayoutManager gives a vertical list of the bills.
			LeaseDetailActivity.getOtherRv(activity).setLayoutManager(new LinearLayoutManager(activity));
			LeaseDetailActivity.getOtherRv(activity).setAdapter(adapter);
		} else {
			LeaseDetailActivity.getOtherTv(activity).setVisibility(View.GONE);
			LeaseDetailActivity.getOtherRv(activity).setVisibility(View.GONE);
			LeaseDetailActivity.getOtherView(activity).setVisibility(View.GONE);
		}

		// charge_type 0 uses charge_beforeday (5 gives 提前5天). Any other value uses
		// charge_onmonthday as a day of the month (10 gives 每月10日).
		if (lease.getCharge_type() == 0) {
			LeaseDetailActivity.getPayDayTv(activity).setText("提前" + lease.getCharge_beforeday() + "天");
		} else {
			LeaseDetailActivity.getPayDayTv(activity).setText("每月" + lease.getCharge_onmonthday() + "日");
		}
		// TextUtils.isEmpty treats null and "" alike, so both show the fallback. The four leading
		// spaces indent either text.
		if (TextUtils.isEmpty(lease.getRemark())) {
			LeaseDetailActivity.getRemarkTv(activity).setText("    无");
		} else {
			LeaseDetailActivity.getRemarkTv(activity).setText("    " + lease.getRemark());
		}
		// Voucher photos go to refreshPhotos only when at least one exists; otherwise the whole
		// photo section is hidden.
		if (lease.getVouchers_list() != null && lease.getVouchers_list().size() > 0) {
			final List<LeaseBean.VouchersListBean> list = lease.getVouchers_list();
			LeaseDetailActivity.refreshPhotos(activity, list);
		} else {
			LeaseDetailActivity.getPhotoLayout(activity).setVisibility(View.GONE);
		}
		// Saved even when null, and saved before triggerContractList is called, so the contract
		// list uses this lease's images.
		LeaseDetailActivity.setLeaseImages(activity, lease.getLease_images_list());
		LeaseDetailActivity.triggerContractList(activity);
	}

	/**
	 * Failures leave the screen unfilled and show the message.
	 */
	@Override
	public void onFailure(Throwable throwable, String msg) {
		activity.showToast(msg);
	}
}
