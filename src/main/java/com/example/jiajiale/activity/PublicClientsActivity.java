/*
 * Shows a client pool as three tabbed fragments (all, following, viewed) in a ViewPager. Each
 * fragment is built with the page title and a flag that is true when the "titlestatu" extra is
 * "商户". For the "小组客户池" pool it also shows a group button, loads the group list from the merchant
 * or platform endpoint after the pager is laid out, and opens a drop-down list of groups on tap.
 * Three listener interfaces each hold one registered callback, set through the setters. The static
 * accessors give outside code the group button, list and popup.
 */
package com.example.jiajiale.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callback.GroupSelectListener;
import app.callback.PublicMerchantGroupsCallback;
import app.callback.PublicPlatformGroupsCallback;
import app.network.api.ApiClient;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.GroupListAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AlreadyFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PublicClientsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles by position; they must stay in step with the order in which fragments are added.
     */
    public String[] tabTitles;
    public List<Fragment> fragments;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView groupButton;
    public PopupWindow groupPopup;
    public List<GroupBean> groupList;
    public ResultListener resultListener;
    public ClientIdListener clientIdListener;
    public GroupIdListener groupIdListener;
    public TextView titleView;
    /**
     * Compared with "商户" to pick both the fragment flag and the group endpoint.
     */
    public String titleStatus;

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        backLayout.setOnClickListener(this);
        tabLayout = findViewById(R.id.myclient_tablayout);
        viewPager = findViewById(R.id.myclient_vp);
        groupButton = findViewById(R.id.client_group);
        groupButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String titleText = getIntent().getStringExtra("title");
        titleStatus = getIntent().getStringExtra("titlestatu");
        titleView.setText(titleText);
        groupList = new ArrayList<>();
        tabTitles = new String[]{"全部", "跟进中", "已约看"};
        fragments = new ArrayList<>();
        // The three fragments differ between the branches only in the boolean, which is true for
        // the merchant case.
        if(titleStatus.equals("商户")){
            fragments.add(new AllClientFragment(titleText,true));
            fragments.add(new FollowFragment(titleText,true));
            fragments.add(new AlreadyFragment(titleText,true));
        }else{
            fragments.add(new AllClientFragment(titleText,false));
            fragments.add(new FollowFragment(titleText,false));
            fragments.add(new AlreadyFragment(titleText,false));
        }
        viewPager.setAdapter(new ClientPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager, tabTitles);
        // 是否为小组客户池
        if (titleText.equals("小组客户池")) {
            groupButton.setVisibility(View.VISIBLE);
            // The tabs listen for the group once the pager has laid them out, so the groups are
            // asked for after that, or an early answer would reach no tab.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    loadGroups();
                }
            });
        }
    }

    /**
     * Picks the endpoint by the same merchant test used for the fragments; the callback receives
     * this activity.
     */
    private void loadGroups() {
        if(titleStatus.equals("商户")){
            ApiClient.getGroupList(this, new PublicMerchantGroupsCallback(this));
        }else{
            ApiClient.getPlatformGroups(this, new PublicPlatformGroupsCallback(this));
        }
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one; the other two setters
     * work the same way.
     */
    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setClientIdListener(ClientIdListener listener) {
        this.clientIdListener = listener;
    }

    public void setGroupIdListener(GroupIdListener listener) {
        this.groupIdListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_clients;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.client_group:
                // Built on the first tap only. Later taps reshow the same popup, so its adapter
                // stays bound to the groupList object given at that time.
                if (groupPopup == null) {
                    // 设置contentView
                    View contentView = LayoutInflater.from(PublicClientsActivity.this).inflate(R.layout.group_pop_layout, null, false);
                    groupRecyclerView = contentView.findViewById(R.id.group_rv);
                    if (groupList != null) {
                        GroupListAdapter groupListAdapter = new GroupListAdapter(PublicClientsActivity.this, groupList);
                        groupRecyclerView.setLayoutManager(new LinearLayoutManager(PublicClientsActivity.this));
                        groupRecyclerView.setAdapter(groupListAdapter);
                        // The first group starts out selected.
                        groupListAdapter.setSelectedPosition(0);
                        groupListAdapter.notifyDataSetChanged();
                        groupListAdapter.setItemClickListener(new GroupSelectListener(PublicClientsActivity.this, groupListAdapter));
                    }
                    groupPopup = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    groupPopup.setOutsideTouchable(true);
                    groupPopup.setTouchable(true);
                    groupPopup.setFocusable(true);
                    // A non-null background together with outside-touchable lets a tap outside the
                    // popup close it.
                    groupPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    groupPopup.setAnimationStyle(R.style.pop_anim);
                    // Anchored below the group button and shifted 50 px to the left; the reuse
                    // branch uses the same offset.
                    groupPopup.showAsDropDown(groupButton, -50, 0);
                } else {
                    groupPopup.showAsDropDown(groupButton, -50, 0);
                }
                break;
        }
    }

    /**
     * Set when the popup is first built and null before that.
     */
    public RecyclerView groupRecyclerView;

    private class ClientPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps its fragments in the given manager and calls getItem only for
         * positions it has not yet created.
         */
        public ClientPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
            return tabTitles[position];
        }

        /**
         * Left empty, so the base class does not detach the fragment of a page that leaves the
         * kept range.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    /**
     * Callbacks for a chosen group id, a client id and a group id; the shown code only stores
     * them.
     */
    public interface ResultListener {
        void onResult(long groupId);
    }
    public interface ClientIdListener {
        void onClientId(long clientId);
    }
    public interface GroupIdListener {
        void onGroupId(long groupId);
    }

    public static TextView getGroupButton(PublicClientsActivity activity) {
        return activity.groupButton;
    }

    public static List<GroupBean> getGroupList(PublicClientsActivity activity) {
        return activity.groupList;
    }

    public static PopupWindow getGroupPopup(PublicClientsActivity activity) {
        return activity.groupPopup;
    }
}
