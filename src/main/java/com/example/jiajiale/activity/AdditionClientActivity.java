/*
 * Builds a new client record from a house picked in MyHomesActivity (request 1000), a source
 * picked in ClientFromActivity (request 2000), a visit time from a time picker, and a typed name,
 * sex and phone. The static setters and getters at the end exist so outside code, such as the
 * AdditionClientDateListener given to the picker, can set appointDate, dayPeriod and timeSelected
 * and reach the labels that show the time. Submit checks for a house, then for the required
 * fields, then the phone format, and only then calls ApiClient.addClient with an
 * AdditionClientCallback.
 */
package com.example.jiajiale.activity;

import com.bigkoo.pickerview.view.TimePickerView;
import app.callback.AdditionClientCallback;
import app.callback.AdditionClientDateListener;
import app.network.api.ApiClient;
import app.main.core.util.AmountUtils;

import android.content.Intent;
import android.graphics.Color;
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
import com.example.jiajiale.view.RoundImageView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AdditionClientActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public TextView recommendHomeText;
    public LinearLayout homeDetailLayout;
    public ImageView manIcon;
    public ImageView womanIcon;
    public RoundImageView houseImage;
    public AlignTextView houseTitleText;
    public TextView sizeText;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public TextView priceText;
    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView fromNameText;
    public RelativeLayout lookTimeLayout;
    public TextView lookHomeTv;
    public TextView lookHomeServices;

    //数据源
    public String sex = "男";
    /**
     * 0 means no house has been chosen yet, and submission stops with a prompt while it is 0.
     */
    public long houseId = 0;
    public String appointDate;
    /**
     * fromSelected and timeSelected must both be true before submission; fromSelected is set by a
     * successful source result, and timeSelected is written only through setTimeSelected.
     */
    public boolean fromSelected = false;
    public String fromType;
    public boolean timeSelected = false;
    /**
     * Sent to addClient next to appointDate; inside this class it is written only through
     * setDayPeriod.
     */
    public int dayPeriod;

    /**
     * Read from the starting Intent and passed unchanged to MyHomesActivity when the user picks a
     * house.
     */
    public String titleStatus;

    /**
     * startDate is the picker's first selection, and minDate and maxDate bound what can be picked;
     * all three are created in initView at the current time.
     */
    public Calendar startDate;
    public Calendar minDate;
    public Calendar maxDate;

    public TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addition_client;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        recommendHomeText = findViewById(R.id.recom_addhome);
        homeDetailLayout  = findViewById(R.id.homedetail_toplayout);
        LinearLayout manLayout = findViewById(R.id.man_layout);
        LinearLayout womanLayout = findViewById(R.id.woman_layout);
        manIcon = findViewById(R.id.man_ic);
        womanIcon = findViewById(R.id.woman_ic);
        houseImage = findViewById(R.id.lookhome_img);
        houseTitleText = findViewById(R.id.lookhome_title);
        sizeText = findViewById(R.id.lookhome_size);
        labelOne = findViewById(R.id.home_lableone);
        labelTwo = findViewById(R.id.home_labletwo);
        labelThree = findViewById(R.id.home_lablethree);
        priceText = findViewById(R.id.lookhome_price);
        TextView recommSuccess = findViewById(R.id.recommend_success);
        nameEdit = findViewById(R.id.recommend_name);
        phoneEdit = findViewById(R.id.recommend_phone);
        RelativeLayout fromLayout = findViewById(R.id.client_from);
        fromNameText = findViewById(R.id.from_name);
        lookTimeLayout = findViewById(R.id.look_time);
        lookHomeTv = findViewById(R.id.lookhome_tv);
        lookHomeServices = findViewById(R.id.lookhome_sers);
        TextView addArecommend = findViewById(R.id.addclient_success);

        back.setOnClickListener(this);
        recommendHomeText.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        lookTimeLayout.setOnClickListener(this);
        addArecommend.setOnClickListener(this);

        startDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        // From now, as a time before now is refused, to a year ahead.
        maxDate.add(Calendar.YEAR, 1);
    }

    @Override
    public void initData() {
        titleText.setText("添加客户");

        titleStatus = getIntent().getStringExtra("titlestatu");
    }

    /**
     * Builds a fresh picker on every tap, starting at startDate and limited to minDate through
     * maxDate. The type flags show year, month, day and hour and hide minute and second, so the
     * chosen time is to the hour. Because outside taps do not cancel it, the dialog closes only
     * through its cancel or submit button, and the chosen date is handed to
     * AdditionClientDateListener.
     */
    private void showTimePicker(){
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new AdditionClientDateListener(this))
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("请选择预约时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setDate(startDate)
                .setLineSpacingMultiplier(2.0F)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangDate(minDate, maxDate)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();

        timePicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A house result shows the detail card and relabels the button to 修改房源, so picking again
        // replaces the house shown.
        if (requestCode == 1000){
            if (resultCode == RESULT_OK){
                homeDetailLayout.setVisibility(View.VISIBLE);
                recommendHomeText.setText("修改房源");

                String title = data.getStringExtra("hometitle");
                // Replaces any earlier choice; this id is what addClient sends.
                houseId = data.getLongExtra("homeid", -1);
                String imgUrl = data.getStringExtra("homeimg");
                String size = data.getStringExtra("homesize");
                String labels = data.getStringExtra("homelabel");
                // Shown as plain number text, so a missing extra displays as -1.
                int price = data.getIntExtra("homeprice", -1);

                com.bumptech.glide.Glide.with(AdditionClientActivity.this).load(imgUrl).into(houseImage);
                houseTitleText.setText(AmountUtils.formatTitle(title));
                sizeText.setText(size);
                priceText.setText("" + price);

                //标签
                List<String> labelList = Arrays.asList(labels.replace(" ", "").split(","));

                if (labelList.size() == 1){
                    labelOne.setText(labelList.get(0));
                    labelTwo.setVisibility(View.GONE);
                    labelThree.setVisibility(View.GONE);
                }else if (labelList.size() == 2){
                    labelOne.setText(labelList.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelThree.setVisibility(View.GONE);
                    labelTwo.setText(labelList.get(1));
                }else if (labelList.size() == 3){
                    labelOne.setText(labelList.get(0));
                    labelTwo.setVisibility(View.VISIBLE);
                    labelTwo.setText(labelList.get(1));
                    labelThree.setVisibility(View.VISIBLE);
                    labelThree.setText(labelList.get(2));
                }
            }
        }else if (requestCode == 2000){
            if (resultCode == RESULT_OK){
                // The source string is used both as the label text and as the fromType sent to
                // addClient.
                fromSelected = true;
                fromType = data.getStringExtra("fromtype");

                fromNameText.setTextColor(Color.parseColor("#666666"));
                fromNameText.setText(fromType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.recom_addhome:
                Intent intent = new Intent(this, MyHomesActivity.class);
                intent.putExtra("ischeck", true);
                intent.putExtra("titlestatu", titleStatus);
                startActivityForResult(intent, 1000);
                break;
            case R.id.client_from:
                startActivityForResult(new Intent(this, ClientFromActivity.class), 2000);
                break;
            case R.id.look_time:
                showTimePicker();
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
            case R.id.addclient_success:
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();

                // The house check comes first, so a missing house is reported even when other
                // fields are also empty.
                if (houseId == 0){
                    showToast("请添加房源");
                }else {
                    // Name, phone, source and time must all be present; the phone format is
                    // checked only after that passes.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && fromSelected && timeSelected){
                        if (!AmountUtils.isPhoneNumber(phone)){
                            showToast("手机号码不正确");
                        }else {
                            // The request carries houseId, appointDate and dayPeriod for the
                            // visit, then name, sex, phone and fromType for the client.
                            ApiClient.addClient(
                                    this,
                                    new AdditionClientCallback(this, this),
                                    houseId,//房源ID
                                    appointDate,
                                    dayPeriod,
                                    name,//客户姓名
                                    sex,//客户性别
                                    phone,//客户手机号
                                    fromType//客户来源
                            );
                        }
                    }else {
                        showToast("请输入完整信息");
                    }
                }

                break;
        }
    }

    /**
     * Lets code outside the class mark the visit time as chosen; like the other setters below, it
     * returns the value it stored.
     */
    public static boolean setTimeSelected(AdditionClientActivity activity, boolean timeSelected) {
        activity.timeSelected = timeSelected;
        return timeSelected;
    }

    public static TextView getLookHomeTv(AdditionClientActivity activity) {
        return activity.lookHomeTv;
    }

    public static TextView getLookHomeServices(AdditionClientActivity activity) {
        return activity.lookHomeServices;
    }

    public static String getAppointDate(AdditionClientActivity activity) {
        return activity.appointDate;
    }

    public static String setAppointDate(AdditionClientActivity activity, String appointDate) {
        activity.appointDate = appointDate;
        return appointDate;
    }

    public static int setDayPeriod(AdditionClientActivity activity, int dayPeriod) {
        activity.dayPeriod = dayPeriod;
        return dayPeriod;
    }

}
