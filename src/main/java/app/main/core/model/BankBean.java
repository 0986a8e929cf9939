/*
 * Holds one bank row of the sortable bank list.
 */
package app.main.core.model;

import java.io.Serializable;

import app.main.core.banksort.Sortable;

/**
 * A bank of the bank picker; the list is cached whole, hence Serializable.
 */
public class BankBean implements Serializable, Sortable {

    private int id;
    private String name;
    /**
     * Not derived from name here; it is set through setSortLetters and must be non-empty before
     * sorting or display.
     */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
