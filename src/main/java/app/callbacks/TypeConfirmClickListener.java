/*
 * Copies the type popup's staged ids and row indices into QueryFragment's active filter fields,
 * closes the popup and starts a refresh, so the list reloads with the new filters.
 */
package app.callbacks;

import android.view.View;

import com.example.jiajiale.fragment.QueryFragment;

/**
 * Confirms the type popup: the staged picks become the active filters and the list reloads.
 */
public class TypeConfirmClickListener implements View.OnClickListener {
    public final QueryFragment fragment;

    public TypeConfirmClickListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address, money and sort index values become the house type, tenant type and
        // orientation filters.
        QueryFragment.setHouseTypeId(fragment, QueryFragment.getHouseTypePendingId(fragment));
        QueryFragment.setRoomTypeId(fragment, QueryFragment.getRoomTypePendingId(fragment));
        QueryFragment.setOrientationId(fragment, QueryFragment.getOrientationPendingId(fragment));

        // The ids are committed before dismiss, so code run by the popup's dismiss listener
        // already sees the new values.
        QueryFragment.getTypePopup(fragment).dismiss();
        // The adapter positions are copied as well, so they stay in step with the committed filter
        // values.
        QueryFragment.setRentTypeSelected(fragment, QueryFragment.getRentTypeIndex(fragment));
        QueryFragment.setRoomTypeSelected(fragment, QueryFragment.getRoomTypeIndex(fragment));
        QueryFragment.setDirectionSelected(fragment, QueryFragment.getDirectionIndex(fragment));

        // Confirming drops any typed search text before the reload.
        QueryFragment.setSearchText(fragment, null);
        // Runs last, after every filter field and the search text are set, so the reload uses the
        // confirmed choices.
        QueryFragment.getRefreshLayout(fragment).autoRefresh();

    }
}
