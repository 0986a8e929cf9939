package app.main.core.sort;

import com.example.jiajiale.bean.StateBean;

import java.util.Comparator;

/**
 * Orders countries and regions by their sort letter, A to Z, with the "#" group last.
 */
public class SortHelper implements Comparator<StateBean> {

    @Override
    public int compare(StateBean o1, StateBean o2) {
        if (o1.getSortLetters().equals("#")) {
            return o2.getSortLetters().equals("#") ? 0 : 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
