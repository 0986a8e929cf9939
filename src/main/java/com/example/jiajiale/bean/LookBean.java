/*
 * Pairs a booked viewing's id with its house, given as a HomeListBean. The class has getters only.
 */
package com.example.jiajiale.bean;

/**
 * A viewing the user has booked.
 */
public class LookBean {

    private long id;
    private HomeListBean house;

    public long getId() {
        return id;
    }

    public HomeListBean getHouse() {
        return house;
    }

}
