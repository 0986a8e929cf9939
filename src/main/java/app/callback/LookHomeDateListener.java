/*
 * Time-picker listener for LookHomeActivity with the same flow as the AdditionClientActivity
 * picker. A pick earlier than the current hour is refused with a toast. Otherwise it marks a time
 * as chosen, stores the date with its 上午 or 下午 marker and period 0 or 1, and shows it on the
 * booking-time view.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import app.main.core.util.AmountUtils;
import com.example.jiajiale.activity.LookHomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LookHomeDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final LookHomeActivity activity;

    public LookHomeDateListener(LookHomeActivity lookHomeActivity) {
        this.activity = lookHomeActivity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");

        // Both times are cut to the hour before comparing, so minutes within the current hour do
        // not count. A result of 1 is read as the pick lying in the past.
        if (AmountUtils.compareDates(df.format(now), df.format(date)) == 1) {
            activity.showToast("选择时间已过期");
            return;

        }

        // The flag is set only after the past-time check. A refused pick therefore returns early
        // and leaves any earlier choice and flag untouched.
        LookHomeActivity.setTimeSelected(activity, true);
        // 1. 创建时间格式化对象，用于将Date对象转换为指定格式的字符串
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);
        // 2. 设置预约时间，将格式化后的日期存入Activity
        LookHomeActivity.setAppointmentTime(activity, formatter.format(date));

        // 3. 判断时间段类型：上午/下午
        if (LookHomeActivity.getAppointmentTime(activity).substring(LookHomeActivity.getAppointmentTime(activity).length() - 2, LookHomeActivity.getAppointmentTime(activity).length()).equals("上午")) {
            // 3.1 如果是上午，设置为0
            LookHomeActivity.setDayPeriod(activity, 0);

        } else {
            // 3.2 否则（下午），设置为1
            LookHomeActivity.setDayPeriod(activity, 1);

        }

        // 4. 设置时间按钮状态，将预约时间显示在按钮上
        LookHomeActivity.getBookTimeView(activity).setTextColor(Color.parseColor("#666666"));
        // The text shown is the stored day plus marker, so the hour actually picked is not
        // displayed.
        LookHomeActivity.getBookTimeView(activity).setText(LookHomeActivity.getAppointmentTime(activity));
        // 5. 显示预约服务内容区域
        LookHomeActivity.getServicesView(activity).setVisibility(View.VISIBLE);
    }
}

// 说明：
// 1. 该类实现了时间选择回调接口，用于监听时间选择事件
// 2. 主要功能是获取选择的预约时间，并根据时间判断是上午还是下午
// 3. 选择后会更新时间按钮显示的文本，并显示预约服务内容区域
// 4. 将选择的时间和时段信息存储到Activity中，供后续使用
