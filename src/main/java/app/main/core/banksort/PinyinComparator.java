/*
 * Keeps each letter's entries together and places "#" after Z.
 */
package app.main.core.banksort;

import java.util.Comparator;

/**
 * Orders the entries of a letter-sorted picker by their sort letter, A to Z, with the "#" group
 * last.
 */
public class PinyinComparator implements Comparator<Sortable> {

    @Override
    public int compare(Sortable o1, Sortable o2) {
        // "#" is handled first because it precedes "A" in plain string order and would otherwise
        // sort first; two "#" entries compare equal.
        if (o1.getSortLetters().equals("#")) {
            return o2.getSortLetters().equals("#") ? 0 : 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
