// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview; not served by any registry here), not the library itself.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a picker builder collects and its picker view reads: one bag for both kinds of picker.
 */
public class PickerOptions {

    public final Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * Which of year, month, day, hour, minute and second get a wheel.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";

    /** Sizes in sp. */
    public int textSizeContent = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public float lineSpacingMultiplier = 1.6f;

    public int dividerColor = 0xFFD5D5D5;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int bgColorWheel = 0xFFFFFFFF;
    public int outSideColor = 0x60000000;

    public boolean cancelable = true;
    public boolean cyclic = false;
    public boolean isCenterLabel = true;
    public boolean isDialog = false;
    public boolean isRestoreItem = false;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
