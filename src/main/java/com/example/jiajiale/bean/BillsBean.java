/*
 * Holds one fee as an id, an amount and a remark. The class has only a constructor, so the three
 * fields are set once and have no getters here.
 */
package com.example.jiajiale.bean;

/**
 * One extra fee of a new lease, sent as JSON in the form field lease.bills_text.
 */
public class BillsBean {

    private int id;
    private float amount;
    private String remark;

    public BillsBean(int id, float amount, String remark) {
        this.id = id;
        this.amount = amount;
        this.remark = remark;
    }
}
