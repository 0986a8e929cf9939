/*
 * Collects a user's real-name identity data: name, sex, ID number and three photos (card front,
 * card back, person with card). initData pre-fills everything from MyApplition.userBean when a
 * true name is present. Tapping a photo slot checks permissions and then opens a source dialog or
 * the picker; onActivityResult decodes the returned file, shows it, keeps the bitmap and uploads
 * the file with a slot-specific type string. The three image-key fields are set only by initData
 * or through the static setters. Submitting requires all three keys plus name and ID number before
 * ApiClient.saveRealName is called.
 */
package com.example.jiajiale.activity;

import app.image.loader.ImageLoader;
import app.callback.CardFrontSourceListener;
import app.callback.CardReverseSourceListener;
import app.callback.CardImageUploadCallback;
import app.main.core.callback.IdCardKeyListener;
import app.callback.RealNamePermissionCallback;
import app.callback.SaveRealNameCallback;
import app.main.core.dialog.ProgressDialog;
import app.network.api.ApiClient;
import app.main.core.util.FileUtils;
import app.main.core.util.IdCardUtils;
import app.main.core.util.UriUtils;
import app.permission.request.PermissionHelper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.util.List;

/**
 * description ： 实名认证
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener{


    public TextView titleTv;
    public TextView realStatusTop;
    public NiceImageView frontImg;
    public NiceImageView backImg;
    public EditText nameEdit;
    public EditText codeEdit;
    public ImageView manIc;
    public ImageView womanIc;
    public NiceImageView peopleImg;
    public ImageView peopleTopImg;
    public TextView realSuccess;
    public int galleryMode = 1;
    public int cameraMode = 2;


    public ProgressDialog dialog;

    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public Bitmap peopleBitmap;
    public File cardFile;
    public String backImageUrl;
    public String positiveImageUrl;
    public String personImageUrl;

    /**
     * Starts as 男 and is changed only by initData and the two sex rows in onClick. It is sent to
     * saveRealName and exposed through getPersonSex.
     */
    public String sex = "男";


    @Override
    public int getLayoutId() {
        // The layout must define every id looked up in initView, or findViewById returns null and
        // the listener setup fails.
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleTv = findViewById(R.id.tv_title);

        TextView frontTv = findViewById(R.id.real_cardfront);
        RelativeLayout frontLayout = findViewById(R.id.real_cardfront_layout);
        frontImg = findViewById(R.id.real_frontimg);

        TextView backTv = findViewById(R.id.real_cardreverse);
        RelativeLayout backLayout = findViewById(R.id.real_cardreverse_layout);
        backImg = findViewById(R.id.real_reverseimg);

        TextView peopleTv = findViewById(R.id.real_cardpeople);
        RelativeLayout peopleLayout = findViewById(R.id.real_cardpeople_layout);

        nameEdit = findViewById(R.id.realcard_name);
        LinearLayout manLayout = findViewById(R.id.man_layout);
        LinearLayout womanLayout = findViewById(R.id.woman_layout);

        codeEdit = findViewById(R.id.realcard_code);

        manIc = findViewById(R.id.man_ic);
        womanIc = findViewById(R.id.woman_ic);

        peopleImg = findViewById(R.id.people_img);
        peopleTopImg = findViewById(R.id.people_topimg);
        realSuccess = findViewById(R.id.real_success);
        realStatusTop = findViewById(R.id.real_toptitle);

        frontTv.setOnClickListener(this);
        frontLayout.setOnClickListener(this);
        backTv.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        peopleTv.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        realSuccess.setOnClickListener(this);
        back.setOnClickListener(this);
        //设置输入身份证监听
        codeEdit.setKeyListener(new IdCardKeyListener(this));
    }

    @Override
    public void initData() {
        titleTv.setText("实名信息");

        // Pre-filling only happens when a true name is already stored, so a first-time user sees
        // empty fields and the default sex 男.
        if (MyApplition.userBean != null && MyApplition.userBean.getTruename() != null) {
            realStatusTop.setText("已完善");
            nameEdit.setText(MyApplition.userBean.getTruename());
            // Any stored sex other than 男, including 女, selects the female icon and value.
            if (MyApplition.userBean.getPerson_sex().equals("男")) {
                sex = "男";
                manIc.setImageResource(R.drawable.check_sexpre);
                womanIc.setImageResource(R.drawable.check_sexnor);
            } else {
                sex = "女";
                manIc.setImageResource(R.drawable.check_sexnor);
                womanIc.setImageResource(R.drawable.check_sexpre);
            }
            codeEdit.setText(MyApplition.userBean.getPerson_code_num());
            // A bitmap cached on userBean is shown directly; otherwise ImageLoader fetches the URL
            // and shows a placeholder until the image arrives.
            if(MyApplition.userBean.getBackbitmap() != null){
                frontImg.setImageBitmap(MyApplition.userBean.getBackbitmap());
            }else{
                ImageLoader.with(this).load(MyApplition.userBean.getPerson_image_back_url())
                        .placeholder(R.drawable.image_loader)
                        .into(frontImg);
            }

            if(MyApplition.userBean.getPositivebitmap() != null){
                backImg.setImageBitmap(MyApplition.userBean.getPositivebitmap());
            }else{
                ImageLoader.with(this).load(MyApplition.userBean.getPerson_image_positive_url())
                        .placeholder(R.drawable.image_loader)
                        .into(backImg);

            }
            if(MyApplition.userBean.getPersonbitmap() != null){
                peopleImg.setImageBitmap(MyApplition.userBean.getPersonbitmap());
            }else{
                ImageLoader.with(this).load(MyApplition.userBean.getPerson_image_wtihperson_url())
                        .placeholder(R.drawable.image_loader)
                        .into(peopleImg);
            }
            // Pre-loading the stored image keys lets a user who already has data resubmit without
            // picking new photos, because the empty checks in onClick then pass.
            backImageUrl = MyApplition.userBean.getPerson_image_back();
            positiveImageUrl = MyApplition.userBean.getPerson_image_positive();
            personImageUrl = MyApplition.userBean.getPerson_image_wtihperson();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_cardfront_layout:
            case R.id.real_cardfront:
                // The front and back slots create a fresh ProgressDialog on each tap, replacing
                // the previous one in the dialog field. Its listener is tied to that slot and
                // picks the photo source.
                if(checkPermissions()){
                    dialog = new ProgressDialog( this, R.style.Dialog);
                    dialog.setListener(new CardFrontSourceListener(this));
                    if (!dialog.isShowing()){
                        dialog.show();
                    }
                }
                break;
            case R.id.real_cardreverse_layout:
            case R.id.real_cardreverse:
                if(checkPermissions()){
                    dialog = new ProgressDialog( this, R.style.Dialog);
                    dialog.setListener(new CardReverseSourceListener(this));
                    if (!dialog.isShowing()){
                        dialog.show();
                    }
                }
                break;
            case R.id.real_cardpeople_layout:
            case R.id.real_cardpeople:
                if(checkPermissions()){
                    // The person photo skips the source dialog and opens the picker directly with
                    // the camera allowed, using request code 3000.
                    openPictureSelector(3000,true);
                }

                break;
            case R.id.man_layout:
                sex = "男";
                manIc.setImageResource(R.drawable.check_sexpre);
                womanIc.setImageResource(R.drawable.check_sexnor);
                break;
            case R.id.woman_layout:
                sex = "女";
                manIc.setImageResource(R.drawable.check_sexnor);
                womanIc.setImageResource(R.drawable.check_sexpre);
                break;

            case R.id.real_success:
                String name = nameEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // All five values must be non-empty. For example, an uploaded front and back but
                // no person photo leaves personImageUrl empty, so the toast is shown and nothing
                // is sent.
                if (TextUtils.isEmpty(name) ||
                        TextUtils.isEmpty(code) ||
                        TextUtils.isEmpty(backImageUrl) ||
                        TextUtils.isEmpty(positiveImageUrl) ||
                        TextUtils.isEmpty(personImageUrl)) {
                    showToast("有未填信息");
                    return;
                }
                // IdCardUtils.isValid can throw ParseException. When it does, the stack trace is
                // printed and no request is made, with no message to the user.
                try {
                    if (!IdCardUtils.isValid(code)) {
                        showToast("请检查身份证是否有误");
                        return;
                    }
                    //提交实名信息
                    ApiClient.saveRealName(this,new SaveRealNameCallback(this,this,name,code)
                            ,name,sex,code,backImageUrl,positiveImageUrl,personImageUrl);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private boolean checkPermissions() {
        // A one-element array is used so the permission callback can write a result that this
        // method then returns. The returned value is whatever the array holds when request
        // returns.
        final boolean[] isPermission = {false};
        PermissionHelper.with(this).permission(new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE})
                .permission(new String[]{Manifest.permission.CAMERA})
                .request(new RealNamePermissionCallback(this,isPermission));
        return isPermission[0];
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first digit of the request code picks the slot: 1 is front, 2 is back, 3 is person.
        // Codes ending in 000 with a "cardimg" extra carry a file path that is used only if the
        // file exists. The others are PictureSelector results, whose compressed (else cropped)
        // output is used.
        switch (requestCode) {
            // Each slot passes its own type string to uploadCardImage: front uses cardimghead,
            // back uses cardimgback, person uses cardpeople.
            case 1000:
                if (resultCode == RESULT_OK) {
                    String imgPath = data.getStringExtra("cardimg");
                    File img_file = new File(imgPath);
                    if (img_file.exists()) {
                        //解析图片
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        // The bitmap is kept in a field so getFrontBitmap can return it. It stays
                        // null until a photo is picked in this session, even when initData showed
                        // one.
                        frontBitmap = bitmap;
                        frontImg.setImageBitmap(bitmap);
                        uploadCardImage(img_file, "cardimghead");
                    }
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Preference order is the compressed path, then the cropped path, then the
                    // original path.
                    String imgPath = images.get(0).isCompressed() ? images.get(0).getCompressPath()
                            : images.get(0).isCut() ? images.get(0).getCutPath() : images.get(0).getPath();
                    // Picker paths can come back as content URIs. File and
                    // BitmapFactory.decodeFile need a filesystem path, so the URI is resolved
                    // through UriUtils first.
                    if (imgPath.contains("content://")) {
                        Uri uri = Uri.parse(imgPath);
                        imgPath = UriUtils.getRealPath(uri, this);
                    }
                    // Unlike the 1000 path, this path does not check that the file exists before
                    // decoding and uploading it.
                    File img_file = new File(imgPath);
                    //解析图片
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    frontBitmap = bitmap;
                    frontImg.setImageBitmap(bitmap);
                    uploadCardImage(img_file, "cardimghead");
                }
                break;
            case 2000:
                if (resultCode == RESULT_OK) {
                    String imgPath = data.getStringExtra("cardimg");
                    File img_file = new File(imgPath);
                    if (img_file.exists()) {
                        //解析图片
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        // Same handling as code 1000, but the result goes into the back bitmap and
                        // the back view.
                        backBitmap = bitmap;
                        backImg.setImageBitmap(bitmap);
                        uploadCardImage(img_file, "cardimgback");
                    }
                }
                break;
            case 2001:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    String imgPath = images.get(0).isCompressed() ? images.get(0).getCompressPath()
                            : images.get(0).isCut() ? images.get(0).getCutPath() : images.get(0).getPath();
                    if (imgPath.contains("content://")) {
                        Uri uri = Uri.parse(imgPath);
                        imgPath = UriUtils.getRealPath(uri, this);
                    }
                    File img_file = new File(imgPath);
                    //解析图片
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    // Same handling as code 1001, but the result goes into the back slot.
                    backBitmap = bitmap;
                    backImg.setImageBitmap(bitmap);
                    uploadCardImage(img_file, "cardimgback");
                }
                break;
            case 3000:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    String imgPath = images.get(0).isCompressed() ? images.get(0).getCompressPath()
                            : images.get(0).isCut() ? images.get(0).getCutPath() : images.get(0).getPath();
                    if (imgPath.contains("content://")) {
                        Uri uri = Uri.parse(imgPath);
                        imgPath = UriUtils.getRealPath(uri, this);
                    }
                    File img_file = new File(imgPath);
                    // Only the person slot hides an extra view (peopleTopImg) when its photo
                    // arrives.
                    peopleTopImg.setVisibility(View.GONE);
                    //解析图片
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    // The person bitmap is exposed through getPeopleBitmap. It stays null if no
                    // person photo was picked in this activity instance.
                    peopleBitmap = bitmap;
                    peopleImg.setImageBitmap(bitmap);
                    uploadCardImage(img_file, "cardpeople");
                }
                break;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector(int requestCode,boolean isCamera) {
        // Single selection with direct return means the result list holds exactly the one picked
        // image. Cropped and compressed output goes to FileUtils.getImageDir().
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(isCamera)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(FileUtils.getImageDir())
                .enableCrop(true)
                .compress(true)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(requestCode);
    }

    /**
     * 上传证件图片
     */
    private void uploadCardImage(File imgFile, String type) {
        // Result handling lives in CardImageUploadCallback, which is built with this activity and
        // the slot type.
        ApiClient.baseUpload(this,imgFile,new CardImageUploadCallback(this,type));

    }

    /**
     * Static accessors for the callback classes: the photo source listeners open the picker, the
     * upload callback stores each image key and the save callback reads the chosen sex and bitmaps.
     */
    public static void openPictureSelectorFor(RealNameActivity activity, int requestCode, boolean isCamera) {
        // The picker helper is private, so code outside the activity opens it through this method
        // with its own request code.
        activity.openPictureSelector(requestCode, isCamera);
    }

    /**
     * Each setter returns the value it stored, so a caller can assign the field and use the value
     * in one expression.
     */
    public static String setBackImageUrl(RealNameActivity activity, String backImageUrl) {
        activity.backImageUrl = backImageUrl;
        return backImageUrl;
    }

    public static String setPositiveImageUrl(RealNameActivity activity, String positiveImageUrl) {
        activity.positiveImageUrl = positiveImageUrl;
        return positiveImageUrl;
    }

    public static String setPersonImageUrl(RealNameActivity activity, String personImageUrl) {
        activity.personImageUrl = personImageUrl;
        return personImageUrl;
    }

    /**
     * Returns the current selection, which is 男 unless initData or a sex row changed it.
     */
    public static String getPersonSex(RealNameActivity activity) {
        return activity.sex;
    }

    /**
     * The three bitmap getters can return null for any slot that received no photo through
     * onActivityResult.
     */
    public static Bitmap getFrontBitmap(RealNameActivity activity) {
        return activity.frontBitmap;
    }

    public static Bitmap getBackBitmap(RealNameActivity activity) {
        return activity.backBitmap;
    }

    public static Bitmap getPeopleBitmap(RealNameActivity activity) {
        return activity.peopleBitmap;
    }
}
