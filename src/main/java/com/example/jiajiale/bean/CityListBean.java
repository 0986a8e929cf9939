/*
 * An immutable pair of district id and name. The constructor sets both fields, and they are only
 * read afterwards.
 */
package com.example.jiajiale.bean;

/**
 * A district of the area filter, built locally.
 */
public class CityListBean {

    private int id;
    private String name;

    public CityListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
