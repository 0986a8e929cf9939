/*
 * Builds the home screen from four parts: a white spacer as tall as the status bar, an
 * auto-playing banner of three local images, a location label chosen at random, and a list of home
 * items. initData first fills the list from a copy cached under the key homedata, when one exists
 * and is non-empty. It then always asks the server through ApiClient.loadHomeList, with a
 * HomeListCallback that wraps this fragment. Clicks either hand a fixed text or a search result to
 * the OnTextChosenListener, or open other screens, some of them only after a login check. The
 * static accessors expose the list, adapter, recycler view and bottom tip view.
 */
package com.example.jiajiale.fragment;

import app.callbacks.BannerImageLoader;
import app.callbacks.HomeNonScrollLayoutManager;
import app.callbacks.CachedHomeClickListener;
import app.callbacks.HomeListCallback;
import app.network.api.ApiClient;
import app.main.core.util.SpUtils;
import app.main.core.util.AmountUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.RecommendActivity;
import com.example.jiajiale.activity.RelationActivity;
import com.example.jiajiale.activity.SearchActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.utils.DisplayUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public XBanner xBanner;
    public TextView addressTv, bottomTipTv;

    public List<HomeListBean> homeListBeans;
    public HomeListAdapter homeListAdapter;

    /**
     * Set through setOnTextChosenListener. onClick and onActivityResult call it directly, so it
     * must be set before the first click or search result arrives.
     */
    public OnTextChosenListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.homefragment_layout;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }


    /**
     * Looks the height up by resource name in the android package. getIdentifier returns 0 when no
     * such dimension exists, and the method then returns 0 pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().
                    getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        LinearLayout ll_root = (LinearLayout) findView(R.id.ll_root);
        View statusBarView = new View(getContext());
        statusBarView.setBackgroundColor(Color.WHITE);

        // Index 0 places the spacer above every child already in ll_root, at full width and
        // status-bar height; a height of 0 makes it take no space.
        ll_root.addView(statusBarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(getContext())));

        recyclerView = (RecyclerView) findView(R.id.main_houserv);
        xBanner = (XBanner) findView(R.id.xbanner);

        TextView homeMoreTv = (TextView) findView(R.id.home_more);
        ImageView recommendImg = (ImageView) findView(R.id.home_gorement);
        LinearLayout searchBar = (LinearLayout) findView(R.id.home_sourch);

        LinearLayout jointTv = (LinearLayout) findView(R.id.home_joint);
        LinearLayout wholeRentTv = (LinearLayout) findView(R.id.home_All);
        LinearLayout allOneTv = (LinearLayout) findView(R.id.home_allone);
        LinearLayout relationTv = (LinearLayout) findView(R.id.home_relation);
        addressTv = (TextView) findView(R.id.home_address);
        bottomTipTv = (TextView) findView(R.id.tv_homebottom);

        // All seven views share this fragment as their click listener, and onClick tells them
        // apart by view id.
        homeMoreTv.setOnClickListener(this);
        recommendImg.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        jointTv.setOnClickListener(this);
        wholeRentTv.setOnClickListener(this);
        allOneTv.setOnClickListener(this);
        relationTv.setOnClickListener(this);


    }

    public void initData() {

        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.banner1);
        images.add(R.drawable.banner2);
        images.add(R.drawable.banner3);

        // The banner takes the image ids as its data and an adapter built on that same list.
        xBanner.setData(images, null);
        xBanner.setmAdapter(new BannerImageLoader(this, images));
        // Created before the cache read, so addAll has a target and the static getter returns a
        // list even when no cache exists.
        homeListBeans = new ArrayList<>();

        List<String> address = new ArrayList<>();
        address.add("珠江新城");
        address.add("东方濠玥商务大厦");
        address.add("国际幸福城");
        address.add("荣德·棕榈湾");
        address.add("唐沣国际广场");
        address.add("提香溪谷");
        address.add("天赐福地");
        address.add("都市绿洲花园");

        Random random = new Random();
        // nextInt(8) returns 0 to 7, which matches the eight entries; a result of 2, for example,
        // picks the third name.
        int index = random.nextInt(8);
        addressTv.setText(address.get(index));

        // Raw cast: the stored object goes straight into homeListBeans, so it must hold
        // HomeListBean items.
        List cachedList = (List) SpUtils.readObject(getContext(), "homedata");

        // With no cache, or an empty one, no adapter, layout manager or decoration is set here,
        // and the bottom tip keeps its layout visibility.
        if (cachedList!=null && cachedList.size()>0){

            homeListBeans.addAll(cachedList);
            homeListAdapter = new HomeListAdapter(getContext(), homeListBeans, false);
            HomeNonScrollLayoutManager layoutManager = new HomeNonScrollLayoutManager(this, getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DisplayUtils.SpacesItemDecoration());
            recyclerView.setAdapter(homeListAdapter);
            bottomTipTv.setVisibility(View.VISIBLE);

            // The listener receives the cached list object itself, not homeListBeans, which only
            // copied its items.
            homeListAdapter.setItemClickListener(new CachedHomeClickListener(HomeFragment.this,cachedList));

        }
        //加载接口
        loadHomeData();
    }

    /**
     * initData calls this whether or not cached data was shown; the HomeListCallback built around
     * this fragment receives the response.
     */
    private void loadHomeData(){
        ApiClient.loadHomeList(getContext(), new HomeListCallback(HomeFragment.this));
    }

    @Override
    public void onClick(View view) {

        // home_more, home_joint, home_All and home_allone only pass a fixed string to the
        // listener; the other ids start activities.
        switch (view.getId()) {
            case R.id.home_more:

                listener.onTextChosen("查看更多");
                break;
            case R.id.home_gorement:
                // RecommendActivity opens only when AmountUtils.checkLogin returns true; otherwise
                // this case does nothing further.
                if (AmountUtils.checkLogin(getContext())){//已经登录
                    Intent intent = new Intent(getContext(), RecommendActivity.class);
                    intent.putExtra("hometitle","推荐");
                    startActivity(intent);
                }
                break;
            case R.id.home_joint:

                listener.onTextChosen("合租");
                break;
            case R.id.home_All:
                listener.onTextChosen("整租");
                break;
            case R.id.home_allone:

                listener.onTextChosen("一居室");
                break;
            case R.id.home_relation:

                // Same login gate as the recommend button, here guarding RelationActivity.
                if (AmountUtils.checkLogin(getContext())){

                    Intent relationIntent=new Intent(getContext(), RelationActivity.class);
                    startActivity(relationIntent);
                }
                break;
            case R.id.home_sourch:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // Request code 1000 is what onActivityResult matches to take the search text back.
                startActivityForResult(intent,1000);
                // 设置跳转的动画。
                getActivity().overridePendingTransition(0, 0);

                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result is ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("searchtext");
            // TextUtils.isEmpty covers both a missing extra and an empty string, so neither
            // reaches the listener.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            listener.onTextChosen(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts on every resume and is stopped in onStop, so the banner does not
        // rotate while the fragment is stopped.
        xBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xBanner.stopAutoPlay();
    }

    public void setOnTextChosenListener(OnTextChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTextChosenListener {
        void onTextChosen(String text);
    }

    public static List<HomeListBean> getHomeList(HomeFragment fragment) {
        return fragment.homeListBeans;
    }

    public static HomeListAdapter getHomeListAdapter(HomeFragment fragment) {
        return fragment.homeListAdapter;
    }

    /**
     * Returns the argument, which is the same object just stored in the field.
     */
    public static HomeListAdapter setHomeListAdapter(HomeFragment fragment, HomeListAdapter homeListAdapter) {
        fragment.homeListAdapter = homeListAdapter;
        return homeListAdapter;
    }

    public static RecyclerView getRecyclerView(HomeFragment fragment) {
        return fragment.recyclerView;
    }

    public static TextView getBottomTipView(HomeFragment fragment) {
        return fragment.bottomTipTv;
    }
}
