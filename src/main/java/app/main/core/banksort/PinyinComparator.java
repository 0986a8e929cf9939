package app.main.core.banksort;

import java.util.Comparator;

import app.main.core.model.BankBean;

/**
 * Orders banks by their sort letter, A to Z, with the "#" group last.
 */
public class PinyinComparator implements Comparator<BankBean> {

    @Override
    public int compare(BankBean o1, BankBean o2) {
        if (o1.getSortLetters().equals("#")) {
            return o2.getSortLetters().equals("#") ? 0 : 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
