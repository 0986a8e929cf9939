/*
 * Lets SortAdapter and PinyinComparator work with any entry that has a sort letter.
 */
package app.main.core.banksort;

/**
 * An entry of a picker listed under sort letters with the letter side bar: a bank, a country or a
 * region. The letter is "A" to "Z", or "#".
 */
public interface Sortable {
    String getSortLetters();
}
