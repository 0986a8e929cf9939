/*
 * Time-picker listener for AdditionClientActivity that refuses past times and otherwise records
 * the pick. It stores the day with its morning or afternoon marker and sets the day period. It
 * then shows the time in the look-home row and reveals the services view. Whether a time is past
 * is judged at hour resolution, by comparing yyyy-MM-dd HH strings of now and of the pick.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import app.main.core.util.AmountUtils;
import com.example.jiajiale.activity.AdditionClientActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdditionClientDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final AdditionClientActivity activity;

    public AdditionClientDateListener(AdditionClientActivity additionClientActivity) {
        this.activity = additionClientActivity;

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date nowDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");

        // Minutes are dropped before comparing, so a pick inside the current hour formats to the
        // same string as now. A result of 1 is taken to mean the pick is earlier.
        if (AmountUtils.compareDates(df.format(nowDate), df.format(date)) == 1) {
            activity.showToast("选择时间已过期");
            return;

        }

        // The timeSelected flag is set only once the time passes the check.
        AdditionClientActivity.setTimeSelected(activity, true);

        // Pattern letter a yields the am/pm marker, which in the simplified Chinese locale is two
        // characters. The stored text therefore ends in that marker, which the check below reads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);
        AdditionClientActivity.setAppointDate(activity, formatter.format(date));

        // 上午 gives day period 0; 下午, the only other marker in this locale, gives 1.
        if (AdditionClientActivity.getAppointDate(activity).substring(AdditionClientActivity.getAppointDate(activity).length() - 2, AdditionClientActivity.getAppointDate(activity).length()).equals("上午")) {
            AdditionClientActivity.setDayPeriod(activity, 0);

        } else {
            AdditionClientActivity.setDayPeriod(activity, 1);

        }


        // Grey text and the now-visible services view show the field as filled.
        AdditionClientActivity.getLookHomeTv(activity).setTextColor(Color.parseColor("#666666"));
        AdditionClientActivity.getLookHomeTv(activity).setText(AdditionClientActivity.getAppointDate(activity));
        AdditionClientActivity.getLookHomeServices(activity).setVisibility(View.VISIBLE);
    }
}
