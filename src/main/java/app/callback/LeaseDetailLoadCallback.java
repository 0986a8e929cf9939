/*
 * Fills the lease edit screen from one loaded LeaseBean. It stores the bean on the activity,
 * writes house and lease fields into the views, and builds up to three lists. The bills list is
 * set up only when bills exist. The voucher grid takes one of two adapter and listener setups,
 * depending on whether the lease already has vouchers. The contract grid is always built. Each
 * grid listener is a class from this package that keeps this callback as owner, which is how later
 * taps reach the activity's media lists and adapters.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.adapter.OtherMoneyAdapter;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.adapter.ContractAmendAdapter;
import com.example.jiajiale.adapter.VoucherAmendAdapter;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.utils.GridSpaceItemDecoration;

import java.util.Arrays;
import java.util.List;

import app.network.api.BaseObjectCallback;
import app.main.core.util.AmountUtils;

public class LeaseDetailLoadCallback extends BaseObjectCallback<LeaseBean> {
    public final LeaseDetailAmendActivity activity;

    public LeaseDetailLoadCallback(LeaseDetailAmendActivity leaseDetailAmendActivity, Context context) {
        super(context);
        this.activity = leaseDetailAmendActivity;
    }

    @Override
    public void onSuccess(LeaseBean leaseBean) {
        LeaseDetailAmendActivity.setLease(this.activity, leaseBean);
        // Glide shows the image_loader drawable until the house cover has loaded into the image
        // view.
        com.bumptech.glide.Glide.with(this.activity.context).load(leaseBean.getHouse().getCover()).placeholder(R.drawable.image_loader).into(LeaseDetailAmendActivity.getHouseImg(this.activity));
        LeaseDetailAmendActivity.getTitleText(this.activity).setText(leaseBean.getHouse().getHouse_info_all());
        LeaseDetailAmendActivity.getPriceTv(this.activity).setText(leaseBean.getHouse().getPrice() + "");
        // Area and room counts are joined into one line, e.g. 80, 2, 1 and 1 give "80m²·2室1厅1卫".
        LeaseDetailAmendActivity.getSizeTv(this.activity).setText(leaseBean.getHouse().getBuilt_up() + "m²·" + leaseBean.getHouse().getBedroom() + "室" + leaseBean.getHouse().getLiving_room() + "厅" + leaseBean.getHouse().getToilet() + "卫");
        if (leaseBean.getHouse().getLabel() != null) {
            // Spaces are stripped before splitting on commas, so "a, b" gives the two labels "a"
            // and "b". An empty label string gives one empty label. A null label skips this whole
            // block and leaves the three views as they were.
            List<String> asList = Arrays.asList(leaseBean.getHouse().getLabel().replace(" ", "").split(","));
            // Only three label views exist. One, two or three entries fill that many views and
            // hide the rest.
            if (asList.size() == 1) {
                LeaseDetailAmendActivity.getLabel1Tv(this.activity).setText(asList.get(0));
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setVisibility(View.GONE);
                LeaseDetailAmendActivity.getLabel3Tv(this.activity).setVisibility(View.GONE);
            } else if (asList.size() == 2) {
                LeaseDetailAmendActivity.getLabel1Tv(this.activity).setText(asList.get(0));
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setVisibility(View.VISIBLE);
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setText(asList.get(1));
                LeaseDetailAmendActivity.getLabel3Tv(this.activity).setVisibility(View.GONE);
            } else if (asList.size() == 3) {
                LeaseDetailAmendActivity.getLabel1Tv(this.activity).setText(asList.get(0));
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setVisibility(View.VISIBLE);
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setText(asList.get(1));
                LeaseDetailAmendActivity.getLabel3Tv(this.activity).setVisibility(View.VISIBLE);
                LeaseDetailAmendActivity.getLabel3Tv(this.activity).setText(asList.get(2));
            } else {
                // Reached for more than three entries, or for a label made only of commas, which
                // split turns into an empty array. Label 1 is not changed here.
                LeaseDetailAmendActivity.getLabel2Tv(this.activity).setVisibility(View.GONE);
                LeaseDetailAmendActivity.getLabel3Tv(this.activity).setVisibility(View.GONE);
            }
        }
        // The rent period shows begin and end joined by 至, with two spaces on each side.
        LeaseDetailAmendActivity.getTimeTv(this.activity).setText(leaseBean.getRent_begin() + "  至  " + leaseBean.getRent_end());
        LeaseDetailAmendActivity.getMonthRentTv(this.activity).setText(leaseBean.getRent_price() + "元");
        // Shown as 押 then the mortgage count, 付 then the pay-once count, each passed through
        // AmountUtils.toChineseNumber.
        LeaseDetailAmendActivity.getPayTypeTv(this.activity).setText("押" + AmountUtils.toChineseNumber(leaseBean.getMortgage()) + "付" + AmountUtils.toChineseNumber(leaseBean.getPayfor_once()));
        LeaseDetailAmendActivity.getDepositTv(this.activity).setText(leaseBean.getMort_price() + "元");
        LeaseDetailAmendActivity.getBillTimeTv(this.activity).setText(leaseBean.getPeriod_begin());
        // A null or empty bills list hides all three Other views. Otherwise the list gets a linear
        // layout and an OtherMoneyAdapter over the bean's own bills list.
        if (leaseBean.getBills() == null || leaseBean.getBills().size() <= 0) {
            LeaseDetailAmendActivity.getOtherTv(this.activity).setVisibility(View.GONE);
            LeaseDetailAmendActivity.getOtherRv(this.activity).setVisibility(View.GONE);
            LeaseDetailAmendActivity.getOtherView(this.activity).setVisibility(View.GONE);
        } else {
            LeaseDetailAmendActivity.getOtherRv(this.activity).setLayoutManager(new LinearLayoutManager(this.activity));
            LeaseDetailAmendActivity.getOtherRv(this.activity).setAdapter(new OtherMoneyAdapter(this.activity, leaseBean.getBills()));
        }
        // charge_type 0 shows a days-before rule, e.g. charge_beforeday 3 gives "提前3天". Any other
        // value shows a day of the month, e.g. charge_onmonthday 5 gives "每月5日".
        if (leaseBean.getCharge_type() == 0) {
            LeaseDetailAmendActivity.getPayDayTv(this.activity).setText("提前" + leaseBean.getCharge_beforeday() + "天");
        } else {
            LeaseDetailAmendActivity.getPayDayTv(this.activity).setText("每月" + leaseBean.getCharge_onmonthday() + "日");
        }
        // TextUtils.isEmpty also covers a null remark. The remark is indented by four spaces, and
        // a missing remark shows 无.
        if (TextUtils.isEmpty(leaseBean.getRemark())) {
            LeaseDetailAmendActivity.getRemarkTv(this.activity).setText("    无");
        } else {
            LeaseDetailAmendActivity.getRemarkTv(this.activity).setText("    " + leaseBean.getRemark());
        }
        // The lease images are stored here because the contract adapter built at the end reads
        // them back through getLeaseImages.
        LeaseDetailAmendActivity.setLeaseImages(this.activity, leaseBean.getLease_images_list());
        // Both branches use the same photo RecyclerView with four columns. With no vouchers it
        // gets a PhotoAdapter over the house media and a PhotoCallback. With vouchers it gets a
        // VoucherAmendAdapter that also holds the existing voucher list, plus a
        // VoucherPhotoListener given that same list.
        if (leaseBean.getVouchers_list() == null || leaseBean.getVouchers_list().size() <= 0) {
            LeaseDetailAmendActivity.setVouchersIds(this.activity, "");
            LeaseDetailAmendActivity.setHouseAdapter(this.activity, new PhotoAdapter(this.activity, LeaseDetailAmendActivity.getHouseMedia(this.activity)));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).setLayoutManager(new PhotoGridLayoutManager(this, this.activity, 4));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).setAdapter(LeaseDetailAmendActivity.getHouseAdapter(this.activity));
            LeaseDetailAmendActivity.getHouseAdapter(this.activity).setListener(new PhotoCallback(this));
        } else {
            List vouchers_list = leaseBean.getVouchers_list();
            // The voucher id string gets a trailing comma, e.g. "5,7" becomes "5,7,". A lease with
            // no vouchers stores an empty string instead.
            LeaseDetailAmendActivity.setVouchersIds(this.activity, leaseBean.getVouchers() + ",");
            LeaseDetailAmendActivity.setPhotoAmendsAdapter(this.activity, new VoucherAmendAdapter(this.activity, LeaseDetailAmendActivity.getHouseMedia(this.activity), vouchers_list));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).setLayoutManager(new VoucherGridLayoutManager(this, this.activity, 4));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
            LeaseDetailAmendActivity.getPhotoRv(this.activity).setAdapter(LeaseDetailAmendActivity.getPhotoAmendsAdapter(this.activity));
            // The listener is given the same voucher list as the adapter, and uses its size to
            // work out the count for new pictures.
            LeaseDetailAmendActivity.getPhotoAmendsAdapter(this.activity).setListener(new VoucherPhotoListener(this, vouchers_list));
        }
        // Lease image ids also end with a comma; with none the string is empty.
        LeaseDetailAmendActivity.setLeaseImagesIds(this.activity, TextUtils.isEmpty(leaseBean.getLease_images()) ? "" : leaseBean.getLease_images() + ",");
        // The contract grid is set up in every case. It reads both the contract media list and the
        // lease images stored above.
        LeaseDetailAmendActivity.setContractAmendAdapter(this.activity, new ContractAmendAdapter(this.activity, LeaseDetailAmendActivity.getContractMedia(this.activity), LeaseDetailAmendActivity.getLeaseImages(this.activity)));
        LeaseDetailAmendActivity.getContractRv(this.activity).setLayoutManager(new AmendPhotoGridLayoutManager(this, this.activity, 4));
        LeaseDetailAmendActivity.getContractRv(this.activity).addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        LeaseDetailAmendActivity.getContractRv(this.activity).setAdapter(LeaseDetailAmendActivity.getContractAmendAdapter(this.activity));
        // AmendPhotoCallback keeps this callback as owner so its taps reach the activity's
        // contract media and adapter.
        LeaseDetailAmendActivity.getContractAmendAdapter(this.activity).setListener(new AmendPhotoCallback(this));
    }

    /**
     * Failures leave the screen unfilled and show the message.
     */
    @Override
    public void onFailure(Throwable throwable, String msg) {
        this.activity.showToast(msg);
    }
}
