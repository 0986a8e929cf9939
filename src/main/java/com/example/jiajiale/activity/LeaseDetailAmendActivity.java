/*
 * Lets the user edit a lease's house and contract photos and submit the change. It loads the lease
 * as the detail screen does and keeps the picked images in houseMedia and contractMedia, which
 * onActivityResult fills. A submit click resets the indexes and id prefixes, shows loadingDialog
 * and uploads the first house image, or the first contract image if no house image was picked.
 * Each upload method sends only the item at the current index with its own callback. Advancing the
 * index, filling contractUrls and houseUrls and calling submitLeaseRequest happen nowhere in this
 * class, so those members are public. The "leasefrom" flag chooses the merchant or the platform
 * amend endpoint.
 */
package com.example.jiajiale.activity;

import app.callback.LeaseAmendMerchantCallback;
import app.callback.LeaseAmendPlatformCallback;
import app.callback.LeaseAmendHouseImageCallback;
import app.callback.LeaseAmendContractImageCallback;
import app.callback.LeaseDetailLoadCallback;
import app.main.core.dialog.LoadingDialog;
import app.main.core.util.FileUtils;
import app.main.core.util.UriUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.adapter.ContractAmendAdapter;
import com.example.jiajiale.adapter.VoucherAmendAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaseDetailAmendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 when the intent carries no "leaseid" extra.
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

    public LeaseBean lease;
    /**
     * Created in initData before the detail load starts, so they are never null once the screen is
     * running. House selections from both request codes 1000 and 3000 land in houseMedia.
     */
    public List<LocalMedia> houseMedia, contractMedia;
    /**
     * The position of the image to upload next in houseMedia or contractMedia. Both are reset to 0
     * on every submit.
     */
    public int houseIndex, contractIndex;
    /**
     * The lease's existing contract image ids with a trailing comma, or "" when there are none.
     * For example, "12,15" becomes "12,15,".
     */
    public String leaseImagesIds;
    /**
     * Sent as-is by submitLeaseRequest, but never assigned in this class.
     */
    public String contractUrls, houseUrls;
    /**
     * The existing voucher ids in the same trailing-comma form as leaseImagesIds.
     */
    public String vouchersIds;
    public ContractAmendAdapter contractAmendAdapter;
    public PhotoAdapter houseAdapter;
    public VoucherAmendAdapter photoAmendsAdapter;
    public List<LeaseBean.LeaseImagesListBean> leaseImages;
    /**
     * Created lazily on the first submit that has images and reused afterwards; getLoadingDialog
     * returns null before that.
     */
    public LoadingDialog loadingDialog;
    /**
     * From the "leasefrom" extra, default false. It picks the merchant endpoint and the "商户"
     * tenant status; otherwise the platform endpoint and "平台" are used.
     */
    public boolean fromMerchant;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leaseamend_detail;
    }

    @Override
    public void initData() {
        titleTv.setText("租约管理");
        // titleTv must already be bound by initView when this runs.
        leaseId = getIntent().getLongExtra("leaseid", -1);
        fromMerchant = getIntent().getBooleanExtra("leasefrom", false);
        // The lists exist before the load request is sent, so anything that reads them after the
        // response never sees null.
        contractMedia = new ArrayList<LocalMedia>();
        houseMedia = new ArrayList<LocalMedia>();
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
        TextView submitButton = findViewById(R.id.leaseamend_ok);
        billTimeTv = findViewById(R.id.lease_billtime_tv);

        backImg.setOnClickListener(this);
        tenantButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    private void loadLeaseDetail() {
        ApiClient.getLeaseDetail(this,new LeaseDetailLoadCallback(this, this), leaseId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data return here, so the lists keep their earlier
        // selection.
        if (resultCode != RESULT_OK || data == null) return;

        switch (requestCode) {
            // The inner check is always true after the guard above. An OK from the tenant screen
            // is passed back to this screen's caller with RESULT_OK, and this screen closes.
            case 200: // Back from tenant detail
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
            case 1000: // House photo selection
                // Clearing before adding makes the list equal to the picker's final selection
                // instead of growing with each pick. houseAdapter must have been set through
                // setHouseAdapter, or the refresh throws.
                houseMedia.clear();
                List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
                houseMedia.addAll(imageList);
                houseAdapter.notifyDataSetChanged();
                break;
            case 2000: // Contract photo selection
                contractMedia.clear();
                List<LocalMedia> contractList = PictureSelector.obtainMultipleResult(data);
                contractMedia.addAll(contractList);
                contractAmendAdapter.notifyDataSetChanged();
                break;
            // Fills the same houseMedia list as code 1000 but refreshes photoAmendsAdapter, so
            // that adapter must be set when this code is used.
            case 3000: // Photo amend selection
                houseMedia.clear();
                List<LocalMedia> amendList = PictureSelector.obtainMultipleResult(data);
                houseMedia.addAll(amendList);
                photoAmendsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Amend
            case R.id.leaseamend_ok:
                // Nothing can be submitted before the lease has loaded.
                if (lease == null) return;

                // Restarting at index 0 means a repeated submit uploads every picked image again
                // from the first one.
                contractIndex = 0;
                houseIndex = 0;
                // Existing ids keep a trailing comma so new ids can be appended; with no vouchers
                // the string is empty.
                if (TextUtils.isEmpty(lease.getVouchers())) {
                    vouchersIds = "";
                } else {
                    vouchersIds = lease.getVouchers() + ",";
                }
                // With no contract images the string is empty too.
                leaseImagesIds = TextUtils.isEmpty(lease.getLease_images()) ? "" : lease.getLease_images() + ",";
                // With nothing picked, the screen just closes without any request and without
                // setting a result.
                if (houseMedia.size() == 0 && contractMedia.size() == 0) {
                    finish();
                    return;
                }
                // House images always go first. Contract uploads start directly only when no house
                // image was picked. Both branches create the dialog once and show it again on
                // later submits.
                if (houseMedia.size() > 0) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this, "提交中...");
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                    uploadHousePhotos();
                } else {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this, "提交中...");
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                    uploadContractPhotos();
                }
                break;
            // Tenant detail navigation
            case R.id.lease_tenant:
                if (lease == null) return;
                Intent intent = new Intent(LeaseDetailAmendActivity.this, TenantDetailActivity.class);
                intent.putExtra("name", lease.getCustoms_name());
                intent.putExtra("sex", lease.getCustoms_sex());
                intent.putExtra("phone", lease.getCustoms_phone());
                intent.putExtra("type", lease.getCustoms_code_type());
                intent.putExtra("code", lease.getCustoms_code_num());
                intent.putExtra("state", lease.getCustoms_region());
                intent.putExtra("address", lease.getCustoms_address());
                intent.putExtra("images", (Serializable) lease.getPerson_images_list());
                intent.putExtra("imagescode", lease.getPerson_images());
                intent.putExtra("leaseid", leaseId);
                // The tenant screen receives the lease's origin as its status text.
                if (fromMerchant) {
                    intent.putExtra("leasestatu", "商户");
                } else {
                    intent.putExtra("leasestatu", "平台");
                }
                // Request code 200 is handled in onActivityResult, where an OK result closes this
                // screen as well.
                startActivityForResult(intent, 200);
                break;
            // Back
            case R.id.back:
                finish();
                break;
        }
    }

    public void submitLeaseRequest() {
        // Both endpoints receive the same lease id and URL strings; only the request and callback
        // types differ. The last argument is always null.
        if (fromMerchant) {
            ApiClient.amendMerchantLease(this,new LeaseAmendMerchantCallback(this), leaseId, contractUrls,
                    houseUrls, null);
        } else {
            ApiClient.amendPlatformLease(this,new LeaseAmendPlatformCallback(this), leaseId,
                    contractUrls, houseUrls, null);
        }
    }

    public void uploadHousePhotos() {
        String imagePath = houseMedia.get(houseIndex).isCompressed() ? houseMedia.get(houseIndex).getCompressPath()
                : houseMedia.get(houseIndex).getPath();
        if (imagePath.contains("content://")) {
            Uri uri = Uri.parse(imagePath);
            imagePath = UriUtils.getRealPath(uri, this);
        }
        ApiClient.uploadImage(this,new File(imagePath), new LeaseAmendHouseImageCallback(this));
    }

    /**
     * The same as uploadHousePhotos, but over contractMedia with contractIndex and the contract
     * image callback.
     */
    public void uploadContractPhotos() {
        String imagePath = contractMedia.get(contractIndex).isCompressed() ? contractMedia.get(contractIndex).getCompressPath()
                : contractMedia.get(contractIndex).getPath();
        if (imagePath.contains("content://")) {
            Uri uri = Uri.parse(imagePath);
            imagePath = UriUtils.getRealPath(uri, this);
        }
        ApiClient.uploadImage(this,new File(imagePath), new LeaseAmendContractImageCallback(this));
    }

    /**
     * Opens a multi-select, image-only gallery with 4 columns and room for maxCount picks, camera
     * allowed, with mediaList preselected. Captures and compressed copies go to
     * FileUtils.getImageDir. enableCrop(false) turns cropping off, so the two crop options below
     * have no effect. The selection comes back to onActivityResult under requestCode.
     */
    private void openPictureSelector(List<LocalMedia> mediaList, int requestCode, int maxCount) {
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .imageSpanCount(4)
                .maxSelectNum(maxCount)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(FileUtils.getImageDir())
                .enableCrop(false)
                .compress(true)
                .selectionMedia(mediaList)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(requestCode);
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static LeaseBean setLease(LeaseDetailAmendActivity activity, LeaseBean lease) {
        activity.lease = lease;
        return lease;
    }

    public static RoundImageView getHouseImg(LeaseDetailAmendActivity activity) {
        return activity.houseImg;
    }

    public static AlignTextView getTitleText(LeaseDetailAmendActivity activity) {
        return activity.titleText;
    }

    public static TextView getPriceTv(LeaseDetailAmendActivity activity) {
        return activity.priceTv;
    }

    public static TextView getSizeTv(LeaseDetailAmendActivity activity) {
        return activity.sizeTv;
    }

    public static TextView getLabel1Tv(LeaseDetailAmendActivity activity) {
        return activity.label1Tv;
    }

    public static TextView getLabel2Tv(LeaseDetailAmendActivity activity) {
        return activity.label2Tv;
    }

    public static TextView getLabel3Tv(LeaseDetailAmendActivity activity) {
        return activity.label3Tv;
    }

    public static TextView getTimeTv(LeaseDetailAmendActivity activity) {
        return activity.timeTv;
    }

    public static TextView getMonthRentTv(LeaseDetailAmendActivity activity) {
        return activity.monthRentTv;
    }

    public static TextView getPayTypeTv(LeaseDetailAmendActivity activity) {
        return activity.payTypeTv;
    }

    public static TextView getDepositTv(LeaseDetailAmendActivity activity) {
        return activity.depositTv;
    }

    public static TextView getBillTimeTv(LeaseDetailAmendActivity activity) {
        return activity.billTimeTv;
    }

    public static TextView getOtherTv(LeaseDetailAmendActivity activity) {
        return activity.otherTv;
    }

    public static RecyclerView getOtherRv(LeaseDetailAmendActivity activity) {
        return activity.otherRv;
    }

    public static View getOtherView(LeaseDetailAmendActivity activity) {
        return activity.otherView;
    }

    public static TextView getPayDayTv(LeaseDetailAmendActivity activity) {
        return activity.payDayTv;
    }

    public static TextView getRemarkTv(LeaseDetailAmendActivity activity) {
        return activity.remarkTv;
    }

    public static List<LeaseBean.LeaseImagesListBean> getLeaseImages(LeaseDetailAmendActivity activity) {
        return activity.leaseImages;
    }

    public static List<LeaseBean.LeaseImagesListBean> setLeaseImages(LeaseDetailAmendActivity activity, List<LeaseBean.LeaseImagesListBean> leaseImages) {
        activity.leaseImages = leaseImages;
        return leaseImages;
    }

    /**
     * Lets outside code overwrite the id prefix that the submit click computed.
     */
    public static String setVouchersIds(LeaseDetailAmendActivity activity, String vouchersIds) {
        activity.vouchersIds = vouchersIds;
        return vouchersIds;
    }

    public static String setLeaseImagesIds(LeaseDetailAmendActivity activity, String leaseImagesIds) {
        activity.leaseImagesIds = leaseImagesIds;
        return leaseImagesIds;
    }

    public static List<LocalMedia> getHouseMedia(LeaseDetailAmendActivity activity) {
        return activity.houseMedia;
    }

    public static List<LocalMedia> getContractMedia(LeaseDetailAmendActivity activity) {
        return activity.contractMedia;
    }

    public static RecyclerView getPhotoRv(LeaseDetailAmendActivity activity) {
        return activity.photoRv;
    }

    public static RecyclerView getContractRv(LeaseDetailAmendActivity activity) {
        return activity.contractRv;
    }

    public static PhotoAdapter getHouseAdapter(LeaseDetailAmendActivity activity) {
        return activity.houseAdapter;
    }

    public static PhotoAdapter setHouseAdapter(LeaseDetailAmendActivity activity, PhotoAdapter houseAdapter) {
        activity.houseAdapter = houseAdapter;
        return houseAdapter;
    }

    public static VoucherAmendAdapter getPhotoAmendsAdapter(LeaseDetailAmendActivity activity) {
        return activity.photoAmendsAdapter;
    }

    public static VoucherAmendAdapter setPhotoAmendsAdapter(LeaseDetailAmendActivity activity, VoucherAmendAdapter photoAmendsAdapter) {
        activity.photoAmendsAdapter = photoAmendsAdapter;
        return photoAmendsAdapter;
    }

    public static ContractAmendAdapter getContractAmendAdapter(LeaseDetailAmendActivity activity) {
        return activity.contractAmendAdapter;
    }

    public static ContractAmendAdapter setContractAmendAdapter(LeaseDetailAmendActivity activity, ContractAmendAdapter contractAmendAdapter) {
        activity.contractAmendAdapter = contractAmendAdapter;
        return contractAmendAdapter;
    }

    /**
     * The static route by which outside code can open the picker, since openPictureSelector is
     * private.
     */
    public static void launchPictureSelector(LeaseDetailAmendActivity activity, List<LocalMedia> mediaList, int requestCode, int maxCount) {
        activity.openPictureSelector(mediaList, requestCode, maxCount);
    }
}
