/*
 * Reacts to two choices made on the main activity: a rent type or an area. Each handler resets the
 * search text and the area, room, price, orientation and tag filters on the query fragment. It
 * then sets the list selections and header colors to match and calls autoRefresh on the fragment's
 * refresh layout. A rent type sets the house-type id and keeps the type header orange. An area
 * becomes the search text, with every id, house type included, cleared to 0.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

public class RentTypeSelectListener implements MainActivity.OnRentTypeSelectListener {
    public final QueryFragment fragment;

    public RentTypeSelectListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRentTypeSelected(String rentType) {
        // All ids except house type are zeroed before the branch, so a rent type matching none of
        // the three strings keeps the previous house-type id and list selections.
        QueryFragment.setSearchText(fragment, null);
        QueryFragment.setAreaId(fragment, 0);
        QueryFragment.setRoomTypeId(fragment, 0);
        QueryFragment.setMinPrice(fragment, 0);
        QueryFragment.setMaxPrice(fragment, 0);
        QueryFragment.setOrientationId(fragment, 0);
        QueryFragment.setTagId(fragment, 0);

        // equals is called on rentType, so a null value throws NullPointerException.
        if (rentType.equals("合租")) {
            // These ids and indices agree with HomeTypeFilterListener: rent index 0 is house type
            // 2, and index 1 is house type 1.
            QueryFragment.setHouseTypeId(fragment, 2);
            QueryFragment.setRentTypeSelected(fragment, 0);
            // Indices 5 and 10 are the room and orientation rows that those list listeners map to
            // id 0.
            QueryFragment.setRoomTypeSelected(fragment, 5);
            QueryFragment.setDirectionSelected(fragment, 10);
        } else if (rentType.equals("整租")) {
            QueryFragment.setHouseTypeId(fragment, 1);
            QueryFragment.setRentTypeSelected(fragment, 1);
            QueryFragment.setRoomTypeSelected(fragment, 5);
            QueryFragment.setDirectionSelected(fragment, 10);
        } else if (rentType.equals("一居室")) {
            // The one-bedroom choice uses house type 1 like whole rent, and also sets roomTypeId
            // to 1 and the type-two selection to 0.
            QueryFragment.setHouseTypeId(fragment, 1);
            QueryFragment.setRoomTypeId(fragment, 1);
            QueryFragment.setRentTypeSelected(fragment, 1);
            QueryFragment.setRoomTypeSelected(fragment, 0);
            QueryFragment.setDirectionSelected(fragment, 10);
        }

        // These resets run for every rent type and match the ones in onAreaSelected.
        QueryFragment.setAddressSelected(fragment, 0);
        QueryFragment.setMoneySelected(fragment, 0);
        QueryFragment.setMoreSelected(fragment, 2);
        QueryFragment.setFilterApplied(fragment, false);

        QueryFragment.getAddressText(fragment).setText("位置");
        QueryFragment.getAddressText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getAddressImg(fragment).setImageResource(R.drawable.home_down);
        // Only the type header turns orange (#FA8614) with the homedown_nor arrow; the others
        // return to #333333 with home_down.
        QueryFragment.getTypeText(fragment).setTextColor(Color.parseColor("#FA8614"));
        QueryFragment.getTypeImg(fragment).setImageResource(R.drawable.homedown_nor);
        QueryFragment.getMoneyText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getMoneyImg(fragment).setImageResource(R.drawable.home_down);
        QueryFragment.getMoreText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getMoreImg(fragment).setImageResource(R.drawable.home_down);

        QueryFragment.getRefreshLayout(fragment).autoRefresh();
    }

    @Override
    public void onAreaSelected(String area) {
        QueryFragment.getQueryClear(fragment).setVisibility(View.VISIBLE);
        QueryFragment.getQueryAddress(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getQueryAddress(fragment).setText(area);

        // The area string becomes the search text while every id, house type included, is set to
        // 0.
        QueryFragment.setSearchText(fragment, area);
        QueryFragment.setAreaId(fragment, 0);
        QueryFragment.setHouseTypeId(fragment, 0);
        QueryFragment.setRoomTypeId(fragment, 0);
        QueryFragment.setMinPrice(fragment, 0);
        QueryFragment.setMaxPrice(fragment, 0);
        QueryFragment.setOrientationId(fragment, 0);
        QueryFragment.setTagId(fragment, 0);

        QueryFragment.setAddressSelected(fragment, 0);
        QueryFragment.setMoneySelected(fragment, 0);
        QueryFragment.setMoreSelected(fragment, 2);
        QueryFragment.setFilterApplied(fragment, false);

        QueryFragment.getAddressText(fragment).setText("位置");
        // Rent index 2, room index 5 and orientation index 10 are the rows that those list
        // listeners map to id 0.
        QueryFragment.setRentTypeSelected(fragment, 2);
        QueryFragment.setRoomTypeSelected(fragment, 5);
        QueryFragment.setDirectionSelected(fragment, 10);

        QueryFragment.getAddressText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getAddressImg(fragment).setImageResource(R.drawable.home_down);
        // Unlike onRentTypeSelected, this greys the type header too, so no header is left orange.
        QueryFragment.getTypeText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getTypeImg(fragment).setImageResource(R.drawable.home_down);
        QueryFragment.getMoneyText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getMoneyImg(fragment).setImageResource(R.drawable.home_down);
        QueryFragment.getMoreText(fragment).setTextColor(Color.parseColor("#333333"));
        QueryFragment.getMoreImg(fragment).setImageResource(R.drawable.home_down);
        QueryFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
