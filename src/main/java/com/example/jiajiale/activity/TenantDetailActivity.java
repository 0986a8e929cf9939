/*
 * Shows one tenant's details taken from intent extras. Depending on the "leasestatu" extra, it
 * shows either a read-only grid of ID photos or an editable photo grid with a submit button. In
 * edit mode the user picks images through the gallery picker. On submit, uploadPhoto sends the
 * selected image at photoIndex, and submitLeaseRequest sends uploadedImages to the merchant or
 * platform lease endpoint. Callback and layout-manager classes receive this activity and read or
 * change its upload state through the static accessors, so photoIndex, imageCodes, uploadedImages
 * and the dialog are shared with them.
 */
package com.example.jiajiale.activity;

import app.callback.IdCardImageListener;
import app.callback.TenantMerchantLeaseCallback;
import app.callback.TenantPlatformLeaseCallback;
import app.callback.TenantCardGridLayoutManager;
import app.callback.TenantPhotoGridLayoutManager;
import app.callback.TenantPhotoCallback;
import app.callback.TenantUploadCallback;
import app.main.core.dialog.LoadingDialog;
import app.main.core.util.FileUtils;
import app.main.core.util.UriUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LeaseCardAdapter;
import com.example.jiajiale.adapter.PhotoCardsAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TenantDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;//标题
    public TextView leaseName;//租客姓名
    public TextView leaseSex;//性别
    public TextView leasePhone;//电话
    public TextView leaseType;//证件类型
    public TextView leaseCode;//证件号码
    public TextView leaseState;//状态
    public TextView leaseAddress;//地址
    public RecyclerView leaseRecycler;//数据
    public TextView tenantCardText;//租客证件照片标题
    public TextView amendButton;//修改
    /**
     * Images the user picked in the gallery; each picker result replaces the whole list, and the
     * same list instance is given to the photo adapter.
     */
    public List<LocalMedia> selectedMedia;
    public PhotoCardsAdapter photoAdapter;
    /**
     * Position in selectedMedia of the image uploadPhoto sends; starts at 0.
     */
    public int photoIndex;
    /**
     * Existing image codes with a trailing comma, so "a,b" becomes "a,b,"; set only in edit mode
     * and rewritten through setImageCodes.
     */
    public String imageCodes;
    public LoadingDialog loadingDialog;
    /**
     * Value sent as the image list when the lease is amended; set only through setUploadedImages.
     */
    public String uploadedImages;
    public String imagesCode;
    /**
     * Becomes -1 if the "leaseid" extra is missing.
     */
    public long leaseId;
    /**
     * Must be non-null, because initData and submitLeaseRequest call equals on it. "普通" means
     * view-only, and "商户" picks the merchant endpoint on submit.
     */
    public String leaseStatus;

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);//返回按钮
        titleText = findViewById(R.id.tv_title);//标题
        leaseName = findViewById(R.id.lease_name);//租客姓名
        leaseSex = findViewById(R.id.lease_sex);//性别
        leasePhone = findViewById(R.id.lease_phone);//电话
        leaseType = findViewById(R.id.lease_type);//证件类型
        leaseCode = findViewById(R.id.lease_code);//证件号码
        leaseState = findViewById(R.id.lease_state);//状态
        leaseAddress = findViewById(R.id.lease_address);//地址
        leaseRecycler = findViewById(R.id.lease_rv);//数据
        tenantCardText = findViewById(R.id.tenant_cardtv);//租客证件照片标题
        amendButton = findViewById(R.id.leaseamend_ok);//修改
        back.setOnClickListener(this);
        amendButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //创建图片列表的list
        selectedMedia = new ArrayList<>();
        Intent intent = getIntent();
        //获取租客姓名
        String name = intent.getStringExtra("name");
        //获取性别
        String sex = intent.getStringExtra("sex");
        //获取电话
        String phone = intent.getStringExtra("phone");
        //获取证件类型
        int type = intent.getIntExtra("type", -1);
        //获取证件号码
        String code = intent.getStringExtra("code");
        //获取状态
        String state = intent.getStringExtra("state");
        //获取地址
        String address = intent.getStringExtra("address");
        //获取租客id
        leaseId = intent.getLongExtra("leaseid", -1);
        //获取图片代码
        imagesCode = intent.getStringExtra("imagescode");
        //获取图片集合
        List images = (List) intent.getSerializableExtra("images");
        //获取租客的状态
        leaseStatus = intent.getStringExtra("leasestatu");
        // "普通" gets the detail title; every other status gets the management title.
        if (leaseStatus.equals("普通")) {
            titleText.setText("租客详情");
        } else {
            titleText.setText("租客管理");
        }
        //设置租客姓名
        leaseName.setText(name);
        //设置性别
        leaseSex.setText(sex);
        //设置电话
        leasePhone.setText(phone);
        //设置证件类型
        if (type == 0) {
            leaseType.setText("居民身份证");
        } else if (type == 1) {
            leaseType.setText("护照");
        } else if (type == 2) {
            leaseType.setText("台胞证");
        } else if (type == 3) {
            leaseType.setText("港澳通行证");
        }
        //设置证件号
        leaseCode.setText(code);
        //设置状态
        leaseState.setText(state);
        //设置地址
        leaseAddress.setText(address);
        //判断图片不等于Null
        if (images != null && images.size() > 0) {
            tenantCardText.setVisibility(View.VISIBLE);
            if (leaseStatus.equals("普通")) {
                // View-only mode uses three columns, and taps on a card go to IdCardImageListener
                // together with the image list.
                LeaseCardAdapter cardsAdapter = new LeaseCardAdapter(this, images);
                leaseRecycler.setLayoutManager(new TenantCardGridLayoutManager(this, this, 3));
                leaseRecycler.setAdapter(cardsAdapter);
                cardsAdapter.setListener(new IdCardImageListener(this, images));
            } else {
                // Edit mode uses four columns with spacing and shows the submit button; the
                // adapter gets both the existing images and selectedMedia.
                imageCodes = imagesCode + ",";
                amendButton.setVisibility(View.VISIBLE);
                photoAdapter = new PhotoCardsAdapter(this, selectedMedia, images);
                leaseRecycler.setLayoutManager(new TenantPhotoGridLayoutManager(this, this, 4));
                leaseRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
                leaseRecycler.setAdapter(photoAdapter);
                photoAdapter.setListener(new TenantPhotoCallback(this, images));
            }
        }

    }

    public static LoadingDialog getLoadingDialog(TenantDetailActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Assigns the new value and returns it, so callers can use it inline.
     */
    public static String setImageCodes(TenantDetailActivity activity, String code) {
        return activity.imageCodes = code;
    }

    public static String setUploadedImages(TenantDetailActivity activity, String images) {
        return activity.uploadedImages = images;
    }

    public static void callOpenPicker(TenantDetailActivity activity, List list, int flag, int max) {
        activity.openPicker(list, flag, max);
    }

    public static void callUploadPhoto(TenantDetailActivity activity) {
        activity.uploadPhoto();
    }

    public static void callSubmitLeaseRequest(TenantDetailActivity activity) {
        activity.submitLeaseRequest();
    }

    public static List getSelectedMedia(TenantDetailActivity activity) {
        return activity.selectedMedia;
    }

    public static int getPhotoIndex(TenantDetailActivity activity) {
        return activity.photoIndex;
    }

    /**
     * Post-increment: returns the current index, then advances it, so a call at 0 returns 0 and
     * leaves photoIndex at 1.
     */
    public static int nextPhotoIndex(TenantDetailActivity activity) {
        return activity.photoIndex++;
    }

    public static String getImageCodes(TenantDetailActivity activity) {
        return activity.imageCodes;
    }

    public static PhotoCardsAdapter getPhotoAdapter(TenantDetailActivity activity) {
        return activity.photoAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.leaseamend_ok:
                // With nothing newly picked there is nothing to upload, so the screen just closes.
                if (selectedMedia.size() == 0) {
                    finish();
                } else {
                    // The dialog is built on the first submit and reused on later ones.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this, "提交中...");
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                    // Sends only the image at the current photoIndex; TenantUploadCallback
                    // receives the upload result.
                    uploadPhoto();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Only request code 3000 is handled. It needs photoAdapter, which exists only in edit
            // mode with images.
            if (requestCode == 3000) {
                // Cleared first, so the new result replaces the previous selection instead of
                // adding to it.
                selectedMedia.clear();
                List<LocalMedia> chooseList = PictureSelector.obtainMultipleResult(data);
                selectedMedia.addAll(chooseList);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 打开图片选择器（多选）
     */
    private void openPicker(List<LocalMedia> list, int flag, int maxSelectNum) {
        // Multi-select of up to maxSelectNum images, with the camera allowed, no cropping, and
        // compression into FileUtils.getImageDir(). list marks the already selected items, and
        // flag comes back as the request code in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .imageSpanCount(4)
                .maxSelectNum(maxSelectNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(FileUtils.getImageDir())
                .enableCrop(false)
                .compress(true)
                .selectionMedia(list)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(flag);
    }

    //一张一张上传图片
    private void uploadPhoto() {
        // photoIndex must be below selectedMedia.size(), or get throws.
        String path = selectedMedia.get(photoIndex).isCompressed() ? selectedMedia.get(photoIndex).getCompressPath()
                : selectedMedia.get(photoIndex).getPath();//选取相片压缩后的路径，未压缩时为原始路径
        // Picker results can be content URIs, but File needs a filesystem path, so those are
        // resolved first.
        if (path.contains("content://")) {
            //转为文件路径
            path = UriUtils.getRealPath(Uri.parse(path), this);
        }
        File file = new File(path);
        ApiClient.uploadImage(this, file, new TenantUploadCallback(this));
    }

    private void submitLeaseRequest() {
        //根据商户和平台来调用不同的接口
        if (leaseStatus.equals("商户")) {
            ApiClient.amendMerchantLease(this, new TenantMerchantLeaseCallback(this), leaseId, null, null, uploadedImages);
        } else {
            ApiClient.amendPlatformLease(this, new TenantPlatformLeaseCallback(this), leaseId, null, null, uploadedImages);
        }
    }

}
