/*
 * Fills the wallet screen from one server reply. The total balance, completed order count and
 * earned commission go into text views, and the balance is also kept on the activity. The log
 * entries replace the shown list, or the empty view is revealed if there are none. Errors show the
 * message.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.adapter.WalletLogAdapter;
import com.example.jiajiale.bean.MoneyBean;

import java.util.List;

import app.network.api.ResultCallback;

public class MoneyLoadCallback extends ResultCallback<MoneyBean> {

    public final MoneyActivity activity;

    public MoneyLoadCallback(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoneyBean data) {
        MoneyActivity.getAmountAllView(activity).setText(data.getAmount_all());
        MoneyActivity.getCountView(activity).setText("已完成订单      " + data.getRecomm_count());
        MoneyActivity.getTotalMoneyView(activity).setText("已获得佣金      ￥" + data.getCommission_all());
        MoneyActivity.setAllMoney(activity, data.getAmount_all());
        // Null and empty logs are handled alike, and the earlier list and adapter are left
        // untouched while the empty view is shown.
        if (data.getLogs() != null && data.getLogs().size() > 0) {
            MoneyActivity.getEmptyView(activity).setVisibility(View.GONE);
            // Clearing before adding makes each reply replace, not extend, the shown logs, so a
            // reload does not duplicate entries.
            MoneyActivity.getLogs(activity).clear();
            List<MoneyBean.WalletLogView_> logList = data.getLogs();
            MoneyActivity.getLogs(activity).addAll(logList);
            if (MoneyActivity.getAdapter(activity) == null) {
                MoneyActivity.setAdapter(activity, new WalletLogAdapter(activity, MoneyActivity.getLogs(activity)));
                MoneyActivity.getMoneyRecycler(activity).setLayoutManager(new LinearLayoutManager(activity));
                MoneyActivity.getMoneyRecycler(activity).setAdapter(MoneyActivity.getAdapter(activity));
            } else {
                MoneyActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else {
            MoneyActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
