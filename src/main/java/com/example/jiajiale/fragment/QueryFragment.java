/*
 * Shows a list of rental houses with a search bar and five filter tabs (area, type, price, more,
 * sort), each opening a drop-down popup under the top bar. Choices made in the popups end up in
 * the fragment's filter fields. requestHouseList sends those fields, with pageNum and pageSize, to
 * ApiClient.getHouseList, and the reply goes to a HomeListResultCallback. The listener classes
 * from app.callbacks each receive the fragment itself and read or change its state through the
 * static get and set methods at the end of the class. On creation the order is fixed: isMyHome is
 * read from the arguments, initViews finds the views and builds the option lists, then
 * loadHomeData shows any cached list and asks for page one.
 */
package com.example.jiajiale.fragment;

import app.main.core.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.callbacks.CityPickClickListener;
import app.callbacks.TypeResetClickListener;
import app.callbacks.TypeConfirmClickListener;
import app.callbacks.HighlightDismissListener;
import app.callbacks.HomeListResultCallback;
import app.callbacks.HomeTypeFilterListener;
import app.callbacks.HomeTypeThreeFilterListener;
import app.callbacks.HomeTypeTwoFilterListener;
import app.callbacks.KeyboardHideTouchListener;
import app.callbacks.MoreItemClickHandler;
import app.callbacks.PriceFilterListener;
import app.callbacks.QuerySearchClickHandler;
import app.callbacks.QuerySortDismissHandler;
import app.callbacks.QueryStatusDismissHandler;
import app.callbacks.RentTypeSelectListener;
import app.callbacks.TypeDismissListener;
import app.callbacks.SortItemClickHandler;
import app.callbacks.MoneyDismissListener;
import app.network.api.ApiClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.SearchActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.adapter.HomeMoreAdapter;
import com.example.jiajiale.adapter.HomeTypeAdapter;
import com.example.jiajiale.adapter.HomeOrientationAdapter;
import com.example.jiajiale.adapter.HomeRoomTypeAdapter;
import com.example.jiajiale.adapter.MoneyAdapter;
import com.example.jiajiale.adapter.SerchAdapter;
import com.example.jiajiale.adapter.SortAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.utils.DisplayGridUtils;
import com.example.jiajiale.utils.DisplayOrientationGridUtils;
import com.example.jiajiale.utils.DisplayHorUtils;
import com.example.jiajiale.utils.DisplayUtils;
import com.example.jiajiale.view.AmountEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements both the click handler for the tabs and search bar and the refresh and load-more
 * callbacks of the SmartRefreshLayout, so initViews registers this one instance for both. Every
 * field is public and also reachable through a static accessor, so outside code can change state
 * without this class seeing the change.
 */
public class QueryFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Label of the area tab; a returned search text puts it back to 位置.
     */
    public TextView addressText;
    public View mainView;
    public LinearLayout topLayout;
    public ImageView addressImg;
    public ImageView typeImg;
    public ImageView moneyImg;
    public ImageView moreImg;
    public ImageView sortImg;
    public ImageView queryClear;
    public TextView typeText;
    public TextView moneyText;
    public TextView moreText;

    /**
     * Each popup stays null until its tab is first tapped; onClick then builds it once and shows
     * the same instance on every later tap.
     */
    public PopupWindow addressPopup;
    public PopupWindow typePopup;
    public RecyclerView addressRv;
    /**
     * Built in initViews. Position 0 carries id 0, the value areaId starts with; the other ids run
     * from 1101 to 1111 in list order.
     */
    public List<CityListBean> cityList;
    public SerchAdapter addressAdapter;
    /**
     * Position in cityList that addressAdapter highlights; it is handed to the adapter each time
     * the area popup opens.
     */
    public int addressSelected = 0;
    /**
     * Reset to false together with the other filters when a search text comes back; otherwise
     * changed through setFilterApplied.
     */
    public boolean isFilterApplied = false;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set to true when onRefresh starts a request and to false when onLoadMore asks for a page
     * past the first; getRefreshing exposes it.
     */
    public boolean refreshing = false;

    /**
     * Filter values sent with every request. All start at 0, and a returned search text puts every
     * one back to 0, so 0 is the value a request carries when no filter is chosen.
     */
    public int areaId = 0;
    public int houseTypeId = 0;
    public int roomTypeId = 0;
    public int orientationId = 0;
    public int minPrice = 0;
    public int maxPrice = 0;
    public int tagId = 0;
    public int sortId = 0;
    /**
     * Starts at 1. The pull callback onRefresh resets it to 1, and it moves forward only through
     * incrementPageNum.
     */
    public int pageNum = 1;
    /**
     * Number of items asked for per page; sent unchanged with every request.
     */
    public int pageSize = 20;
    public TextView queryAddress;
    /**
     * One of the eight sample names picked at random in loadHomeData; shown again in grey when the
     * search is cleared.
     */
    public String hintText;
    /**
     * Null until a search text comes back from SearchActivity. Clearing the search and
     * showQueryText both set it back to null, and requestHouseList passes it on as it is, null
     * included.
     */
    public String searchText;
    public ImageView emptyImg;
    public TextView searchNameText;
    public RecyclerView homeRv;
    /**
     * Created in initViews when isMyHome is false and in loadHomeData when it is true, so in both
     * modes it exists before the cached list is added to it.
     */
    public List<HomeListBean> listData;
    public HomeListAdapter listAdapter;
    /**
     * This class itself reads and writes the three pending ids only in their static accessors.
     */
    public int houseTypePendingId = 0;
    public int roomTypePendingId = 0;
    public int orientationPendingId = 0;
    /**
     * The defaults 2, 5 and 10 are the positions of 不限 in rentTypes, roomTypes and
     * orientationOptions.
     */
    public int rentTypeIndex = 2;
    public int roomTypeIndex = 5;
    public int directionIndex = 10;

    /**
     * Found in the view inflated for the first opening of the type popup and kept for every later
     * opening.
     */
    public RecyclerView rentTypeRv;
    public HomeTypeAdapter rentTypeAdapter;
    public RecyclerView roomTypeRv;
    public HomeRoomTypeAdapter roomTypeAdapter;
    public HomeOrientationAdapter directionAdapter;
    public TextView typeConfirmText,typeResetText;
    public RecyclerView directionRv;

    /**
     * Price inputs taken from the first inflation of the money popup; null before that popup has
     * opened once.
     */
    public AmountEditText minPriceEdit,maxPriceEdit;
    public TextView moneyConfirmText;
    public PopupWindow moneyPopup,morePopup,sortPopup;
    public RecyclerView moneyRv;
    /**
     * Six labels for the price popup; moneySelected starts at 0, the 不限 entry.
     */
    public List<String> moneyRanges;
    public MoneyAdapter moneyAdapter;
    public RecyclerView moreRv;
    public HomeMoreAdapter moreAdapter;
    public List<String> moreOptions;

    /**
     * These lists are filled in initViews, before any tab can be tapped, because the popup setups
     * hand them to new adapters.
     */
    public List<String> sortOptions;
    public List<String> rentTypes;
    public List<String> roomTypes;
    public List<String> orientationOptions;
    public SortAdapter sortAdapter;
    public RecyclerView sortRv;

    public boolean pendingFlag = false;
    /**
     * Starts false, so onRefresh ignores pulls and autoRefresh calls until setCanRefresh turns it
     * on.
     */
    public boolean canRefresh = false;
    /**
     * True while page one is loaded through onRefresh; onLoadMore sets it to false once pageNum is
     * past 1. getRefreshMode exposes it.
     */
    public boolean isRefreshMode = true;

    /**
     * Highlighted positions handed back to each adapter when its popup opens. The defaults 2, 5,
     * 10, 0 and 2 are the 不限 entries of rentTypes, roomTypes, orientationOptions, moneyRanges and
     * moreOptions.
     */
    public int rentTypeSelected = 2;
    public int roomTypeSelected = 5;
    public int directionSelected = 10;
    public int moneySelected = 0;
    public int moreSelected =  2;
    /**
     * Read from the arguments in onActivityCreated. When true, searchNameText is hidden and no
     * status-bar spacer is added.
     */
    public boolean isMyHome;

    /**
     * The no-argument constructor below leaves isMyHome false, the mode that adds the status-bar
     * spacer and registers with MainActivity. This one keeps isMyHome in the arguments, which the
     * system hands back when it re-creates the fragment; onActivityCreated reads it.
     */
    public QueryFragment(boolean isMyHome) {
        Bundle args = new Bundle();
        args.putBoolean("isMyHome", isMyHome);
        setArguments(args);
    }

    public QueryFragment() {}

    @Override
    public int getLayoutId() {
        // Layout whose views initViews looks up by id.
        return R.layout.queryfragment_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * isMyHome is read before initViews and loadHomeData because both branch on it; reading it
     * later would set the views up for the wrong mode.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            isMyHome = getArguments().getBoolean("isMyHome");
        }

        initViews();
        // Must follow initViews, since it uses queryAddress and refreshLayout, and, when isMyHome
        // is false, the listData and homeRv created there.
        loadHomeData();
        
        // The cast assumes the host activity is MainActivity whenever isMyHome is false; any other
        // host throws ClassCastException here.
        if (!isMyHome){
            ((MainActivity)getActivity()).setListener(new RentTypeSelectListener(this));
        }


    }

    /**
     * Picks the search hint, shows any list saved under the key homelistdata straight away, then
     * asks the server for page one.
     */
    private void loadHomeData() {
        List<String> homeAddress = new ArrayList<>();
        homeAddress.add("珠江新城");
        homeAddress.add("东方濠璟商务大厦");
        homeAddress.add("国际幸福城");
        homeAddress.add("荣德·棕榈湾");
        homeAddress.add("唐沣国际广场");
        homeAddress.add("提香溪谷");
        homeAddress.add("天赐福地");
        homeAddress.add("都市绿洲花园");
        Random random = new Random();
        // nextInt(8) yields 0 to 7, one index per name above. A ninth name would never be picked
        // unless the bound grows with the list.
        int randNum = random.nextInt(8);
        hintText = homeAddress.get(randNum);
        queryAddress.setText(hintText);

        // In this mode initViews skipped these two, so they are made here, before the cached data
        // is added.
        if (isMyHome){
            listData = new ArrayList<>();
            homeRv = (RecyclerView) findView(R.id.myhome_rv);
        }
        // Unchecked cast of whatever SpUtils returns. A missing or empty cache leaves listAdapter
        // null and homeRv without a layout manager; setListAdapter lets a caller supply an adapter
        // later.
        final List<HomeListBean> dataList = (List<HomeListBean>) SpUtils.readObject(getContext(), "homelistdata");
        if (dataList!=null&&dataList.size()>0){
            listData.addAll(dataList);
            listAdapter = new HomeListAdapter(getContext(), listData,isMyHome);
            homeRv.setLayoutManager(new LinearLayoutManager(getContext()));
            homeRv.addItemDecoration(new DisplayUtils.SpacesItemDecoration());
            homeRv.setAdapter(listAdapter);
        }
        // canRefresh is still false here, so onRefresh sends nothing. The direct call below is
        // what loads page one, while autoRefresh only puts the layout into its refreshing state.
        refreshLayout.autoRefresh();
        requestHouseList();
    }

    /**
     * Sends every current filter together with pageNum and pageSize; the reply goes to a new
     * HomeListResultCallback that holds this fragment. The println writes the same values to
     * standard output.
     */
    private void requestHouseList() {
        ApiClient.getHouseList(getContext(), new HomeListResultCallback(this),searchText,areaId,houseTypeId,roomTypeId,orientationId,minPrice,maxPrice,tagId,sortId,pageNum,pageSize);
        System.out.println("搜索:"+searchText+"行政区域:"+areaId+"房型:"+houseTypeId+"户型:"+roomTypeId+"朝向:"+orientationId+"最低价:"+minPrice+"最高价:"+maxPrice+"标签:"+tagId+"排序:"+sortId);
    }

    private void initViews() {
        // The spacer is inserted at index 0 of the root layout so it sits above everything else.
        // Its height is the system status-bar height, or 0 when the platform has no such
        // dimension.
        if (!isMyHome){
            LinearLayout rootLayout = (LinearLayout)findView(R.id.ll_root);
            View view = new View(getContext());
            view.setBackgroundColor(Color.WHITE);
            int statusBarHeight = getStatusBarHeight(getContext());
            rootLayout.addView(view,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        }
        addressText = (TextView) findView(R.id.home_address);
        mainView = findView(R.id.maincont_view);
        topLayout = (LinearLayout) findView(R.id.hometop_liner);
        addressImg = (ImageView) findView(R.id.home_address_img);
        typeText = (TextView) findView(R.id.home_type);
        typeImg = (ImageView) findView(R.id.home_type_img);
        moneyText = (TextView) findView(R.id.home_money);
        moneyImg = (ImageView) findView(R.id.homemoney_img);
        moreText = (TextView) findView(R.id.home_more);
        moreImg = (ImageView) findView(R.id.homemore_img);
        sortImg = (ImageView) findView(R.id.home_sort);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // queryLayout is only wired for clicks, so it stays a local.
        RelativeLayout queryLayout = (RelativeLayout) findView(R.id.query_layout);
        searchNameText = (TextView) findView(R.id.serch_name);
        emptyImg = (ImageView) findView(R.id.nulldata_img);
        queryAddress = (TextView) findView(R.id.query_address);
        queryClear = (ImageView) findView(R.id.query_clear);

        addressText.setOnClickListener(this);
        addressImg.setOnClickListener(this);
        typeText.setOnClickListener(this);
        typeImg.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        moneyImg.setOnClickListener(this);
        moreText.setOnClickListener(this);
        moreImg.setOnClickListener(this);
        sortImg.setOnClickListener(this);
        // This one fragment serves both the refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        queryLayout.setOnClickListener(this);
        queryClear.setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // In the isMyHome case listData and homeRv are created later, in loadHomeData.
        if (isMyHome){
            searchNameText.setVisibility(View.GONE);
        }else{
            listData = new ArrayList<>();
            homeRv = (RecyclerView) findView(R.id.myhome_rv);
        }



        cityList=new ArrayList<>();
        cityList.add(new CityListBean(0,"所有区域"));
        cityList.add(new CityListBean(1101,"雁塔区"));
        cityList.add(new CityListBean(1102,"莲湖区"));
        cityList.add(new CityListBean(1103,"碑林区"));
        cityList.add(new CityListBean(1104,"未央区"));
        cityList.add(new CityListBean(1105,"长安区"));
        cityList.add(new CityListBean(1106,"新城区"));
        cityList.add(new CityListBean(1107,"灞桥区"));
        cityList.add(new CityListBean(1108,"阎良区"));
        cityList.add(new CityListBean(1109,"高陵区"));
        cityList.add(new CityListBean(1110,"鄠邑区"));
        cityList.add(new CityListBean(1111,"临潼区"));

        // The order must stay as is. rentTypeSelected defaults to 2, and index 2 is 不限.
        rentTypes = new ArrayList<>();
        rentTypes.add("合租");
        rentTypes.add("整租");
        rentTypes.add("不限");


        // 不限 is at index 2, the position moreSelected starts at.
        moreOptions = new ArrayList<>();
        moreOptions.add("主卧独卫");
        moreOptions.add("独立阳台");
        moreOptions.add("不限");

        // 不限 must stay at index 5, the roomTypeSelected default.
        roomTypes = new ArrayList<>();
        roomTypes.add("一居室");
        roomTypes.add("二居室");
        roomTypes.add("三居室");
        roomTypes.add("四居室");
        roomTypes.add("五居+");
        roomTypes.add("不限");

        // 不限 must stay at index 10, the directionSelected default.
        orientationOptions = new ArrayList<>();
        orientationOptions.add("东");
        orientationOptions.add("南");
        orientationOptions.add("西");
        orientationOptions.add("北");
        orientationOptions.add("东南");
        orientationOptions.add("西南");
        orientationOptions.add("东北");
        orientationOptions.add("西北");
        orientationOptions.add("东西");
        orientationOptions.add("南北");
        orientationOptions.add("不限");

        // 不限 is first here, unlike the other option lists, to match moneySelected starting at 0.
        moneyRanges = new ArrayList<>();
        moneyRanges.add("不限");
        moneyRanges.add("≤500元");
        moneyRanges.add("500-1000元");
        moneyRanges.add("1000-1500元");
        moneyRanges.add("1500-3000元");
        moneyRanges.add("≥3000元");

        // Five orders for the sort popup, built before any popup can open.
        sortOptions = new ArrayList<>();
        sortOptions.add( "默认排序");
        sortOptions.add("价格从高到低");
        sortOptions.add( "价格从低到高");
        sortOptions.add( "面积从大到小");
        sortOptions.add( "面积从小到大");
    }

    /**
     * Routes taps by view id. The four filter tabs share one pattern: mark the tab, build its
     * popup on the first tap, show it under topLayout, restore the adapter's selection, show
     * mainView and register a new dismiss listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_layout:
                // Request code 1000 is the one onActivityResult checks;
                // overridePendingTransition(0,0) switches off the change animation.
                startActivityForResult(new Intent(getContext(), SearchActivity.class),1000);
                getActivity().overridePendingTransition(0,0);
                break;
            // Restores the grey hint, hides the clear button and drops the search text before
            // reloading, so the next request carries a null search.
            case R.id.query_clear:
                queryAddress.setTextColor(Color.parseColor("#BBBBBB"));
                queryAddress.setText(hintText);
                queryClear.setVisibility(View.GONE);

                searchText = null;
                // The reload goes through onRefresh, so it only sends a request while canRefresh
                // is true.
                refreshLayout.autoRefresh();
                break;

            // Both the label and the arrow open the area popup.
            case R.id.home_address_img:
            case R.id.home_address:
                addressText.setTextColor(Color.parseColor("#FA8614"));
                addressImg.setImageResource(R.drawable.homedown_nor);
                // Only the view inflated on the first tap becomes the popup content; addressRv
                // points into it for every later opening.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.serchone_layout,null,false);
                if (addressPopup == null) {
                    addressRv = view.findViewById(R.id.serchleft_rv);
                    // Full screen width and half the screen height: a 1080 by 1920 display gives a
                    // 1080 by 960 popup.
                    addressPopup = new PopupWindow(view, getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2, true);
                    addressPopup.setOutsideTouchable(true);
                    addressPopup.setTouchable(true);
                    addressPopup.setFocusable(true);
                    // The transparent background lets the popup content show without a frame.
                    addressPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    addressPopup.setAnimationStyle(R.style.pop_anim);
                    addressPopup.showAsDropDown(topLayout, 0, 0);
                } else {
                    addressPopup.showAsDropDown(topLayout, 0, 0);
                }

                // The adapter is made once; later openings only move the highlight to
                // addressSelected and redraw.
                if (addressAdapter == null) {
                    addressAdapter = new SerchAdapter(getContext(), cityList);
                    addressAdapter.setSelectedPosition(addressSelected);
                    addressRv.setLayoutManager(new LinearLayoutManager(getContext()));
                    addressRv.setAdapter(addressAdapter);
                }else {
                    addressAdapter.setSelectedPosition(addressSelected);
                    addressAdapter.notifyDataSetChanged();
                }

                // A new CityPickClickListener and a new HighlightDismissListener replace the
                // previous ones on every opening.
                addressAdapter.setListener(new CityPickClickListener(this));
                // mainView is shown while the popup is up; the dismiss listener registered below
                // receives the close.
                mainView.setVisibility(View.VISIBLE);
                addressPopup.setOnDismissListener(new HighlightDismissListener(this));
                break;

            // Same build-once pattern as the area popup, but the height wraps the content instead
            // of taking half the screen.
            case R.id.home_type_img:
            case R.id.home_type:
                typeText.setTextColor(Color.parseColor("#FA8614"));
                typeImg.setImageResource(R.drawable.homedown_nor);
                View typeview = LayoutInflater.from(getContext()).inflate(R.layout.hometype_layout, null, false);
                if (typePopup == null) {
                    rentTypeRv = typeview.findViewById(R.id.homeone_rv);
                    roomTypeRv = typeview.findViewById(R.id.hometwo_rv);
                    directionRv = typeview.findViewById(R.id.homethree_rv);
                    typeConfirmText = typeview.findViewById(R.id.success_tv);
                    typeResetText = typeview.findViewById(R.id.hometype_reset);
                    typePopup = new PopupWindow(typeview, getActivity().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    typePopup.setOutsideTouchable(true);
                    typePopup.setTouchable(true);
                    typePopup.setFocusable(true);
                    typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    typePopup.setAnimationStyle(R.style.pop_anim);
                    typePopup.showAsDropDown(topLayout, 0, 0);
                } else {
                    typePopup.showAsDropDown(topLayout, 0, 0);
                }

                // Must run after the block above, so that rentTypeRv, roomTypeRv and directionRv
                // are set on the first opening.
                typePopupSetup();

                mainView.setVisibility(View.VISIBLE);

                typePopup.setOnDismissListener(new TypeDismissListener(this));
                // Confirm and reset are wired after typePopupSetup; both listeners receive the
                // fragment.
                typeConfirmText.setOnClickListener(new TypeConfirmClickListener(this));
                typeResetText.setOnClickListener(new TypeResetClickListener(this));
                break;

            case R.id.homemoney_img:
            case R.id.home_money:
                moneyText.setTextColor(Color.parseColor("#FA8614"));
                moneyImg.setImageResource(R.drawable.homedown_nor);
                View moneyview = LayoutInflater.from(getContext()).inflate(R.layout.home_money_layout, null, false);
                // The input-method settings below let the keyboard open for the two price fields
                // and resize the popup so it stays visible above the keyboard.
                if (moneyPopup == null) {
                    moneyRv = moneyview.findViewById(R.id.home_money_rv);
                    minPriceEdit = moneyview.findViewById(R.id.money_minprice);
                    maxPriceEdit = moneyview.findViewById(R.id.money_maxprice);
                    moneyConfirmText = moneyview.findViewById(R.id.money_success);
                    moneyPopup = new PopupWindow(moneyview, getActivity().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    moneyPopup.setOutsideTouchable(true);
                    moneyPopup.setTouchable(true);
                    moneyPopup.setFocusable(true);
                    moneyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    moneyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    moneyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moneyPopup.setAnimationStyle(R.style.pop_anim);
                    moneyPopup.showAsDropDown(topLayout, 0, 0);
                } else {
                    moneyPopup.showAsDropDown(topLayout, 0, 0);
                }

                mainView.setVisibility(View.VISIBLE);

                moneyPopupSetup();
                moneyPopup.setOnDismissListener(new MoneyDismissListener(this));
                // The touch listener gets the touch events on the confirm text before the view's
                // own handling produces the click that reaches QuerySearchClickHandler.
                moneyConfirmText.setOnTouchListener(new KeyboardHideTouchListener(this));
                moneyConfirmText.setOnClickListener(new QuerySearchClickHandler(this));
                break;

            // Same pattern again; the option tapped goes to the MoreItemClickHandler set in
            // morePopupSetup.
            case R.id.homemore_img:
            case R.id.home_more:
                moreText.setTextColor(Color.parseColor("#FA8614"));
                moreImg.setImageResource(R.drawable.homedown_nor);
                View moreview = LayoutInflater.from(getContext()).inflate(R.layout.home_more_layout, null, false);
                if (morePopup == null) {
                    moreRv = moreview.findViewById(R.id.homemore_rv);
                    morePopup = new PopupWindow(moreview, getActivity().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    morePopup.setOutsideTouchable(true);
                    morePopup.setTouchable(true);
                    morePopup.setFocusable(true);
                    morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    morePopup.setAnimationStyle(R.style.pop_anim);
                    morePopup.showAsDropDown(topLayout, 0, 0);
                } else {
                    morePopup.showAsDropDown(topLayout, 0, 0);
                }

                mainView.setVisibility(View.VISIBLE);
                morePopupSetup();

                morePopup.setOnDismissListener(new QueryStatusDismissHandler(this));
                break;

            // Only the icon changes here; the sort tab has no text label to color.
            case R.id.home_sort:
                sortImg.setImageResource(R.drawable.home_sort_pre);
                View sortview = LayoutInflater.from(getContext()).inflate(R.layout.home_sort_layout, null, false);
                if (sortPopup == null) {
                    sortRv = sortview.findViewById(R.id.homesort_rv);
                    sortPopup = new PopupWindow(sortview, getActivity().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    sortPopup.setOutsideTouchable(true);
                    sortPopup.setTouchable(true);
                    sortPopup.setFocusable(true);
                    sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    sortPopup.setAnimationStyle(R.style.pop_anim);
                    sortPopup.showAsDropDown(topLayout, 0, 0);
                } else {
                    sortPopup.showAsDropDown(topLayout, 0, 0);
                }

                mainView.setVisibility(View.VISIBLE);
                // Called after the popup exists so that sortRv is set on the first opening.
                sortPopupSetup();
                sortPopup.setOnDismissListener(new QuerySortDismissHandler(this));
                break;
        }
    }

    /**
     * Builds the sort adapter on the first opening. Unlike the other setups it restores no
     * selected position; the click handler is replaced on every opening.
     */
    private void sortPopupSetup() {
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(getContext(), sortOptions);
            sortRv.setLayoutManager(new LinearLayoutManager(getContext()));
            sortRv.setAdapter(sortAdapter);
        }
        sortAdapter.setListener(new SortItemClickHandler(this));
    }

    /**
     * Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0, giving a spacer of zero height.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId  =  context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * moreOptions appear as one horizontal row; the highlight is set from moreSelected both when
     * the adapter is created and on later openings.
     */
    private void morePopupSetup() {
        if (moreAdapter == null) {
            moreAdapter = new HomeMoreAdapter(getContext(), moreOptions);
            moreRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            moreRv.addItemDecoration(new DisplayHorUtils.SpacesItemDecoration());
            moreAdapter.setSelectedPosition(moreSelected);
            moreRv.setAdapter(moreAdapter);
        } else {
            moreAdapter.setSelectedPosition(moreSelected);
            moreAdapter.notifyDataSetChanged();
        }

        moreAdapter.setItemClickListener(new MoreItemClickHandler(this));
    }

    /**
     * The first opening builds the adapter without setting a position. Later openings hand back
     * moneySelected and redraw.
     */
    private void moneyPopupSetup() {
        if (moneyAdapter == null) {
            moneyAdapter = new MoneyAdapter(getContext(), moneyRanges);
            moneyRv.setLayoutManager(new LinearLayoutManager(getContext()));
            moneyRv.setAdapter(moneyAdapter);
        } else {
            moneyAdapter.setSelectedPosition(moneySelected);
            moneyAdapter.notifyDataSetChanged();
        }
        moneyAdapter.setItemSelectListener(new PriceFilterListener(this));
    }

    /**
     * Fills the three sections of the type popup in turn: rent types in a horizontal row, room
     * types in a 5-column grid, orientations in a 6-column grid. Each adapter is built once and
     * afterwards only gets its stored selection back.
     */
    private void typePopupSetup() {
        if (rentTypeAdapter == null) {
            rentTypeAdapter = new HomeTypeAdapter(getContext(), rentTypes);
            rentTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rentTypeRv.addItemDecoration(new DisplayHorUtils.SpacesItemDecoration());
            rentTypeAdapter.setSelectedPosition(rentTypeSelected);
            rentTypeRv.setAdapter(rentTypeAdapter);
        }else{
            rentTypeAdapter.setSelectedPosition(rentTypeSelected);
            rentTypeAdapter.notifyDataSetChanged();
        }
        rentTypeAdapter.setItemClickListener(new HomeTypeFilterListener(this));

        if (roomTypeAdapter == null) {
            roomTypeAdapter = new HomeRoomTypeAdapter(getContext(), roomTypes);
            // Six room types in 5 columns give two rows: five items, then 不限 alone.
            roomTypeRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
            roomTypeRv.addItemDecoration(new DisplayGridUtils.SpacesItemDecoration());
            roomTypeAdapter.setSelectedPosition(roomTypeSelected);
            roomTypeRv.setAdapter(roomTypeAdapter);
        }else{
            roomTypeAdapter.setSelectedPosition(roomTypeSelected);
            roomTypeAdapter.notifyDataSetChanged();
        }
        roomTypeAdapter.setItemClickListener(new HomeTypeTwoFilterListener(this));

        if (directionAdapter == null) {
            directionAdapter = new HomeOrientationAdapter(getContext(), orientationOptions);
            // Eleven orientations in 6 columns give a row of 6 and a row of 5.
            directionRv.setLayoutManager(new GridLayoutManager(getContext(), 6));
            directionRv.addItemDecoration(new DisplayOrientationGridUtils.SpacesItemDecoration());
            directionAdapter.setSelectedPosition(directionSelected);
            directionRv.setAdapter(directionAdapter);
        }else{
            directionAdapter.setSelectedPosition(directionSelected);
            directionAdapter.notifyDataSetChanged();
        }
        directionAdapter.setItemClickListener(new HomeTypeThreeFilterListener(this));
    }

    /**
     * Sends the request with pageNum as it stands; this method never changes it. With pageNum 3 it
     * asks for page 3 with isRefreshMode false; with pageNum 1 the request goes out and
     * isRefreshMode and refreshing keep their values.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After a refresh that failed, page 1 is still to come, and it loads as that refresh.
        if (pageNum > 1) {
            isRefreshMode = false;
            refreshing = false;
        }
        requestHouseList();
    }

    /**
     * Ignored while canRefresh is false. Otherwise it starts over from page one in refresh mode
     * with the current filters; the layout's refreshing state is not ended here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (canRefresh) {
            refreshing = true;
            pageNum = 1;
            isRefreshMode = true;
            requestHouseList();
        }
    }

    /**
     * Only a non-empty search text changes anything; an empty one just hides the clear button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when opening SearchActivity. Other results are
        // ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The local searchText shadows the field, hence this.searchText below.
            String searchText = data.getStringExtra("searchtext");
            if (!TextUtils.isEmpty(searchText)) {
                queryClear.setVisibility(View.VISIBLE);
                queryAddress.setTextColor(Color.parseColor("#333333"));
                queryAddress.setText(searchText);

                this.searchText = searchText;
                // Every filter id returns to 0 and every selection index to its 不限 position, so
                // the search runs with no other filter.
                areaId = 0;
                houseTypeId = 0;
                roomTypeId = 0;
                orientationId = 0;
                minPrice = 0;
                maxPrice = 0;
                tagId = 0;
                sortId = 0;
                addressSelected = 0;
                moneySelected = 0;
                moreSelected = 2;
                isFilterApplied = false;
                // Tab labels and icons go back to their closed look in the plain text color.
                addressText.setText("位置");
                rentTypeSelected = 2;
                roomTypeSelected = 5;
                directionSelected = 10;
                addressText.setTextColor(Color.parseColor("#333333"));
                addressImg.setImageResource(R.drawable.home_down);
                typeText.setTextColor(Color.parseColor("#333333"));
                typeImg.setImageResource(R.drawable.home_down);
                moneyText.setTextColor(Color.parseColor("#333333"));
                moneyImg.setImageResource(R.drawable.home_down);
                moreText.setTextColor(Color.parseColor("#333333"));
                moreImg.setImageResource(R.drawable.home_down);
                // The reload goes through onRefresh and so needs canRefresh to be true.
                refreshLayout.autoRefresh();
            }else{
                queryClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the text in the dark color as if it were a search, but leaves searchText null, so the
     * reload that follows carries no search text; the clear button is not shown.
     */
    private void showQueryText(String text){
        queryAddress.setTextColor(Color.parseColor("#333333"));
        queryAddress.setText(text);
        searchText = null;
        refreshLayout.autoRefresh();
    }

    // Static accessors for the fragment's state, used by its listener classes.

    public static int getHouseTypeId(QueryFragment fragment) {
        // Returns the stored id as it is; no default is applied.
        return fragment.houseTypeId;
    }

    /**
     * Null until the area tab has been tapped once, as with each popup getter here.
     */
    public static PopupWindow getAddressPopup(QueryFragment fragment) {
        return fragment.addressPopup;
    }

    public static View getMainView(QueryFragment fragment) {
        return fragment.mainView;
    }

    public static int getHouseTypePendingId(QueryFragment fragment) {
        return fragment.houseTypePendingId;
    }

    public static int getRoomTypePendingId(QueryFragment fragment) {
        return fragment.roomTypePendingId;
    }

    public static int getOrientationPendingId(QueryFragment fragment) {
        return fragment.orientationPendingId;
    }

    public static PopupWindow getTypePopup(QueryFragment fragment) {
        return fragment.typePopup;
    }

    public static int getRentTypeIndex(QueryFragment fragment) {
        return fragment.rentTypeIndex;
    }

    public static int getRoomTypeIndex(QueryFragment fragment) {
        return fragment.roomTypeIndex;
    }

    public static int getDirectionIndex(QueryFragment fragment) {
        return fragment.directionIndex;
    }

    /**
     * Null until the type popup has opened once; the other popup adapter getters behave the same
     * way.
     */
    public static HomeTypeAdapter getRentTypeAdapter(QueryFragment fragment) {
        return fragment.rentTypeAdapter;
    }

    public static int getRoomTypeId(QueryFragment fragment) {
        return fragment.roomTypeId;
    }

    public static HomeRoomTypeAdapter getRoomTypeAdapter(QueryFragment fragment) {
        return fragment.roomTypeAdapter;
    }

    public static HomeOrientationAdapter getDirectionAdapter(QueryFragment fragment) {
        return fragment.directionAdapter;
    }

    /**
     * These return the price inputs from the first money popup inflation, or null before it.
     */
    public static AmountEditText getMinPriceEdit(QueryFragment fragment) {
        return fragment.minPriceEdit;
    }

    public static AmountEditText getMaxPriceEdit(QueryFragment fragment) {
        return fragment.maxPriceEdit;
    }

    public static PopupWindow getMoneyPopup(QueryFragment fragment) {
        return fragment.moneyPopup;
    }

    public static MoneyAdapter getMoneyAdapter(QueryFragment fragment) {
        return fragment.moneyAdapter;
    }

    public static ImageView getSortImg(QueryFragment fragment) {
        return fragment.sortImg;
    }

    public static SortAdapter getSortAdapter(QueryFragment fragment) {
        return fragment.sortAdapter;
    }

    public static PopupWindow getSortPopup(QueryFragment fragment) {
        return fragment.sortPopup;
    }

    public static HomeMoreAdapter getMoreAdapter(QueryFragment fragment) {
        return fragment.moreAdapter;
    }

    public static int getOrientationId(QueryFragment fragment) {
        return fragment.orientationId;
    }

    public static PopupWindow getMorePopup(QueryFragment fragment) {
        return fragment.morePopup;
    }

    public static int getTagId(QueryFragment fragment) {
        return fragment.tagId;
    }

    public static ImageView getQueryClear(QueryFragment fragment) {
        return fragment.queryClear;
    }

    public static TextView getQueryAddress(QueryFragment fragment) {
        return fragment.queryAddress;
    }

    public static int getSortId(QueryFragment fragment) {
        return fragment.sortId;
    }

    public static TextView getAddressText(QueryFragment fragment) {
        return fragment.addressText;
    }

    public static ImageView getTypeImg(QueryFragment fragment) {
        return fragment.typeImg;
    }

    public static TextView getMoneyText(QueryFragment fragment) {
        return fragment.moneyText;
    }

    public static ImageView getMoneyImg(QueryFragment fragment) {
        return fragment.moneyImg;
    }

    public static TextView getMoreText(QueryFragment fragment) {
        return fragment.moreText;
    }

    public static ImageView getMoreImg(QueryFragment fragment) {
        return fragment.moreImg;
    }

    public static SmartRefreshLayout getRefreshLayout(QueryFragment fragment) {
        return fragment.refreshLayout;
    }

    public static boolean getCanRefresh(QueryFragment fragment) {
        return fragment.canRefresh;
    }

    /**
     * Returns the field itself, not a copy; it is the list handed to HomeListAdapter.
     */
    public static List<HomeListBean> getListData(QueryFragment fragment) {
        return fragment.listData;
    }

    public static boolean getRefreshing(QueryFragment fragment) {
        return fragment.refreshing;
    }

    public static int getAreaId(QueryFragment fragment) {
        return fragment.areaId;
    }

    public static ImageView getEmptyImg(QueryFragment fragment) {
        return fragment.emptyImg;
    }

    // Returns the current page number, then advances it.
    public static int incrementPageNum(QueryFragment fragment) {
        // Post-increment: with pageNum 1 this returns 1 and leaves 2, so the next onLoadMore sees
        // pageNum above 1 and leaves refresh mode.
        return fragment.pageNum++;
    }

    public static HomeListAdapter getListAdapter(QueryFragment fragment) {
        return fragment.listAdapter;
    }

    public static boolean getMyHome(QueryFragment fragment) {
        return fragment.isMyHome;
    }

    public static RecyclerView getHomeRv(QueryFragment fragment) {
        return fragment.homeRv;
    }

    public static boolean getRefreshMode(QueryFragment fragment) {
        return fragment.isRefreshMode;
    }

    /**
     * Null unless setQueryListener has been called.
     */
    public static OnQueryListener getQueryListener(QueryFragment fragment) {
        return fragment.queryListener;
    }

    public static SerchAdapter getAddressAdapter(QueryFragment fragment) {
        return fragment.addressAdapter;
    }

    public static List<CityListBean> getCityList(QueryFragment fragment) {
        return fragment.cityList;
    }

    public static boolean getFilterApplied(QueryFragment fragment) {
        return fragment.isFilterApplied;
    }

    public static ImageView getAddressImg(QueryFragment fragment) {
        return fragment.addressImg;
    }

    public static TextView getTypeText(QueryFragment fragment) {
        return fragment.typeText;
    }

    /**
     * Each setter stores the value and returns it unchanged, so a caller can set it and use it in
     * one expression. None of them starts a request or redraws a view.
     */
    public static int setMoreSelected(QueryFragment fragment, int moreSelected) {
        fragment.moreSelected = moreSelected;
        return moreSelected;
    }

    public static int setRoomTypeSelected(QueryFragment fragment, int roomTypeSelected) {
        fragment.roomTypeSelected = roomTypeSelected;
        return roomTypeSelected;
    }

    public static int setDirectionSelected(QueryFragment fragment, int directionSelected) {
        fragment.directionSelected = directionSelected;
        return directionSelected;
    }

    public static int setSortId(QueryFragment fragment, int sortId) {
        fragment.sortId = sortId;
        return sortId;
    }

    public static int setAddressSelected(QueryFragment fragment, int addressSelected) {
        fragment.addressSelected = addressSelected;
        return addressSelected;
    }

    public static int setMoneySelected(QueryFragment fragment, int moneySelected) {
        fragment.moneySelected = moneySelected;
        return moneySelected;
    }

    public static int setRentTypeSelected(QueryFragment fragment, int rentTypeSelected) {
        fragment.rentTypeSelected = rentTypeSelected;
        return rentTypeSelected;
    }

    /**
     * The new value is sent with the next requestHouseList.
     */
    public static int setAreaId(QueryFragment fragment, int areaId) {
        fragment.areaId = areaId;
        return areaId;
    }

    public static int setHouseTypeId(QueryFragment fragment, int houseTypeId) {
        fragment.houseTypeId = houseTypeId;
        return houseTypeId;
    }

    public static int setHouseTypePendingId(QueryFragment fragment, int houseTypePendingId) {
        fragment.houseTypePendingId = houseTypePendingId;
        return houseTypePendingId;
    }

    public static int setRoomTypePendingId(QueryFragment fragment, int roomTypePendingId) {
        fragment.roomTypePendingId = roomTypePendingId;
        return roomTypePendingId;
    }

    public static int setOrientationPendingId(QueryFragment fragment, int orientationPendingId) {
        fragment.orientationPendingId = orientationPendingId;
        return orientationPendingId;
    }

    public static int setRentTypeIndex(QueryFragment fragment, int rentTypeIndex) {
        fragment.rentTypeIndex = rentTypeIndex;
        return rentTypeIndex;
    }

    public static int setRoomTypeIndex(QueryFragment fragment, int roomTypeIndex) {
        fragment.roomTypeIndex = roomTypeIndex;
        return roomTypeIndex;
    }

    public static int setDirectionIndex(QueryFragment fragment, int directionIndex) {
        fragment.directionIndex = directionIndex;
        return directionIndex;
    }

    public static int setRoomTypeId(QueryFragment fragment, int roomTypeId) {
        fragment.roomTypeId = roomTypeId;
        return roomTypeId;
    }

    public static int setOrientationId(QueryFragment fragment, int orientationId) {
        fragment.orientationId = orientationId;
        return orientationId;
    }

    public static int setMinPrice(QueryFragment fragment, int minPrice) {
        fragment.minPrice = minPrice;
        return minPrice;
    }

    public static int setMaxPrice(QueryFragment fragment, int maxPrice) {
        fragment.maxPrice = maxPrice;
        return maxPrice;
    }

    public static int setTagId(QueryFragment fragment, int tagId) {
        fragment.tagId = tagId;
        return tagId;
    }

    public static boolean setFilterApplied(QueryFragment fragment, boolean isFilterApplied) {
        fragment.isFilterApplied = isFilterApplied;
        return isFilterApplied;
    }

    /**
     * Turning this on lets the next pull, autoRefresh or search reload reach requestHouseList
     * through onRefresh.
     */
    public static boolean setCanRefresh(QueryFragment fragment, boolean canRefresh) {
        fragment.canRefresh = canRefresh;
        return canRefresh;
    }

    /**
     * Stores the text without touching queryAddress or starting a request.
     */
    public static String setSearchText(QueryFragment fragment, String searchText) {
        fragment.searchText = searchText;
        return searchText;
    }

    /**
     * Calls the private showQueryText, which also starts a reload.
     */
    public static void applyQueryText(QueryFragment fragment, String text) {
        fragment.showQueryText(text);
    }

    /**
     * Stores the adapter only; attaching it to homeRv is left to the caller.
     */
    public static HomeListAdapter setListAdapter(QueryFragment fragment, HomeListAdapter listAdapter) {
        fragment.listAdapter = listAdapter;
        return listAdapter;
    }

    /**
     * Callback carrying the picked house: its id, cover, title, size text, labels and price.
     */
    public interface OnQueryListener{
        void onQuery(long houseId,String cover,String title,String size,String label,int price);
    }

    /**
     * Stays null until set; getQueryListener hands it to outside callers.
     */
    public OnQueryListener queryListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setQueryListener(OnQueryListener queryListener) {
        this.queryListener = queryListener;
    }
}
