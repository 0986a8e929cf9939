/*
 * Reuses CollectAdapter to show booked viewings, presenting the viewings list as a live list of
 * their houses so the rows look like the favourites list.
 */
package com.example.jiajiale.adapter;

import android.content.Context;

import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.LookBean;

import java.util.AbstractList;
import java.util.List;

/**
 * 我的约看: each booked viewing is shown by the row of its house, as the favourites are.
 */
public class MyLookAdapter extends CollectAdapter {

    public MyLookAdapter(Context context, final List<LookBean> looks) {
        // The house of each viewing, read from the viewings as they stand at bind time.
        super(context, new AbstractList<HomeListBean>() {
            @Override
            public HomeListBean get(int index) {
                // No copy is made: each call reads looks directly, so notifying the adapter after
                // changing looks is enough.
                return looks.get(index).getHouse();
            }

            @Override
            public int size() {
                return looks.size();
            }
        });
    }
}
