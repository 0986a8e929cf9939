/*
 * Books a house viewing. initData fills the house card from intent extras. The user enters a name,
 * a phone number and a gender, then picks a time in a picker dialog opened from timeLayout. The
 * picker reports selections to a LookHomeDateListener built with this activity. The static setters
 * setAppointmentTime, setTimeSelected and setDayPeriod store values on the activity from outside.
 * The confirm button calls ApiClient.bookViewing only when name, phone, appointmentTime and
 * timeSelected are all filled and the phone passes AmountUtils.isPhoneNumber.
 */
package com.example.jiajiale.activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import app.callback.LookHomeCallback;
import app.callback.LookHomeDateListener;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.RoundImageView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LookHomeActivity extends BaseActivity implements View.OnClickListener {
    public TextView pageTitle;
    public RelativeLayout timeLayout;
    public TextView bookTimeView;
    public EditText nameInput;
    public EditText phoneInput;
    public ImageView manIcon;
    public ImageView womanIcon;
    /**
     * Defaults to the male value, so a booking can be sent without tapping either gender row.
     */
    public String gender = "男";
    public TextView servicesView;
    public RoundImageView houseImage;
    public AlignTextView houseTitle;
    public TextView houseSize;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public TextView priceView;
    public TimePickerView timePicker;
    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * At submit, both this flag and a non-null appointmentTime are required. They are set through
     * the static setters.
     */
    public boolean timeSelected = false;
    public String remark;
    public String appointmentTime;
    /**
     * Read from the "homeid" extra, with -1 when the extra is absent.
     */
    public long homeId;
    public int dayPeriod;

    /**
     * Static setters like this one store the value into the given activity and return that same
     * value.
     */
    public static boolean setTimeSelected(LookHomeActivity activity, boolean timeSelected) {
        activity.timeSelected = timeSelected;
        return timeSelected;
    }

    public static TextView getBookTimeView(LookHomeActivity activity) {
        return activity.bookTimeView;
    }

    public static TextView getServicesView(LookHomeActivity activity) {
        return activity.servicesView;
    }

    public static String getAppointmentTime(LookHomeActivity activity) {
        return activity.appointmentTime;
    }

    public static String setAppointmentTime(LookHomeActivity activity, String appointmentTime) {
        activity.appointmentTime = appointmentTime;
        return appointmentTime;
    }

    public static int setDayPeriod(LookHomeActivity activity, int dayPeriod) {
        activity.dayPeriod = dayPeriod;
        return dayPeriod;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_home;
    }

    /**
     * 打开时间选择器Dialog
     */
    private void showTimePicker() {
        // The boolean array turns on the year, month, day and hour columns and turns off minute
        // and second. The picker opens at currentDate and is limited to startDate through endDate.
        // Touches outside it do not dismiss it. A new picker is built on every tap of the time row
        // instead of being reused.
        this.timePicker = new TimePickerBuilder(this, new LookHomeDateListener(this))
                .setType(new boolean[]{true, true, true, true, false, false}).setCancelText("取消").setSubmitText("完成")
                .setTitleText("请选择预约时间").setOutSideCancelable(false).isCyclic(false).setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setDate(this.currentDate).setLineSpacingMultiplier(2.0F)
                .setDividerColor(Color.parseColor("#CCCCCC")).setRangDate(this.startDate, this.endDate)
                .setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614")).setCancelColor(Color.parseColor("#333333")).isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "秒").isDialog(false).build();this.timePicker.show();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        this.pageTitle = findViewById(R.id.tv_title);
        this.timeLayout = findViewById(R.id.look_time);
        this.bookTimeView = findViewById(R.id.lookhome_tv);
        TextView successView = findViewById(R.id.lookhome_success);
        this.nameInput = findViewById(R.id.lookhome_name);
        this.phoneInput = findViewById(R.id.lookhome_phone);
        LinearLayout manLayout = findViewById(R.id.man_layout);
        LinearLayout womanLayout = findViewById(R.id.woman_layout);
        this.manIcon = findViewById(R.id.man_ic);
        this.womanIcon = findViewById(R.id.woman_ic);
        this.servicesView = findViewById(R.id.lookhome_sers);
        this.houseImage = findViewById(R.id.lookhome_img);
        this.houseTitle = findViewById(R.id.lookhome_title);
        this.houseSize = findViewById(R.id.lookhome_size);
        this.labelOne = findViewById(R.id.home_lableone);
        this.labelTwo = findViewById(R.id.home_labletwo);
        this.labelThree = findViewById(R.id.home_lablethree);
        this.priceView = findViewById(R.id.lookhome_price);
        backLayout.setOnClickListener(this);
        this.timeLayout.setOnClickListener(this);
        successView.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        // All three calendars capture the same moment here, and currentDate is where the picker
        // opens.
        this.currentDate = Calendar.getInstance();
        this.startDate = Calendar.getInstance();
        this.endDate = Calendar.getInstance();
        // The picker offers from now, as a time before now is refused, to a year ahead. The time
        // of day stays at the moment of creation.
        this.endDate.add(Calendar.YEAR, 1);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        this.pageTitle.setText("预约看房");
        this.homeId = getIntent().getLongExtra("homeid", -1L);
        String imageUrl = getIntent().getStringExtra("homeimg");
        String title = getIntent().getStringExtra("hometitle");
        String size = getIntent().getStringExtra("homesize");
        String labels = getIntent().getStringExtra("homelabel");
        // Falls back to -1. It is shown through price + "", so a missing extra displays as -1.
        int price = getIntent().getIntExtra("homeprice", -1);
        Glide.with(this).load(imageUrl).into(this.houseImage);
        this.houseTitle.setText(title);
        this.houseSize.setText(size);
        this.priceView.setText(price + "");
        // Spaces are removed before the split on commas. For example "a, b" becomes "a,b" and then
        // the two labels a and b. labelOne's visibility is not changed here, while labelTwo and
        // labelThree are made visible only when there are enough labels. With four or more labels
        // none of the branches runs.
        List<String> labelList = Arrays.asList(labels.replace(" ", "").split(","));
        if (labelList.size() == 1) {
            this.labelOne.setText(labelList.get(0));
        } else if (labelList.size() == 2) {
            this.labelOne.setText(labelList.get(0));
            this.labelTwo.setVisibility(View.VISIBLE);
            this.labelTwo.setText(labelList.get(1));
        } else if (labelList.size() == 3) {
            this.labelOne.setText(labelList.get(0));
            this.labelTwo.setVisibility(View.VISIBLE);
            this.labelTwo.setText(labelList.get(1));
            this.labelThree.setVisibility(View.VISIBLE);
            this.labelThree.setText(labelList.get(2));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.look_time:
                showTimePicker();
                break;
            case R.id.lookhome_success:
                String nameValue = this.nameInput.getText().toString();
                String phoneValue = this.phoneInput.getText().toString();
                // All four conditions must hold, and any gap gives one generic message. The phone
                // format is checked only after that.
                if (!TextUtils.isEmpty(nameValue) && !TextUtils.isEmpty(phoneValue) && this.appointmentTime != null && this.timeSelected) {
                    if (AmountUtils.isPhoneNumber(phoneValue)) {
                        // dayPeriod is sent as it stands: 0 unless setDayPeriod was called.
                        ApiClient.bookViewing(this, new LookHomeCallback(this, this), this.homeId, nameValue, this.gender, phoneValue, this.appointmentTime, this.dayPeriod);
                    } else {
                        showToast("手机号码不正确");
                    }
                } else {
                    showToast("请输入完整信息");
                }
                break;
            case R.id.man_layout:
                // Each gender row sets the value sent with the booking and swaps the two icons, so
                // exactly one shows the selected drawable.
                this.gender = "男";
                this.manIcon.setImageResource(R.drawable.check_sexpre);
                this.womanIcon.setImageResource(R.drawable.check_sexnor);
                break;
            case R.id.woman_layout:
                this.gender = "女";
                this.manIcon.setImageResource(R.drawable.check_sexnor);
                this.womanIcon.setImageResource(R.drawable.check_sexpre);
                break;
        }
    }
}
