package com.example.jiajiale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.base.BaseActivity;

/**
 * The hub after the splash and after login: the pager of house pages (page 0 home, page 1 the
 * house list) and the "mine" page with the entries to the user's own screens, switched by the
 * tabs at the bottom.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public LinearLayout mineLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.main_vp);
        mineLayout = findViewById(R.id.main_mine);
        TextView homeTab = findViewById(R.id.main_tab_home);
        TextView queryTab = findViewById(R.id.main_tab_query);
        TextView mineTab = findViewById(R.id.main_tab_mine);

        homeTab.setOnClickListener(this);
        queryTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showPage(0);
                break;
            case R.id.main_tab_query:
                showPage(1);
                break;
            case R.id.main_tab_mine:
                mineLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showPage(int page) {
        mineLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(page);
    }
}
