/*
 * A read-only record of one recommendation, with getters only. status, commission_status and
 * lease_month are ints. The money values and dates are Strings, so they are passed on as they
 * arrived.
 */
package com.example.jiajiale.bean;

/**
 * A tenant the user recommended, with its progress and commission.
 */
public class RecommendBean {

    private long id;
    private int status;
    private String customs_name;
    private String customs_sex;
    private String customs_phone;
    private String customs_remark;
    private String create_time;
    private String manager_name;
    /**
     * Reuses HomeListBean, so the house appears in the same form as in the house lists.
     */
    private HomeListBean house;
    private int commission_status;
    private String commission_follow;
    /**
     * The commission amount, the commission proportion and the lease price are Strings, and each
     * must be parsed before any calculation.
     */
    private String commission_amount;
    private String commission_prop;
    private String lease_price;
    private int lease_month;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public String getCustoms_sex() {
        return customs_sex;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public String getCustoms_remark() {
        return customs_remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getManager_name() {
        return manager_name;
    }

    public HomeListBean getHouse() {
        return house;
    }

    public int getCommission_status() {
        return commission_status;
    }

    public String getCommission_follow() {
        return commission_follow;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public String getCommission_prop() {
        return commission_prop;
    }

    public String getLease_price() {
        return lease_price;
    }

    public int getLease_month() {
        return lease_month;
    }

}
