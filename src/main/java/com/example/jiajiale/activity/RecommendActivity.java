/*
 * Screen that collects a tenant's name, phone and message and submits them as a recommendation for
 * one house. The house comes from the launching intent's extras, unless the "hometitle" extra
 * equals the marker "推荐". In that case the house comes back from AddHomeActivity, opened with
 * request code 1000. Both paths fill the same house card and set homeId, which the submit click
 * passes to ApiClient.recommendTenant along with the gender picked by the two toggle layouts.
 * initView assigns the view fields that initData, onActivityResult and onClick all read.
 */
package com.example.jiajiale.activity;

import app.callback.RecommendSubmitCallback;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;
import com.example.jiajiale.view.RoundImageView;
import app.image.loader.ImageLoader;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.AlignTextView;

import java.util.Arrays;
import java.util.List;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {


    public TextView titleText;
    public ImageView manIcon;
    public ImageView womanIcon;
    /**
     * Gender sent with the recommendation. It starts as the same value the man_layout click sets,
     * so submitting without touching either toggle sends that value.
     */
    public String gender = "男";

    public EditText nameInput;
    public EditText phoneInput;
    public EditText messageInput;

    public RoundImageView homeImage;
    public AlignTextView homeTitle;
    public TextView homeSize;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView priceText;
    public LinearLayout homeDetailLayout;
    public RelativeLayout recommendLayout;

    public TextView addHouseButton;
    /**
     * Id of the chosen house. It stays 0 in recommend mode until a house comes back from
     * AddHomeActivity, and becomes -1 when an intent lacks the "homeid" extra.
     */
    public long homeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);

        LinearLayout manLayout = findViewById(R.id.man_layout);
        LinearLayout womanLayout = findViewById(R.id.woman_layout);
        manIcon = findViewById(R.id.man_ic);
        womanIcon = findViewById(R.id.woman_ic);

        //已选房屋信息UI
        homeImage = findViewById(R.id.lookhome_img);
        homeTitle = findViewById(R.id.lookhome_title);
        homeSize = findViewById(R.id.lookhome_size);
        label1 = findViewById(R.id.home_lableone);
        label2 = findViewById(R.id.home_labletwo);
        label3 = findViewById(R.id.home_lablethree);
        priceText = findViewById(R.id.lookhome_price);

        //姓名电话布局
        TextView successButton = findViewById(R.id.recommend_success);
        nameInput = findViewById(R.id.recommend_name);
        phoneInput = findViewById(R.id.recommend_phone);
        messageInput = findViewById(R.id.recommend_message);

        //添加房源布局
        homeDetailLayout = findViewById(R.id.homedetail_toplayout);
        recommendLayout = findViewById(R.id.recommend_toplayout);
        addHouseButton = findViewById(R.id.recom_addhome);

        backLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        successButton.setOnClickListener(this);
        addHouseButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        titleText.setText("推荐租客");
        String hometitle = getIntent().getStringExtra("hometitle");
        // "推荐" marks the mode with no preset house, so the detail card is hidden and the add-house
        // layout shown. Any other value is treated as the house's own title.
        if (hometitle.equals("推荐")) {
            homeDetailLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            homeDetailLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            // The -1 defaults are what homeId and price take when the extras are missing; a
            // missing price is then displayed as "-1".
            homeId = getIntent().getLongExtra("homeid", -1);
            String homeImg = getIntent().getStringExtra("homeimg");
            String size = getIntent().getStringExtra("homesize");
            String labelsText = getIntent().getStringExtra("homelabel");
            int price = getIntent().getIntExtra("homeprice", -1);
            ImageLoader.with(this)
                    .load(homeImg)
                    .placeholder(R.drawable.image_loader)
                    .into(homeImage);
            homeTitle.setText(AmountUtils.formatTitle(hometitle));
            homeSize.setText(size);
            priceText.setText(price + "");
            //标签
            List<String> label = Arrays.asList(labelsText.replace(" ", "").split(","));
            // Only one to three labels are displayed, and label2 and label3 become visible only
            // when filled. A list longer than three leaves all three label views untouched.
            if (label.size() == 1) {
                label1.setText(label.get(0));
            } else if (label.size() == 2) {
                label1.setText(label.get(0));
                label2.setVisibility(View.VISIBLE);
                label2.setText(label.get(1));
            } else if (label.size() == 3) {
                label1.setText(label.get(0));
                label2.setVisibility(View.VISIBLE);
                label2.setText(label.get(1));
                label3.setVisibility(View.VISIBLE);
                label3.setText(label.get(2));
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when opening AddHomeActivity. A pick that does not
        // return RESULT_OK leaves the current card as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The card must be shown here because initData hid it in recommend mode. The button
            // text changes since a further pick replaces this house.
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHouseButton.setText("修改房源");
            String hometitle = data.getStringExtra("hometitle");
            // Overwrites homeId, so the next submit sends the most recently picked house.
            homeId = data.getLongExtra("homeid", -1);
            String img = data.getStringExtra("homeimg");
            String size = data.getStringExtra("homesize");
            String labelsText = data.getStringExtra("homelabel");
            int price = data.getIntExtra("homeprice", -1);
            ImageLoader.with(this)
                    .load(img)
                    .into(homeImage);
            homeTitle.setText(AmountUtils.formatTitle(hometitle));
            homeSize.setText(size);
            priceText.setText(price + "");
            //标签
            List<String> label = Arrays.asList(labelsText.replace(" ", "").split(","));
            // The labels of a house picked before are hidden first.
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            if (label.size() == 1) {
                label1.setText(label.get(0));
            } else if (label.size() == 2) {
                label1.setText(label.get(0));
                label2.setVisibility(View.VISIBLE);
                label2.setText(label.get(1));
            } else if (label.size() == 3) {
                label1.setText(label.get(0));
                label2.setVisibility(View.VISIBLE);
                label2.setText(label.get(1));
                label3.setVisibility(View.VISIBLE);
                label3.setText(label.get(2));
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            //选择性别
            case R.id.man_layout:
                // Both icons are swapped each time, so exactly one shows the pressed drawable and
                // it matches the gender value.
                gender = "男";
                manIcon.setImageResource(R.drawable.check_sexpre);
                womanIcon.setImageResource(R.drawable.check_sexnor);
                break;
            case R.id.woman_layout:
                gender = "女";
                manIcon.setImageResource(R.drawable.check_sexnor);
                womanIcon.setImageResource(R.drawable.check_sexpre);

                break;

            //推荐租客
            case R.id.recommend_success:
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String message = messageInput.getText().toString();
                // All three fields must be non-empty, and then the phone must pass
                // AmountUtils.isPhoneNumber. A failed phone check breaks out of the switch before
                // any request is sent.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(message)) {
                    boolean isMobileNO = AmountUtils.isPhoneNumber(phone);
                    if (isMobileNO == false) {
                        showToast("手机号码不正确");
                        break;
                    }

                    // Sends homeId as it stands at this moment; in recommend mode with no house
                    // picked yet it is still the field's initial 0.
                    ApiClient.recommendTenant(this, new RecommendSubmitCallback(this,this), homeId, name, gender, phone, message);
                } else {
                    showToast("请输入完整信息");
                }
                break;

            //添加房源
            case R.id.recom_addhome:
                Intent intent = new Intent(this, AddHomeActivity.class);
                // Request code 1000 is what onActivityResult checks before reading the chosen
                // house back from the result.
                startActivityForResult(intent, 1000);
                break;


        }
    }

}
