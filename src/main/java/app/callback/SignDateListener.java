/*
 * Date-picker listener for the lease start and end fields of SignActivity. dateType chooses the
 * check: 租约结束日期 compares against the start-date view, and any other value compares against the
 * end-date view. The picked yyyy-MM-dd date is written into targetView, in dark text, only when
 * the other field is empty or the order of the two dates is kept.
 */
package app.callback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.activity.SignActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final SignActivity activity;
    public final String dateType;
    public final TextView targetView;

    public SignDateListener(SignActivity signActivity, String dateType, TextView targetView) {
        this.activity = signActivity;
        this.dateType = dateType;
        this.targetView = targetView;

    }

    @Override
    public void onTimeSelect(Date date, View view) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

        // Position 10 is pushed to the time adapter before any check, so even a refused pick
        // changes its selection.
        SignActivity.getTimeAdapter(activity).setSelectedPosition(10);
        SignActivity.getTimeAdapter(activity).notifyDataSetChanged();

        // An exact string match on 租约结束日期 selects the end-date case; every other dateType is
        // handled as a start date.
        if (dateType.equals("租约结束日期")) {
            if (TextUtils.isEmpty(SignActivity.getBeginDateView(activity).getText().toString())) {
                targetView.setTextColor(Color.parseColor("#333333"));
                targetView.setText(formatter.format(date));
            } else if (SignActivity.compareDates(SignActivity.getBeginDateView(activity).getText().toString(), formatter.format(date)) == 1) {
                activity.showToast("结束日期不得早于开始日期");
                return;
            } else {
                targetView.setTextColor(Color.parseColor("#333333"));
                targetView.setText(formatter.format(date));
            }


        } else {
            if (TextUtils.isEmpty(SignActivity.getEndDateView(activity).getText().toString())) {
                targetView.setTextColor(Color.parseColor("#333333"));
                targetView.setText(formatter.format(date));
            } else if (SignActivity.compareDates(formatter.format(date), SignActivity.getEndDateView(activity).getText().toString()) == 1) {
                activity.showToast("开始日期不得晚于结束日期");
            } else {
                targetView.setTextColor(Color.parseColor("#333333"));
                targetView.setText(formatter.format(date));
            }
        }

    }
}
