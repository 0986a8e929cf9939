/*
 * Profile screen that shows the masked phone, avatar and nickname from MyApplition.userBean, plus
 * its bank card, real-name and payment-password statuses, with rows that open the screens for
 * each. The avatar comes from the cached bitmap if there is one, otherwise from the head image URL
 * via Glide. onResume rereads the nickname and statuses each time the screen comes back, so
 * changes made on the opened screens appear here. Tapping the avatar checks the storage permission
 * and opens a square-cropping single-image picker with request code 1000. onActivityResult then
 * uploads the chosen file with a callback that also receives the decoded bitmap.
 */
package com.example.jiajiale.activity;

import app.callback.PermissionRequestListener;
import app.callback.UserAvatarUploadCallback;
import app.main.core.dialog.ProgressDialog;
import app.main.core.util.FileUtils;
import app.main.core.util.UriUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.NiceImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import app.permission.request.PermissionHelper;

public class UserMessageActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public TextView phoneText;
    public TextView nameText;
    public NiceImageView avatarView;
    public ProgressDialog progressDialog;
    /**
     * Bound to the same view as avatarView.
     */
    public NiceImageView avatarPreview;
    public TextView bankText;
    public TextView cardText;
    public TextView payPassText;
    public int requestPhoto = 1;
    public int requestCamera = 2;
    public int requestOther = 3;
    public File photoFile;

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        RelativeLayout bankLayout = findViewById(R.id.userbank_layout);//银行卡布局
        RelativeLayout cardLayout = findViewById(R.id.usercard_layout);//实名认证布局
        RelativeLayout payPassLayout = findViewById(R.id.userpaypass_layout);//支付密码布局
        phoneText = findViewById(R.id.user_phone);//电话
        nameText = findViewById(R.id.user_name);//昵称
        avatarView = findViewById(R.id.user_photo);//头像
        avatarPreview = findViewById(R.id.user_photo);
        bankText = findViewById(R.id.user_bank);//银行卡
        RelativeLayout updataName = findViewById(R.id.user_updataname);//修改昵称布局
        cardText = findViewById(R.id.user_card);//实名
        payPassText = findViewById(R.id.user_paypass);//支付密码
        back.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        payPassLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        updataName.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText("个人信息");
        // MyApplition.userBean and its phone must be non-null here and in onResume.
        phoneText.setText(maskPhone(MyApplition.userBean.getPhone()));
        // The cached bitmap takes precedence; if both the bitmap and the URL are null, the
        // layout's default image stays.
        if (MyApplition.userBean.getBitmapimg() != null) {
            //设置用户头像
            avatarView.setImageBitmap(MyApplition.userBean.getBitmapimg());
        } else if (MyApplition.userBean.getHead_image() != null) {
            Glide.with(this).load(MyApplition.userBean.getHead_image()).into(avatarView);
        }
    }

    /**
     * Keeps the first three and last four digits of each run of eleven digits and stars the middle
     * four, so "12345678901" becomes "123****8901". Strings without an eleven-digit run come back
     * unchanged. phone must be non-null.
     */
    public static String maskPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Matches forResult(1000) in openPhotoPicker; selection is single, so only the first
            // item is used.
            if (requestCode == 1000) {
                List<LocalMedia> chooseList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = chooseList.get(0);
                // The cropped and compressed output, else the cropped one, else the original.
                String path = localMedia.isCompressed() ? localMedia.getCompressPath()
                        : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                if (path.contains("content://")) {
                    //转为文件路径
                    path = UriUtils.getRealPath(Uri.parse(path), this);
                }
                File file = new File(path);
                // Decoded from the same path as the uploaded file and handed to the callback along
                // with it.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                //图片上传
                ApiClient.uploadHeadImage(this, file, new UserAvatarUploadCallback(this, this, bitmap));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.userbank_layout:
                //点击银行卡布局
                startActivity(new Intent(this, BankCardActivity.class));
                break;
            case R.id.usercard_layout:
                //点击实名认证布局
                startActivity(new Intent(this, RealNameActivity.class));
                break;
            case R.id.userpaypass_layout:
                //点击支付密码布局
                startActivity(new Intent(this, PayPasswordActivity.class));
                break;
            case R.id.user_photo:
                //点击的头像图片
                if (checkPermission("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    openPhotoPicker();
                }
                break;
            case R.id.user_updataname:
                //点击修改昵称布局
                startActivity(new Intent(UserMessageActivity.this, UpdataNameActivity.class));
                break;
        }
    }

    public static NiceImageView getAvatarView(UserMessageActivity activity) {
        return activity.avatarView;
    }

    private boolean checkPermission(String permission) {
        // The one-element array lets PermissionRequestListener write its answer back. The method
        // returns whatever the array holds when request returns, which is false if nothing was
        // written.
        boolean[] hasPermission = {false};
        PermissionHelper.with(this)
                .permission(new String[]{permission})
                .request(new PermissionRequestListener(this, hasPermission));
        return hasPermission[0];
    }

    @Override
    public void onResume() {
        super.onResume();
        nameText.setText(MyApplition.userBean.getNickname());
        // Labels change only for the status codes shown here. Any other value leaves the label as
        // laid out, or as set on an earlier resume, because nothing resets it.
        if (MyApplition.userBean.getBank_status() == 1) {
            //银行卡以完善
            bankText.setTextColor(Color.parseColor("#666666"));
            bankText.setText("已完善");
        }
        if (MyApplition.userBean.getPerson_status() == 1) {
            //身份证以完善
            cardText.setTextColor(Color.parseColor("#666666"));
            cardText.setText("已完善");
        } else if (MyApplition.userBean.getPerson_status() == 2) {
            //身份证以认证
            cardText.setTextColor(Color.parseColor("#666666"));
            cardText.setText("已认证");
        }
        if (MyApplition.userBean.getWallet_pass_status() == 1) {
            //支付密码以设置
            payPassText.setTextColor(Color.parseColor("#666666"));
            payPassText.setText("已设置");
        }
    }

    /**
     * Picks one image, with the camera allowed, crops it to a fixed 1:1 frame under a circular
     * dimmed layer, and compresses it into FileUtils.getImageDir(). The result comes back to
     * onActivityResult with request code 1000.
     */
    private void openPhotoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(FileUtils.getImageDir())
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(1000);
    }

}
