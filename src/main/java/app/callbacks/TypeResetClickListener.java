/*
 * Puts the type popup's three choice lists back on their default rows, and zeroes the staged house
 * type, room type and orientation ids along with the staged row indices. These are the same
 * pending fields that TypeConfirmClickListener copies into the active filters. A reset followed by
 * confirm therefore clears all three type filters and reloads, while a reset followed by
 * dismissing the popup leaves the active filters as they were.
 */
package app.callbacks;

import android.view.View;

import com.example.jiajiale.fragment.QueryFragment;

/**
 * Resets the type popup's staged choices. It does not touch the active filters and does not
 * reload.
 */
public class TypeResetClickListener implements View.OnClickListener {
    public final QueryFragment fragment;

    public TypeResetClickListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The default rows are 2, 5 and 10, and the type indices set below must match them.
        QueryFragment.getRentTypeAdapter(fragment).setSelectedPosition(2);
        QueryFragment.getRentTypeAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getRoomTypeAdapter(fragment).setSelectedPosition(5);
        QueryFragment.getRoomTypeAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getDirectionAdapter(fragment).setSelectedPosition(10);
        QueryFragment.getDirectionAdapter(fragment).notifyDataSetChanged();
        // The staged filter values go back to 0, the unfiltered value.
        QueryFragment.setHouseTypePendingId(fragment, 0);
        QueryFragment.setRoomTypePendingId(fragment, 0);
        QueryFragment.setOrientationPendingId(fragment, 0);

        QueryFragment.setRentTypeIndex(fragment, 2);
        QueryFragment.setRoomTypeIndex(fragment, 5);
        QueryFragment.setDirectionIndex(fragment, 10);
    }
}
