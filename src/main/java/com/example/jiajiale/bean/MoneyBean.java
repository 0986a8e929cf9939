/*
 * A read-only wallet summary: amount_all and commission_all are Strings, and recomm_count is an
 * int. Its logs use the nested WalletLogView_, which adds nothing, so each entry is also a
 * top-level WalletLogView_.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * The wallet overview: balance, finished orders, commission earned and the latest log entries.
 */
public class MoneyBean {

    private String amount_all;
    private int recomm_count;
    private String commission_all;
    private List<WalletLogView_> logs;

    public String getAmount_all() {
        return amount_all;
    }

    public int getRecomm_count() {
        return recomm_count;
    }

    public String getCommission_all() {
        return commission_all;
    }

    public List<WalletLogView_> getLogs() {
        return logs;
    }

    /**
     * One entry of the wallet log, the same item as the top-level WalletLogView_.
     */
    public static class WalletLogView_ extends com.example.jiajiale.bean.WalletLogView_ {
    }
}
