/*
 * Hosts a QueryFragment, created with true, under a title bar whose back button is handled by
 * AddHomeCloseListener. The fragment is added only when the container is empty, and
 * HouseSelectCallback is attached on every run of initData, whether the fragment is new or was
 * found in the container.
 */
package com.example.jiajiale.activity;

import app.callback.AddHomeCloseListener;
import app.callback.HouseSelectCallback;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.QueryFragment;

/**
 * 添加房源
 */

public class AddHomeActivity extends BaseActivity {
    public TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_home;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);

        back.setOnClickListener(new AddHomeCloseListener(this));
    }

    @Override
    public void initData() {
        titleText.setText("添加房源");

        // A list the system made again (after a rotation) is kept, and takes the listener.
        QueryFragment queryFragment = (QueryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Adding only when none is found keeps a second fragment from being stacked in the same
        // container.
        if (queryFragment == null) {
            queryFragment = new QueryFragment(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, queryFragment)
                    .commit();
        }

        queryFragment.setQueryListener(new HouseSelectCallback(this));
    }
}
