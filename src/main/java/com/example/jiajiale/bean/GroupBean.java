/*
 * The read-only id and name of a group. The class has no constructor or setters, so it never sets
 * either field itself.
 */
package com.example.jiajiale.bean;

/**
 * A steward group (store or team) whose client pool can be listed.
 */
public class GroupBean {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
