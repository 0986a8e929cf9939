package app.main.core.model;

import java.io.Serializable;

/**
 * A bank of the bank picker; the list is cached whole, hence Serializable.
 */
public class BankBean implements Serializable {

    private int id;
    private String name;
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
