/*
 * Read-only holder of one wallet log entry: the class has getters only, so its fields get their
 * values from outside it, and amount and creation time are kept as unparsed text.
 */
package com.example.jiajiale.bean;

/**
 * One entry of the wallet log: what it was, the amount and when; source 1 is an income, 2 an
 * expense.
 */
public class WalletLogView_ {

    private String title;
    private String amount;
    private int source;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public int getSource() {
        return source;
    }

    public String getCreate_time() {
        return create_time;
    }
}
