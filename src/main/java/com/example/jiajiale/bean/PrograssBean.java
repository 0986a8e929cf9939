/*
 * A step name plus a flag. The name is fixed by the constructor, while setIstrue can flip the flag
 * later on the same object.
 */
package com.example.jiajiale.bean;

/**
 * A step of an order's progress bar, built locally.
 */
public class PrograssBean {

    private boolean istrue;
    private String name;

    public PrograssBean(boolean istrue, String name) {
        this.istrue = istrue;
        this.name = name;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public String getName() {
        return name;
    }
}
