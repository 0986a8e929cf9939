package app.callback;

import com.example.jiajiale.activity.StateListActivity;
import com.example.jiajiale.banksort.SideBar;

public class StateSideBarListener implements SideBar.SideBarTouchListener {

    public final StateListActivity activity;

    public StateSideBarListener(StateListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first character of the touched label is looked up.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        int position = StateListActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
        // -1 means no section for that letter, so the list position is left alone. The header is
        // row 0, so state i is row i + 1.
        if (position != -1) {
            StateListActivity.getListView(activity).setSelection(position + 1);
        }
    }
}
