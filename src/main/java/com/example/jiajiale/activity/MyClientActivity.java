/*
 * Lists the user's clients in tabs chosen by the "titlestatu" extra. When the status equals "商户",
 * initData builds five tabs and shows an add-client button; otherwise it builds six tabs, the last
 * an OverHomeFragment. The fragments receive a boolean matching that choice. The add button opens
 * AdditionClientActivity for a result with code 1000 and passes the status along. A RESULT_OK
 * return calls the RefreshListener registered through setRefreshListener.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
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
import com.example.jiajiale.fragment.ContractFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.example.jiajiale.fragment.OverHomeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户
 */
public class MyClientActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public TextView addClientView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public String[] tabTitles;
    public List<Fragment> fragments;
    /**
     * Holds a single listener; each setRefreshListener call replaces the previous one.
     */
    public RefreshListener refreshListener;
    /**
     * Read from the "titlestatu" extra and forwarded unchanged to the add-client screen.
     */
    public String status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_client;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        this.titleView = findViewById(R.id.tv_title);
        this.addClientView = findViewById(R.id.top_addclient);
        backLayout.setOnClickListener(this);
        this.tabLayout = findViewById(R.id.myclient_tablayout);
        this.viewPager = findViewById(R.id.myclient_vp);
        this.addClientView.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        this.titleView.setText("我的客户");
        this.status = getIntent().getStringExtra("titlestatu");
        this.fragments = new ArrayList<>();
        // The first branch passes true to each fragment and makes the add-client view visible. The
        // other branch passes false, adds OverHomeFragment as a sixth page, and leaves that view
        // as the layout sets it.
        if (this.status.equals("商户")) {
            this.tabTitles = new String[]{"全部", "跟进中", "已约看", "待签约", "已签约"};
            this.fragments.add(new AllClientFragment("我的客户", true));
            this.fragments.add(new FollowFragment("我的客户", true));
            this.fragments.add(new AlreadyFragment("我的客户", true));
            this.fragments.add(new AwaitFragment("我的客户", true));
            this.fragments.add(new ContractFragment("我的客户", true));
            this.addClientView.setVisibility(View.VISIBLE);
        } else {
            this.tabTitles = new String[]{"全部", "跟进中", "已约看", "待签约", "已签约", "已入住"};
            this.fragments.add(new AllClientFragment("我的客户", false));
            this.fragments.add(new FollowFragment("我的客户", false));
            this.fragments.add(new AlreadyFragment("我的客户", false));
            this.fragments.add(new AwaitFragment("我的客户", false));
            this.fragments.add(new ContractFragment("我的客户", false));
            this.fragments.add(new OverHomeFragment("我的客户"));
        }
        // The adapter's page count follows the fragment list, giving five or six pages depending
        // on the branch above.
        this.viewPager.setAdapter(new MyClientPagerAdapter(getSupportFragmentManager()));
        this.tabLayout.setViewPager(this.viewPager, this.tabTitles);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when opening the add-client screen.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A listener must have been registered through setRefreshListener before this result
            // arrives.
            this.refreshListener.onRefresh();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.top_addclient:
                Intent intent = new Intent(MyClientActivity.this, AdditionClientActivity.class);
                intent.putExtra("titlestatu", this.status);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Lets a listener reload its data after a client has been added; onActivityResult calls it.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Serves pages straight from the activity's fragments and tabTitles fields, which initData
     * fills before setAdapter.
     */
    private class MyClientPagerAdapter extends FragmentPagerAdapter {
        public MyClientPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        // 不销毁页面，保留已创建的 Fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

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
