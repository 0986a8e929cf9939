/*
 * Same shape as PrograssBean: a fixed name and a flag that setIstrue can change.
 * RecomProgressAdapter colours a step #FA8614 when the flag is true and #CCCCCC otherwise.
 */
package com.example.jiajiale.bean;

/**
 * A step of a recommendation's progress bar, built locally.
 */
public class RecomPrograssBean {

    private boolean istrue;
    private String name;

    public RecomPrograssBean(boolean istrue, String name) {
        this.istrue = istrue;
        this.name = name;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public String getName() {
        return name;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }
}
