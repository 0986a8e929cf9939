/*
 * Implements Sortable for the letter-indexed picker. label is the text shown. sortLetters is the
 * only field with a setter, so the grouping letter is assigned after the entry has been read.
 */
package com.example.jiajiale.bean;

import app.main.core.banksort.Sortable;

/**
 * A country or region of the picker, read from the asset countryarea.json.
 */
public class StateBean implements Sortable {

    private String label;
    private String sortLetters;

    public String getLabel() {
        return label;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
