/*
 * Shows the recommendation screen as four tabbed, swipeable pages. initView binds the title, tab
 * strip and pager, and initData depends on them: it builds the titles and the four fragments,
 * gives the pager an adapter, then binds the tab strip. The inner adapter reads the activity's
 * fragments and titles fields directly.
 */
package com.example.jiajiale.activity;

import app.callback.MyRecommendCloseListener;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendActivity extends BaseActivity {

    public TextView titleView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public String[] titles;
    public List<Fragment> fragments;

    @Override
    public void initData() {

        titleView.setText("我的推荐");
        // titles[i] labels fragments[i]. getPageTitle indexes titles by pager position, so the two
        // must keep the same length and order.
        titles = new String[]{"全部", "进行中", "已完成", "已取消"};

        fragments = new ArrayList<>();

        // Every fragment gets the same label string and true; the list order is the tab order.
        fragments.add(new AllClientFragment("我的推荐", true));
        fragments.add(new FollowFragment("我的推荐", true));
        fragments.add(new AlreadyFragment("我的推荐", true));
        fragments.add(new AwaitFragment("我的推荐", true));

        // The adapter is set before setViewPager so that the tab strip builds its tabs from a
        // pager that already has pages.
        viewPager.setAdapter(new RecommendPagerAdapter(getSupportFragmentManager()));

        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void initView() {

        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.myclient_tablayout);
        viewPager = findViewById(R.id.myclient_vp);
        back.setOnClickListener(new MyRecommendCloseListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    private class RecommendPagerAdapter extends FragmentPagerAdapter {

        RecommendPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        // Pages are never destroyed.
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getCount() {
            // Example: with four fragments the pager offers positions 0 to 3, and getItem hands
            // back the instances made in initData.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
