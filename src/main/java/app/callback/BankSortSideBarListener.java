package app.callback;

import com.example.jiajiale.activity.BankSortActivity;
import com.example.jiajiale.banksort.SideBar;

public class BankSortSideBarListener implements SideBar.SideBarTouchListener {

    public final BankSortActivity activity;

    public BankSortSideBarListener(BankSortActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first character of the touched label is looked up.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        int position = BankSortActivity.getBankAdapter(activity).getPositionForSection(s.charAt(0));
        // -1 means no bank section for that letter, so the list position is left unchanged. The
        // hot-bank header is row 0, so bank i is row i + 1.
        if (position != -1) {
            BankSortActivity.getBankListView(activity).setSelection(position + 1);
        }
    }
}
