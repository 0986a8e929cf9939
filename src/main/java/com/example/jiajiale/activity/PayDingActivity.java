/*
 * Lets the user submit a deposit with photo vouchers, or view an existing deposit read-only,
 * depending on the "ispays" intent extra. In paying mode, onClick checks the amount and photos,
 * then calls uploadPhoto for the photo at currentPhotoIndex; the upload callback object receives
 * this activity. The static helpers at the end let outside code read and change uploadedIds,
 * currentPhotoIndex and voucherIds, and run the private upload, submit and gallery steps.
 * submitPayRequest sends the amount, recommendId and voucherIds to either the merchant or the
 * platform deposit endpoint. The gallery picker returns through onActivityResult, which refills
 * selectedMedia.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DingPhotoClickListener;
import app.callback.PayDingMerchantCallback;
import app.callback.PayDingPlatformCallback;
import app.callback.PayDingUploadCallback;
import app.callback.PayPhotoListener;
import app.main.core.dialog.LoadingDialog;
import app.main.core.util.AmountUtils;
import app.main.core.util.FileUtils;
import app.main.core.util.UriUtils;
import app.network.api.ApiClient;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.DingPhotoAdapter;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.example.jiajiale.view.AmountEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PayDingActivity extends BaseActivity implements View.OnClickListener {

    public PhotoAdapter photoAdapter;
    public RecyclerView photoRecyclerView;
    public File photoFile;
    public TextView payButton;
    public LoadingDialog loadingDialog;
    public String amountText;
    public float amount;
    /**
     * Photos chosen as vouchers. The list is created only in paying mode, so it stays null while
     * the screen shows deposit details.
     */
    public List<LocalMedia> selectedMedia;
    /**
     * Read from "recomid", with -1 when the extra is absent, and sent unchanged with the deposit.
     */
    public long recommendId;
    /**
     * Chooses the endpoint in submitPayRequest: true sends to the merchant deposit call, false to
     * the platform one.
     */
    public boolean recommendStatus;
    /**
     * Reset to an empty string on each submit; outside code changes it through setUploadedIds.
     */
    public String uploadedIds;
    /**
     * Index into selectedMedia of the photo that uploadPhoto sends; nextPhotoIndex moves it
     * forward one step at a time.
     */
    public int currentPhotoIndex = 0;
    public AmountEditText amountEdit;
    /**
     * Sent with the deposit request; the shown code sets it only through setVoucherIds.
     */
    public String voucherIds;
    public TextView titleView;

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        photoRecyclerView = findViewById(R.id.photo_rv);
        payButton = findViewById(R.id.pay_push);
        amountEdit = findViewById(R.id.pay_edit);
        backLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Selects the mode: true builds an editable form with a 4-column photo picker, false shows
        // a stored deposit read-only in a 3-column grid.
        boolean isPaying = getIntent().getBooleanExtra("ispays", false);
        if (isPaying) {
            titleView.setText("交定金");
            payButton.setVisibility(View.VISIBLE);
            selectedMedia = new ArrayList<>();
            recommendId = getIntent().getLongExtra("recomid", -1);
            recommendStatus = getIntent().getBooleanExtra("recomstatu", false);
            photoAdapter = new PhotoAdapter(this, selectedMedia);
            photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            photoRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
            photoRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setListener(new PayPhotoListener(this));
        } else {
            titleView.setText("定金详情");
            amountEdit.setEnabled(false);
            float deposit = getIntent().getFloatExtra("deposit", -1);
            List urls = getIntent().getParcelableArrayListExtra("cardimg");
            System.out.println(urls.size()+"大爷");
            // Concatenating a float keeps a decimal part, so a deposit of 1500f shows as "1500.0"
            // and a missing extra shows as "-1.0".
            amountEdit.setText(deposit+"");
            DingPhotoAdapter dingPhotoAdapter=new DingPhotoAdapter(this,urls);
            photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            photoRecyclerView.setAdapter(dingPhotoAdapter);
            // The click listener gets the same url list that the adapter displays.
            dingPhotoAdapter.setItemClickListener(new DingPhotoClickListener(this,urls));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current selection untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Clears and refills the list in place, keeping the object that was handed to
                    // PhotoAdapter in initData. The picker opens with the current selection
                    // preselected, so the returned list is taken as the whole new selection, not
                    // an addition to it.
                    selectedMedia.clear();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(selectList);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.pay_push:
                // Checks run in order: empty amount, then no photos, then amount format. Only the
                // first failure is shown.
                amountText = amountEdit.getText().toString();
                if (TextUtils.isEmpty(amountText)) {
                    showToast("请输入定金金额");
                } else if (selectedMedia.size() == 0) {
                    showToast("请添加照片凭证");
                } else if (!AmountUtils.isValidAmount(amountText)) {
                    showToast("金额不合法");
                } else {
                    // Parsing comes after the format check; for example, "12.50" becomes 12.5f.
                    amount = Float.parseFloat(amountText);
                    // Stays disabled for the whole upload-and-submit chain, so a second tap cannot
                    // start another run. Nothing in this class enables it again; getPayButton
                    // exposes it to outside code.
                    payButton.setEnabled(false);
                    uploadedIds = "";
                    // Reset on every submit so the uploads start from the first photo with an
                    // empty id list.
                    currentPhotoIndex = 0;
                    // The dialog is created once and reused on later submits.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this, "提交中...");
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                    // Starts with the first photo only; the later photos and the final submit are
                    // not started from here.
                    uploadPhoto();
                }
                break;
        }
    }
    /***
     * 上传图片
     */
    private void uploadPhoto() {
        // Prefers the compressed copy when the picker made one; openPhotoGallery sets
        // compress(true).
        String path = selectedMedia.get(currentPhotoIndex).isCompressed() ? selectedMedia.get(currentPhotoIndex).getCompressPath()
                : selectedMedia.get(currentPhotoIndex).getPath();
        // content:// 形式的路径需先转换为文件路径
        if (path.contains("content://")) {
            path = UriUtils.getRealPath(Uri.parse(path), PayDingActivity.this);
        }
        // Each call uploads one file, so every photo needs its own call, with currentPhotoIndex
        // advanced in between.
        ApiClient.uploadImage(this, new File(path), new PayDingUploadCallback(this));
    }

    /***
     * 支付提交
     */
    private void submitPayRequest() {
        if (recommendStatus) {
            ApiClient.submitMerchantDeposit(this, new PayDingMerchantCallback(this), recommendId, amount,voucherIds);
        }else{
            ApiClient.submitPlatformDeposit(this, new PayDingPlatformCallback(this), recommendId, amount,voucherIds);
        }
    }
    /***
     * 打开图库选择照片
     */
    private void openPhotoGallery() {
        // Allows up to 9 images. Camera shots are saved as .JPEG, and compressed copies go under
        // the image directory. Results arrive in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(FileUtils.getImageDir())// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .compressSavePath(FileUtils.getImageDir())// 压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * These static accessors let code outside the activity reach its fields through an instance
     * that code holds.
     */
    public static LoadingDialog getLoadingDialog(PayDingActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getPayButton(PayDingActivity activity) {
        return activity.payButton;
    }

    public static String getUploadedIds(PayDingActivity activity) {
        return activity.uploadedIds;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setUploadedIds(PayDingActivity activity, String uploadedIds) {
        activity.uploadedIds = uploadedIds;
        return uploadedIds;
    }

    public static int getCurrentPhotoIndex(PayDingActivity activity) {
        return activity.currentPhotoIndex;
    }

    /**
     * Moves on to the next selected photo.
     */
    public static void nextPhotoIndex(PayDingActivity activity) {
        activity.currentPhotoIndex++;
    }

    public static List<LocalMedia> getSelectedMedia(PayDingActivity activity) {
        return activity.selectedMedia;
    }

    public static PhotoAdapter getPhotoAdapter(PayDingActivity activity) {
        return activity.photoAdapter;
    }

    public static String setVoucherIds(PayDingActivity activity, String voucherIds) {
        activity.voucherIds = voucherIds;
        return voucherIds;
    }

    /**
     * Runs the private uploadPhoto for code outside the class; submitPayFor and openGalleryFor do
     * the same for the submit and gallery steps.
     */
    public static void uploadPhotoFor(PayDingActivity activity) {
        activity.uploadPhoto();
    }

    public static void submitPayFor(PayDingActivity activity) {
        activity.submitPayRequest();
    }

    public static void openGalleryFor(PayDingActivity activity) {
        activity.openPhotoGallery();
    }
}
