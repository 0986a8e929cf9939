package com.example.jiajiale.bean;

/**
 * One entry of the wallet log: what it was, its amount, when, and its source (1 income, 2
 * expense).
 */
public class WalletLogView_ {

    private int source;
    private String title;
    private String amount;
    private String create_time;

    public int getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
