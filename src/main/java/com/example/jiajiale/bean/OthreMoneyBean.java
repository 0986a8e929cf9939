/*
 * Holds a selected flag, a type and an amount, all set by the constructor. Amount is a String, so
 * any conversion to a number has to be done by the code reading it.
 */
package com.example.jiajiale.bean;

/**
 * One extra-fee row added on the signing screen, kept locally.
 */
public class OthreMoneyBean {

    private boolean selected;
    private String type;
    private String amount;

    public OthreMoneyBean(boolean selected, String type, String amount) {
        this.selected = selected;
        this.type = type;
        this.amount = amount;
    }
}
