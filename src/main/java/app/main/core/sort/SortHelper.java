package app.main.core.sort;

import app.main.core.banksort.PinyinComparator;

/**
 * Orders countries and regions by their sort letter, A to Z, with the "#" group last.
 */
public class SortHelper extends PinyinComparator {
}
