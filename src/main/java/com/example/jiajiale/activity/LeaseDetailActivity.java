/*
 * Shows one lease read-only, identified by the "leaseid" extra (default -1). initView binds the
 * views and click handlers, and initData then asks ApiClient.getLeaseDetail to fetch the lease
 * with a LeaseDetailCallback that holds this activity. Nothing in the class fills the detail views
 * or assigns lease or leaseImages itself. The static accessors at the end expose those fields and
 * the two private grid builders to outside code. The tenant button forwards the stored lease's
 * customer fields to TenantDetailActivity and does nothing while lease is still null.
 */
package com.example.jiajiale.activity;

import app.callback.BillsGridLayoutManager;
import app.callback.ContractImageClickListener;
import app.callback.ImagesGridLayoutManager;
import app.callback.LeaseDetailCallback;
import app.callback.LeasePhotoClickListener;
import app.network.api.ApiClient;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LeaseContrAdapter;
import com.example.jiajiale.adapter.LeasePhotoAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 when the intent carries no "leaseid" extra, and that -1 is still passed to the
     * detail request and to the tenant screen.
     */
    public long leaseId;
    public TextView titleTv;
    public RoundImageView houseImg;
    public AlignTextView titleText;
    public TextView priceTv, sizeTv;
    public TextView label1Tv, label2Tv, label3Tv;
    public TextView timeTv, monthRentTv, payTypeTv, depositTv, otherTv, payDayTv, remarkTv;

    public RecyclerView otherRv, photoRv;
    public LinearLayout photoLayout;
    public TextView billTimeTv;

    public RecyclerView contractRv;
    public View otherView;

    public List<LocalMedia> selectedMediaExtra;
    /**
     * Read by initContractList, so it must be stored through setLeaseImages before
     * triggerContractList is called.
     */
    public List<LeaseBean.LeaseImagesListBean> leaseImages;
    /**
     * Null until setLease runs; the tenant click checks it so an early tap is ignored.
     */
    public LeaseBean lease;
    public List<LocalMedia> selectedMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lease_detail;
    }

    @Override
    public void initData() {
        // titleTv is bound in initView, so initView must already have run or this throws a
        // NullPointerException.
        titleTv.setText("租约详情");
        leaseId = getIntent().getLongExtra("leaseid", -1);
        loadLeaseDetail();
    }

    @Override
    public void initView() {
        LinearLayout backImg = findViewById(R.id.back);
        titleTv = findViewById(R.id.tv_title);
        TextView tenantButton = findViewById(R.id.lease_tenant);
        houseImg = findViewById(R.id.homelist_img);
        titleText = findViewById(R.id.homelist_title);
        priceTv = findViewById(R.id.homelist_price);
        sizeTv = findViewById(R.id.homelist_size);
        label1Tv = findViewById(R.id.home_lableone);
        label2Tv = findViewById(R.id.home_labletwo);
        label3Tv = findViewById(R.id.home_lablethree);
        timeTv = findViewById(R.id.lease_time);
        monthRentTv = findViewById(R.id.lease_month);
        payTypeTv = findViewById(R.id.lease_paytype);
        depositTv = findViewById(R.id.lease_yamoney);
        otherTv = findViewById(R.id.lease_other);
        otherRv = findViewById(R.id.lease_othrerv);
        payDayTv = findViewById(R.id.lease_payyear);
        remarkTv = findViewById(R.id.lease_remark);
        photoRv = findViewById(R.id.photorv);
        photoLayout = findViewById(R.id.lease_photo_layout);
        contractRv = findViewById(R.id.contract_rv);
        otherView = findViewById(R.id.other_view);
        billTimeTv = findViewById(R.id.lease_billtime_tv);
        backImg.setOnClickListener(this);
        tenantButton.setOnClickListener(this);


    }

    private void loadLeaseDetail() {
        ApiClient.getLeaseDetail(this,new LeaseDetailCallback(this, this), leaseId);
    }

    /**
     * Each call builds a new adapter over list and replaces the previous one, so refreshing means
     * passing the complete list again. The click listener is handed the same list instance, so the
     * grid and its clicks see the same items. The grid has 3 columns.
     */
    private void initPhotoList(List<LeaseBean.VouchersListBean> list) {
        LeasePhotoAdapter adapter = new LeasePhotoAdapter(this, list);
        photoRv.setLayoutManager(new ImagesGridLayoutManager(this, this, 3));
        photoRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LeasePhotoClickListener(this, list));
    }

    private void initContractList() {
        // Takes the leaseImages field, not a parameter, so its contents are whatever
        // setLeaseImages last stored; a null there reaches the adapter unchanged.
        LeaseContrAdapter adapter = new LeaseContrAdapter(this, leaseImages);
        contractRv.setLayoutManager(new BillsGridLayoutManager(this, this, 3));
        contractRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContractImageClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tenant detail navigation
            case R.id.lease_tenant:
                // The lease arrives asynchronously, so a tap before it is stored returns without
                // opening anything.
                if (lease == null) return;
                Intent intent = new Intent(LeaseDetailActivity.this, TenantDetailActivity.class);
                intent.putExtra("name", lease.getCustoms_name());
                intent.putExtra("sex", lease.getCustoms_sex());
                intent.putExtra("phone", lease.getCustoms_phone());
                intent.putExtra("type", lease.getCustoms_code_type());
                intent.putExtra("code", lease.getCustoms_code_num());
                intent.putExtra("state", lease.getCustoms_region());
                intent.putExtra("address", lease.getCustoms_address());
                // The cast selects the Serializable overload of putExtra; it throws
                // ClassCastException if the list's runtime class is not Serializable.
                intent.putExtra("images", (Serializable) lease.getPerson_images_list());
                intent.putExtra("imagescode", lease.getPerson_images());
                intent.putExtra("leaseid", leaseId);
                // A fixed "普通" status, where the amend screen sends "商户" or "平台" instead.
                intent.putExtra("leasestatu", "普通");
                // Started without a request code, so no result comes back here, unlike the amend
                // screen's request code 200.
                startActivity(intent);
                break;
            // Back
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The accessors are static and take the activity explicitly. They are the only non-private way
     * into the private grid builders and the only setters for lease and leaseImages.
     */
    public static TextView getBillTimeTv(LeaseDetailActivity activity) {
        return activity.billTimeTv;
    }

    public static RoundImageView getHouseImg(LeaseDetailActivity activity) {
        return activity.houseImg;
    }

    public static TextView getLabel1Tv(LeaseDetailActivity activity) {
        return activity.label1Tv;
    }

    public static TextView getLabel2Tv(LeaseDetailActivity activity) {
        return activity.label2Tv;
    }

    public static TextView getLabel3Tv(LeaseDetailActivity activity) {
        return activity.label3Tv;
    }

    public static List<LeaseBean.LeaseImagesListBean> getLeaseImages(LeaseDetailActivity activity) {
        return activity.leaseImages;
    }

    public static TextView getMonthRentTv(LeaseDetailActivity activity) {
        return activity.monthRentTv;
    }

    public static RecyclerView getOtherRv(LeaseDetailActivity activity) {
        return activity.otherRv;
    }

    public static TextView getOtherTv(LeaseDetailActivity activity) {
        return activity.otherTv;
    }

    public static View getOtherView(LeaseDetailActivity activity) {
        return activity.otherView;
    }

    public static TextView getPayTypeTv(LeaseDetailActivity activity) {
        return activity.payTypeTv;
    }

    public static TextView getPayDayTv(LeaseDetailActivity activity) {
        return activity.payDayTv;
    }

    public static LinearLayout getPhotoLayout(LeaseDetailActivity activity) {
        return activity.photoLayout;
    }

    public static TextView getPriceTv(LeaseDetailActivity activity) {
        return activity.priceTv;
    }

    public static TextView getRemarkTv(LeaseDetailActivity activity) {
        return activity.remarkTv;
    }

    public static TextView getSizeTv(LeaseDetailActivity activity) {
        return activity.sizeTv;
    }

    public static TextView getTimeTv(LeaseDetailActivity activity) {
        return activity.timeTv;
    }

    public static AlignTextView getTitleText(LeaseDetailActivity activity) {
        return activity.titleText;
    }

    public static TextView getDepositTv(LeaseDetailActivity activity) {
        return activity.depositTv;
    }

    /**
     * Returns the value it stored so the call can stand inside an expression.
     */
    public static LeaseBean setLease(LeaseDetailActivity activity, LeaseBean value) {
        activity.lease = value;
        return value;
    }

    public static List<LeaseBean.LeaseImagesListBean> setLeaseImages(LeaseDetailActivity activity, List<LeaseBean.LeaseImagesListBean> value) {
        activity.leaseImages = value;
        return value;
    }

    /**
     * Replaces the voucher photo grid with a new one built from list.
     */
    public static void refreshPhotos(LeaseDetailActivity activity, List<LeaseBean.VouchersListBean> list) {
        activity.initPhotoList(list);
    }

    /**
     * Builds the contract grid from whatever leaseImages currently holds.
     */
    public static void triggerContractList(LeaseDetailActivity activity) {
        activity.initContractList();
    }
}
