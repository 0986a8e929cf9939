/*
 * Collects a tenant's details for a house whose data arrives in the starting Intent: name, phone,
 * sex, ID type and number, status, address and up to nine ID photos. Photos come from
 * PictureSelector into selectedMedia, which PhotoAdapter shows and which the static accessors hand
 * to outside code such as AddClientPhotoCallback. Status comes back from StateListActivity on
 * request 200, and the ID type from an option picker that writes into cardText. On next, the house
 * extras and the form go to SignActivity on request 2000, and an OK from there makes this screen
 * report OK and finish.
 */
package com.example.jiajiale.activity;

import app.callback.AddClientGridLayoutManager;
import app.callback.AddClientPhotoCallback;
import app.main.core.util.AmountUtils;
import app.main.core.util.FileUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加租客
 */

public class AddClientActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public ImageView manIcon;
    public ImageView womanIcon;
    public TextView cardText;
    public TextView stateText;
    public RecyclerView photoRecycler;

    public List<LocalMedia> selectedMedia;
    public PhotoAdapter photoAdapter;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText cardCodeEdit;
    public EditText addressEdit;

    //数据源
    public String sex = "男";
    /**
     * Stays empty unless StateListActivity returns a status, and is sent to SignActivity as it
     * stands, so an empty string means no status was picked.
     */
    public String clientState = "";
    /**
     * Set by updateCardType from the text in cardText; it turns false while the placeholder text
     * is shown.
     */
    public boolean hasCardType = false;
    public boolean hasState = false;
    public String houseImage;
    public String houseTitle;
    public String houseSize;
    public String houseLabel;
    public String housePrice;
    /**
     * houseId and orderId default to -1 when the starting Intent lacks them, and are passed on to
     * SignActivity unchanged.
     */
    public long houseId;
    public long orderId;
    public boolean isStatus;

    public String remark = "";
    /**
     * 10 is the value before any type is chosen; updateCardType replaces it with 0 to 3, and a
     * later return to the placeholder text leaves the last code in place.
     */
    public int cardType = 10;

    /**
     * The order of this list matches the codes updateCardType assigns: 居民身份证 is 0, 护照 1, 台胞证 2,
     * 港澳通行证 3.
     */
    public List<String> cardTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_client;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        LinearLayout manLayout = findViewById(R.id.man_layout);
        LinearLayout womanLayout = findViewById(R.id.woman_layout);

        manIcon = findViewById(R.id.man_ic);
        womanIcon = findViewById(R.id.woman_ic);
        cardText = findViewById(R.id.client_card);
        RelativeLayout cardLayout = findViewById(R.id.client_cardlayout);
        stateText = findViewById(R.id.client_state);
        TextView nextClient = findViewById(R.id.addclient_next);
        RelativeLayout stateLayout = findViewById(R.id.client_statelayout);
        photoRecycler = findViewById(R.id.client_rv);
        nameEdit = findViewById(R.id.client_name);
        phoneEdit = findViewById(R.id.client_phone);
        cardCodeEdit = findViewById(R.id.client_cardcode);
        addressEdit = findViewById(R.id.client_address);

        back.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        nextClient.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText("添加租客");

        Intent intent = getIntent();

        houseImage = intent.getStringExtra("houseimg");
        houseTitle = intent.getStringExtra("housetitle");
        houseSize = intent.getStringExtra("housesize");
        houseLabel = intent.getStringExtra("houselabel");
        housePrice = intent.getStringExtra("houseprice");
        houseId = intent.getLongExtra("houseid", -1);
        orderId = intent.getLongExtra("orderid", -1);
        isStatus = intent.getBooleanExtra("isstatus", false);

        // This one list object is given to PhotoAdapter and to the picker's selectionMedia, and
        // onActivityResult clears and refills it in place rather than reassigning it, so the
        // reference PhotoAdapter received stays current.
        selectedMedia = new ArrayList<>();

        cardTypes = new ArrayList<>();
        cardTypes.add("居民身份证");
        cardTypes.add("护照");
        cardTypes.add("台胞证");
        cardTypes.add("港澳通行证");

        photoAdapter = new PhotoAdapter(this, selectedMedia);

        // Four columns here, and GridSpaceItemDecoration below is given the same span count of 4,
        // so the two numbers must change together.
        RecyclerView.LayoutManager gridLayoutManager = new AddClientGridLayoutManager(this, this, 4);
        photoRecycler.setLayoutManager(gridLayoutManager);

        photoRecycler.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRecycler.setAdapter(photoAdapter);

        // The static accessors at the end of the class take an activity argument so code such as
        // this callback can reach the list, the adapter and the picker launch.
        photoAdapter.setListener(new AddClientPhotoCallback(this));
    }

    //选择图片
    private void launchPictureSelector(){
        // Opens the gallery for up to nine images with the camera allowed and compression on;
        // passing selectedMedia starts the picker with the current picks already chosen, and both
        // camera shots and compressed files go to FileUtils.getImageDir(). The result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(AddClientActivity.this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .setOutputCameraPath(FileUtils.getImageDir())
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectedMedia)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result is ignored for every request code, so a cancelled pick keeps
        // the previous photos and status.
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    // The list is replaced rather than appended to because the current picks were
                    // handed to the picker as its starting selection; appending would list them
                    // twice.
                    selectedMedia.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(images);
                    photoAdapter.notifyDataSetChanged();

                    break;
                case 200:
                    if (resultCode == RESULT_OK){
                        hasState = true;
                        clientState = data.getStringExtra("data_return");
                        // Recolors the label to #666666 once a real status replaces the prompt
                        // text.
                        stateText.setTextColor(Color.parseColor("#666666"));
                        stateText.setText(clientState);
                    }

                    break;
                case 2000:
                    if (resultCode == RESULT_OK){
                        Intent intent = new Intent();
                        // A finished signing closes this form too and reports OK, with an empty
                        // Intent, to whichever screen started it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    break;
            }
        }
    }

    /**
     * Maps the text the option picker wrote into cardText back to a numeric type code; for example
     * "护照" gives hasCardType true and cardType 1. Text matching none of the five strings changes
     * nothing, so these literals must stay identical to the cardTypes entries.
     */
    private void updateCardType(){
        String typeText = cardText.getText().toString();
        if (typeText.equals("请选择证件类型")){
            hasCardType = false;
        }else if (typeText.equals("居民身份证")){
            hasCardType = true;
            cardType = 0;
        }else if (typeText.equals("护照")){
            hasCardType = true;
            cardType = 1;
        }else if (typeText.equals("台胞证")){
            hasCardType = true;
            cardType = 2;
        }else if (typeText.equals("港澳通行证")){
            hasCardType = true;
            cardType = 3;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.man_layout:
                sex = "男";
                manIcon.setImageResource(R.drawable.check_sexpre);
                womanIcon.setImageResource(R.drawable.check_sexnor);
                break;
            case R.id.woman_layout:
                sex = "女";
                manIcon.setImageResource(R.drawable.check_sexnor);
                womanIcon.setImageResource(R.drawable.check_sexpre);
                break;
            case R.id.client_cardlayout:
                // The picker writes the chosen entry's text straight into cardText; the numeric
                // code is worked out from that text only when next is pressed.
                AmountUtils.showOptionPicker(cardText, "证件类型", cardTypes, this, "");
                break;
            case R.id.client_statelayout:
                startActivityForResult(new Intent(this, StateListActivity.class), 200);
                break;
            case R.id.addclient_next:
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();

                // Runs before the Intent is built so it carries the code for the label shown now,
                // not one from an earlier press.
                updateCardType();

                String cardNum = cardCodeEdit.getText().toString();
                String address = addressEdit.getText().toString();

                // Only name and phone are required; ID type and number, status, address and photos
                // may be empty and are forwarded as they are, with cardType possibly still 10.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)){
                    if (!AmountUtils.isPhoneNumber(phone)){
                        showToast("手机号有误");
                    }else {
                        Intent intent = new Intent(this, SignActivity.class);
                        intent.putExtra("houseimg", houseImage);
                        intent.putExtra("housetitle", houseTitle);
                        intent.putExtra("housesize", houseSize);
                        intent.putExtra("houselabel", houseLabel);
                        intent.putExtra("houseprice", housePrice);
                        intent.putExtra("houseid", houseId);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("isstatus", isStatus);

                        intent.putExtra("username", name);
                        intent.putExtra("userphone", phone);
                        intent.putExtra("usersex", sex);
                        intent.putExtra("cardtype", cardType);
                        intent.putExtra("cardcode", cardNum);
                        intent.putExtra("userstate", clientState);
                        intent.putExtra("useraddress", address);
                        // The cast holds because initData creates selectedMedia as an ArrayList
                        // and the class only clears and refills it afterwards.
                        intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) selectedMedia);

                        // Request code 2000 is the one onActivityResult watches to close this
                        // screen after signing.
                        startActivityForResult(intent, 2000);
                    }
                }else {
                    showToast("有未填信息");
                }


                break;
        }
    }

    public static void openPhotoSelector(AddClientActivity activity) {
        activity.launchPictureSelector();
    }

    public static List getSelectedMedia(AddClientActivity activity) {
        return activity.selectedMedia;
    }

    public static PhotoAdapter getPhotoAdapter(AddClientActivity activity) {
        return activity.photoAdapter;
    }
}
