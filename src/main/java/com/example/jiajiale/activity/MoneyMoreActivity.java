/*
 * Shows bill details as three swipeable tabs (all, income, expense) tied to a SlidingTabLayout.
 * initView finds the views and gives the back row a MoneyMoreCloseListener built with this
 * activity. initData builds the tab titles and the fragment list, then hands them to the pager
 * adapter and the tab strip.
 */
package com.example.jiajiale.activity;

import app.callback.MoneyMoreCloseListener;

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
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class MoneyMoreActivity extends BaseActivity {

    public TextView titleView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public String[] tabTitles;
    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_more;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        this.titleView = findViewById(R.id.tv_title);
        this.tabLayout = findViewById(R.id.myclient_tablayout);
        this.viewPager = findViewById(R.id.moneymore_vp);
        backLayout.setOnClickListener(new MoneyMoreCloseListener(this));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        this.titleView.setText("账单明细");
        this.tabTitles = new String[]{"全部", "收入", "支出"};
        this.fragments = new ArrayList<>();
        // Each page gets the same page name and true. The list order must match tabTitles, because
        // page i is titled with entry i.
        this.fragments.add(new AllClientFragment("账单明细", true));
        this.fragments.add(new FollowFragment("账单明细", true));
        this.fragments.add(new AlreadyFragment("账单明细", true));
        this.viewPager.setAdapter(new MoneyPagerAdapter(getSupportFragmentManager()));
        // The pager's adapter is set first; setViewPager then takes the pager together with the
        // titles.
        this.tabLayout.setViewPager(this.viewPager, this.tabTitles);
    }

    /**
     * Serves pages straight from the activity's fragments and tabTitles fields, so both must be
     * filled before setAdapter.
     */
    private class MoneyPagerAdapter extends FragmentPagerAdapter {
        public MoneyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        // 不销毁页面，保留已创建的 Fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        /**
         * The page count follows the fragment list. getPageTitle indexes tabTitles by the same
         * position, so the array needs at least as many entries.
         */
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Nullable
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
