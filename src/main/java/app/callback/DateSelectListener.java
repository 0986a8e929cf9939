/*
 * Checks a picked appointment time against the current time and, if accepted, stores it in
 * MyHomesActivity as a day plus a morning or afternoon label, sets the matching period index and
 * shows the text in grey.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import app.main.core.util.AmountUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.jiajiale.activity.MyHomesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateSelectListener implements OnTimeSelectListener {
  public final MyHomesActivity activity;

  public DateSelectListener(MyHomesActivity activity) {
    this.activity =activity;
  }
  //确认
  @Override
  public void onTimeSelect(Date date, View v) {
    Date nowDate = new Date();
    // Both times are cut to whole hours before comparing, so a pick earlier in the current hour
    // compares the same as the current hour itself.
    SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");//Date对象转字符串
    String nowHour = hourFormat.format(nowDate);
    String pickedHour = hourFormat.format(date);
    int compareResult = AmountUtils.compareDates(nowHour, pickedHour);
    // A compareDates result of 1 rejects the pick; any other result accepts it.
    if (compareResult == 1) {
      activity.showToast("选择时间已过期");
    } else {
      MyHomesActivity.setPriceFilterChanged(activity, true);
      SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE);//Date对象转字符串
      MyHomesActivity.setOrderTime(activity, dayFormat.format(date));
      // The Simplified Chinese locale makes the "a" pattern end the string with 上午 or 下午, so the
      // last two characters give the period; "yyyy-MM-dd 下午" takes the else branch and index 1.
      if (MyHomesActivity.getOrderTime(activity).substring(MyHomesActivity.getOrderTime(activity).length() - 2, MyHomesActivity.getOrderTime(activity).length()).equals("上午")) {
        // 0 for morning, 1 for afternoon; OrderConfirmClickListener sends it as homespe.
        MyHomesActivity.setOrderTimeIndex(activity, 0);
      } else {
        MyHomesActivity.setOrderTimeIndex(activity, 1);
      }
      MyHomesActivity.getOrderTimeText(activity).setTextColor(Color.parseColor("#666666"));
      MyHomesActivity.getOrderTimeText(activity).setText(MyHomesActivity.getOrderTime(activity));
    }
  }
}
