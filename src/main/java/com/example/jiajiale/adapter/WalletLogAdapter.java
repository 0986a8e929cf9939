/*
 * Reuses MoneyListAdapter unchanged for the wallet log. The constructor only passes the context
 * and the MoneyBean.WalletLogView_ list up to it.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.example.jiajiale.bean.MoneyBean;

import java.util.List;

/**
 * The wallet page's latest log entries, shown as the rows of 账单明细.
 */
public class WalletLogAdapter extends MoneyListAdapter {

    public WalletLogAdapter(Context context, List<MoneyBean.WalletLogView_> logs) {
        super(context, logs);
    }
}
