/*
 * Sets the signing screen's end date from the chosen lease term. It adds the term to the start
 * date shown on screen, usually steps back one day, then marks the tapped term as selected in the
 * adapter.
 */
package app.callback;

import android.graphics.Color;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.adapter.SerchTimeAdapter;

import app.main.core.util.AmountUtils;

public class SignDatePickListener implements SerchTimeAdapter.SerchTimeListener {
    public final SignActivity activity;

    public SignDatePickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String startDate = SignActivity.getBeginDateView(this.activity).getText().toString();
        // While the start view still shows its placeholder text, the tap is refused. Neither the
        // end date nor the selection changes.
        if (startDate.equals("开始日期")) {
            activity.showToast("请先选择开始日期");
            return;
        }
        // 按所选期限推算结束日期，结果因月末截短为2月28日时不再减一天
        if (position == 0) {
            try {
                // Position 0 passes 1 as the second addDate argument. Positions 1, 2 and 3 pass 3,
                // 6 and 12. For a start on the 10th, the end is the 9th of the month that far
                // ahead.
                String returnDateStr = AmountUtils.addDate(startDate, 1, 0);
                // Characters 5–7 and 8–10 of a yyyy-MM-dd string are month and day. A result
                // ending "-02-28" from a start after the 28th (cut short to the month's end) is
                // shown as is. Any other result is shown one day earlier.
                if (returnDateStr.substring(5, 7).equals("02") && returnDateStr.substring(8, 10).equals("28") && !startDate.substring(8, 10).equals("28")) {
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(returnDateStr);
                } else {
                    // Steps back one day, so a term ends the day before the same date in the later
                    // month.
                    String endDateStr = AmountUtils.addDate(returnDateStr, 0, -1);
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(endDateStr);
                }
            } catch (Exception e) {
                // If addDate or substring throws, the error is only printed and the end date keeps
                // its old text. The selection below still moves.
                e.printStackTrace();
            }
        } else if (position == 1) {
            try {
                // Same steps as position 0, with 3 as the second addDate argument.
                String returnDateStr = AmountUtils.addDate(startDate, 3, 0);
                if (returnDateStr.substring(5, 7).equals("02") && returnDateStr.substring(8, 10).equals("28") && !startDate.substring(8, 10).equals("28")) {
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(returnDateStr);
                } else {
                    String endDateStr = AmountUtils.addDate(returnDateStr, 0, -1);
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(endDateStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 2) {
            try {
                // Same steps as position 0, with 6 as the second addDate argument.
                String returnDateStr = AmountUtils.addDate(startDate, 6, 0);
                if (returnDateStr.substring(5, 7).equals("02") && returnDateStr.substring(8, 10).equals("28") && !startDate.substring(8, 10).equals("28")) {
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(returnDateStr);
                } else {
                    String endDateStr = AmountUtils.addDate(returnDateStr, 0, -1);
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(endDateStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (position == 3) {
            try {
                // Same steps as position 0, with 12 as the second addDate argument.
                String returnDateStr = AmountUtils.addDate(startDate, 12, 0);
                if (returnDateStr.substring(5, 7).equals("02") && returnDateStr.substring(8, 10).equals("28") && !startDate.substring(8, 10).equals("28")) {
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(returnDateStr);
                } else {
                    String endDateStr = AmountUtils.addDate(returnDateStr, 0, -1);
                    SignActivity.getEndDateView(this.activity).setTextColor(Color.parseColor("#333333"));
                    SignActivity.getEndDateView(this.activity).setText(endDateStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for any position that got past the placeholder check, including positions outside
        // 0–3 and failed date math.
        SignActivity.getTimeAdapter(activity).setSelectedPosition(position);
        SignActivity.getTimeAdapter(activity).notifyDataSetChanged();

    }
}
