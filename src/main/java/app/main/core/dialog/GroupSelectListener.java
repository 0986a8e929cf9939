/*
 * Handles row clicks in OrderFangAdapter by writing the choice into FangDialogFragment through its
 * static accessors.
 */
package app.main.core.dialog;

import com.example.jiajiale.adapter.OrderFangAdapter;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.dialog.FangDialogFragment;

/**
 * Picks a group in the release dialog: its id becomes the group the order is released to, and
 * its row is highlighted.
 */
public class GroupSelectListener implements OrderFangAdapter.OnItemClickListener {
    public final FangDialogFragment fragment;

    public GroupSelectListener(FangDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the fragment's group list, so the adapter must show that same list in
        // the same order.
        GroupBean group = (GroupBean) FangDialogFragment.getGroups(fragment).get(position);
        FangDialogFragment.setGroupId(fragment, (int) group.getId());
        FangDialogFragment.setGroupSelected(fragment, true);
        // Storing the position and then notifying redraws the rows, which moves the highlight to
        // the clicked one.
        FangDialogFragment.getAdapter(fragment).setSelectedPosition(position);
        FangDialogFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
