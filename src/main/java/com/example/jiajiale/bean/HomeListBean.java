/*
 * The read-only fields of a house list item, with getters only. HomeDetailBean inherits them all.
 * The class is Serializable with no serialVersionUID, so the id is derived from the class shape,
 * and a list cached before a field change fails to read back after it.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * A house as the house lists show it. Lists of them are cached whole, hence Serializable.
 */
public class HomeListBean implements Serializable {

    private long id;
    private String cover;
    private String house_info_all;
    private String built_up;
    private int bedroom;
    private int living_room;
    private int toilet;
    private String label;
    /**
     * Price is an int, while the area in built_up is a String and must be parsed before any
     * arithmetic.
     */
    private int price;

    public long getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public String getBuilt_up() {
        return built_up;
    }

    public int getBedroom() {
        return bedroom;
    }

    public int getLiving_room() {
        return living_room;
    }

    public int getToilet() {
        return toilet;
    }

    public String getLabel() {
        return label;
    }

    public int getPrice() {
        return price;
    }
}
