/*
 * Prepares the bank list loaded for the bank picker. Each bank gets an index letter taken from the
 * first letter of its name's spelling, and the first 17 banks are also added to the hot-bank list.
 * The activity then stores the list and builds its adapters, and both lists are saved to
 * preferences under fixed keys.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.BankSortActivity;

import java.io.Serializable;
import java.util.List;

import app.main.core.model.BankBean;
import app.network.api.BaseObjectCallback;
import app.main.core.util.SpUtils;

public class BankSortLoadCallback extends BaseObjectCallback<List<BankBean>> {

    public final BankSortActivity activity;

    public BankSortLoadCallback(BankSortActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BankBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // Only indexes 0 to 16 become hot banks; a list of 10 puts all 10 there.
            if (i < 17) {
                BankSortActivity.getHotBanks(activity).add(data.get(i));
            }
            String pinyin = BankSortActivity.getBankDataManager(activity).getSpelling(data.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // A spelling that starts with anything but A to Z, such as a digit, is filed under #.
            if (sortString.matches("[A-Z]")) {
                data.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                data.get(i).setSortLetters("#");
            }
        }
        BankSortActivity.setAllBanks(activity, data);
        BankSortActivity.callSetupAdapters(activity);
        SpUtils.saveObject(activity, (Serializable) data, "bankmessage");
        SpUtils.saveObject(activity, (Serializable) BankSortActivity.getHotBanks(activity), "banktopmessage");
    }

    @Override
    public void onError(Throwable e, String msg) {
        //加载失败
        activity.showToast(msg);
    }
}
