/*
 * Shows a paged list of homes from ApiClient, narrowed by a text search returned from
 * SearchActivity and by district, rent mode, bedroom, orientation, price, "more" and sort choices,
 * each picked in a PopupWindow dropped below topLayout. The choices are kept in int fields of the
 * activity, and requestHomeList sends all of them, with pageNumber and pageSize, to the merchant
 * or platform list depending on titleStatus. The app.callback listener classes get the activity
 * and read or write these fields through the static get, set and is methods at the end, so UI
 * events and network replies share one mutable state. initData reads titleText, which initView
 * assigns, so initView has to run first. showOrderDialog and showTimePicker open a booking prompt
 * and a date picker.
 */
package com.example.jiajiale.activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.callback.CityItemClickListener;
import app.callback.OrderPopupDismissListener;
import app.callback.DateSelectListener;
import app.callback.TypePopupDismissListener;
import app.callback.TypeResetClickListener;
import app.callback.TypeConfirmClickListener;
import app.callback.HideKeyboardTouchListener;
import app.callback.OrderConfirmClickListener;
import app.callback.HomeListLoadCallback;
import app.callback.HomeMoreSelectListener;
import app.callback.MoneyConfirmClickListener;
import app.callback.RentModeSelectListener;
import app.callback.OrientationSelectListener;
import app.callback.BedroomSelectListener;
import app.callback.AddressPopupDismissListener;
import app.callback.MoneySelectListener;
import app.callback.MyHomesFilterDismissListener;
import app.callback.MyHomesListCallback;
import app.callback.MyHomesPopupDismissListener;
import app.callback.MyHomesOrderTimeClickListener;
import app.callback.MyHomesSortDismissListener;
import app.callback.MyHomesSortSelectListener;
import app.callback.PopupDismissClickListener;
import app.network.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.adapter.HomeMoreAdapter;
import com.example.jiajiale.adapter.HomeTypeAdapter;
import com.example.jiajiale.adapter.HomeOrientationAdapter;
import com.example.jiajiale.adapter.HomeRoomTypeAdapter;
import com.example.jiajiale.adapter.MoneyAdapter;
import com.example.jiajiale.adapter.SerchAdapter;
import com.example.jiajiale.adapter.SortAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.utils.DisplayGridUtils;
import com.example.jiajiale.utils.DisplayOrientationGridUtils;
import com.example.jiajiale.utils.DisplayHorUtils;
import com.example.jiajiale.view.AmountEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 我的房源
 */
public class MyHomesActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Header controls. onClick turns each filter label orange and swaps its arrow to homedown_nor
     * when that filter's popup opens, and onActivityResult puts them back to grey with home_down.
     */
    public ImageView addressArrowImg, typeArrowImg, moneyArrowImg, moreArrowImg, sortArrowImg,nullDataImg, queryClearImg;
    public TextView titleText, addressText, typeText, moneyText, moreText, queryAddressText;
    /**
     * Made visible each time a filter or sort popup is opened.
     */
    public View maskView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout topLayout, homeLayout;

    /**
     * Each popup's recycler is looked up in that popup's inflated view the first time the popup is
     * built, so it stays null until then. homeRecycler comes from the activity layout.
     */
    public RecyclerView addressRecycler, rentModeRecycler, bedroomRecycler, orientationRecycler, moneyRecycler,
            moreRecycler, sortRecycler, homeRecycler;
    /**
     * Each adapter is created the first time its popup opens and is then kept. Later opens push
     * the stored selection into it with setSelectedPosition and redraw it.
     */
    public SerchAdapter addressAdapter;
    public HomeTypeAdapter rentModeAdapter;
    public HomeRoomTypeAdapter bedroomAdapter;
    public HomeOrientationAdapter orientationAdapter;
    public MoneyAdapter moneyAdapter;
    public HomeMoreAdapter moreAdapter;
    public SortAdapter sortAdapter;
    public HomeListAdapter homeListAdapter;
    /**
     * These views live inside the type and money popups and stay null until those popups are first
     * opened.
     */
    public TextView typeConfirmText, typeResetText, moneyConfirmText;
    public AmountEditText minPriceEdit, maxPriceEdit;
    /**
     * Holds the picker built by the latest initTimePicker call. Each call replaces it.
     */
    public TimePickerView timePicker;

    /**
     * Row order is part of the state, because the *Selected and *Pending fields are positions into
     * these lists. The last row of rentModeNames, bedroomNames, orientationNames and moreNames is
     * "不限", while priceNames has it first.
     */
    public List<String> rentModeNames;
    public List<String> bedroomNames;
    public List<String> orientationNames;
    public List<String> moreNames;
    public List<String> priceNames;
    public List<String> sortNames;
    /**
     * Districts with a numeric code. Position 0 is the catch-all "所有区域" with code 0, which matches
     * the default addressSelected of 0.
     */
    public List<CityListBean> cityList;
    /**
     * Created empty in initView. Listener classes reach it through getHomeList.
     */
    public List<HomeListBean>homeList;
    /**
     * currentCalendar is where the picker starts. minDate and maxDate bound it, from the moment
     * initView ran to one year later.
     */
    public Calendar currentCalendar,minDate,maxDate;
    /**
     * queryText is null while no search is active and is passed to the API as it is. titleStatus
     * comes from the "titlestatu" extra and picks the endpoint. orderTime changes only through
     * setOrderTime.
     */
    public String queryText,titleStatus,orderTime;
    /**
     * One of the sample names chosen at random in initView. It is shown greyed as a hint and
     * restored when the search is cleared.
     */
    public String placeholderAddress;
    /**
     * Views inside the booking prompt, bound once when orderTimePopup is first built.
     */
    public TextView orderTimeText, orderCancelText,orderConfirmText;
    public RelativeLayout orderTimeLayout;



    /**
     * Each popup is built on its first open and reused after that. Until then it is null, and so
     * is whatever its static getter returns.
     */
    public PopupWindow addressPopup,typePopup,moneyPopup,morePopup,sortPopup,orderTimePopup;


    /**
     * checkMode comes from the "ischeck" extra and chooses the title. showTime comes from
     * "isshowtime". Both are only read afterwards, through isCheckMode and isShowTime.
     */
    public boolean checkMode;
    public boolean showTime;
    /**
     * Set to false whenever a new search text arrives. Otherwise it changes only through
     * setHasSearch.
     */
    public boolean hasSearch=false;
    /**
     * true when the latest request came from onRefresh and false when it came from onLoadMore. The
     * reply handlers can read it through isRefreshing.
     */
    public  boolean  isRefreshing=false;


    /**
     * Gates onRefresh: while false, a refresh sends no request. It starts false, initData sets it
     * true, and after that only setHasMore changes it.
     */
    public boolean hasMore;
    /**
     * Set by the same two entry points as isRefreshing: true from onRefresh, false from
     * onLoadMore.
     */
    public boolean reloadOnRefresh=true;
    /**
     * Stored and read only through setPriceFilterChanged and isPriceFilterChanged.
     */
    public boolean priceFilterChanged=false;

    // 当前选中的过滤条件索引
    public int districtIndex =0,rentModeIndex =0,
            bedroomIndex =0,orientationIndex =0,minPrice =0,
            maxPrice =0,furnisIndex =0,sortIndex =0,pageNumber =1,pageSize=20
            ,rentModePendingIndex=0, bedroomPendingIndex=0, orientationPendingIndex=0;



    // 当前选中的位置
    public int rentModeSelected = 2,bedroomSelected = 5,orientationSelected = 10,addressSelected=0,
            priceSelected=0,moreSelected=2,rentModePending=2;

    /**
     * The int fields above start on the values onActivityResult resets to: every filter index 0,
     * pageNumber 1 with pageSize 20 per request, and each selected row on its list's "不限" entry.
     * For example, rentModeSelected 2 is the third of three rent modes, and 5 and 10 here are the
     * last positions of the six bedroom names and eleven orientation names.
     */
    public int bedroomPending = 5;
    public int orientationPending = 10;
    /**
     * The picked half-day slot. It is read and written only through getOrderTimeIndex and
     * setOrderTimeIndex.
     */
    public int orderTimeIndex =0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_homes;
    }

    /**
     * Reads the launch extras, sets the title, and starts the first load.
     */
    @Override
    public void initData() {
        // 获取检查模式
        checkMode = getIntent().getBooleanExtra("ischeck", false);
        // Missing boolean extras default to false.
        showTime = getIntent().getBooleanExtra("isshowtime", false);
        titleStatus = getIntent().getStringExtra("titlestatu");


        // titleText has to be bound by initView already, or this call fails.
        if (checkMode) {
            titleText.setText("添加房源");
        } else {
            titleText.setText("我的房源");
        }

        // 自动刷新并加载初始数据
        // The refresh this starts finds hasMore false and sends nothing, so the first page is
        // asked for once; every refresh after it (pull, search, clear) reloads the list.
        refreshLayout.autoRefresh();
        requestHomeList();
        hasMore = true;

    }

//    获取到筛选出来的房屋列表
    private void requestHomeList() {

                // An exact match on "商户" uses the merchant list with MyHomesListCallback, and
                // other titles use the platform list with HomeListLoadCallback. Both calls get the
                // same arguments in the same order, so a new filter has to be added to both. A
                // fresh callback bound to this activity is made for each request.
                if (titleStatus.equals("商户")){
                    ApiClient.getMerchantHomeList(this, new MyHomesListCallback(this),
                            queryText, districtIndex, rentModeIndex,
                            bedroomIndex, orientationIndex, minPrice,
                            maxPrice, furnisIndex, sortIndex,pageNumber, pageSize);

                } else{
                    ApiClient.getPlatformHomeList(this, new HomeListLoadCallback(this),
                            queryText, districtIndex, rentModeIndex,
                            bedroomIndex, orientationIndex, minPrice,
                            maxPrice, furnisIndex, sortIndex,pageNumber, pageSize);
                }


    }

    /**
     * Applies a search term returned by SearchActivity and reloads the list from scratch with
     * every filter cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onClick uses to open SearchActivity. A cancelled search, or one
        // that returns empty text, leaves the query and all filters unchanged.
        if (requestCode==1000&&resultCode==RESULT_OK){
            String searchResult=data.getStringExtra("searchtext");
            if (!TextUtils.isEmpty(searchResult)){
                queryClearImg.setVisibility(View.VISIBLE);
                queryAddressText.setTextColor(Color.parseColor("#333333"));
                queryAddressText.setText(searchResult);
                // A new term starts from a clean filter set. For example, addressSelected 0
                // re-highlights "所有区域", and rentModeSelected 2 re-highlights the "不限" rent mode
                // the next time those popups open.
                queryText=searchResult;
                // 重置所有筛选条件
                districtIndex = 0;
                rentModeIndex = 0;
                bedroomIndex = 0;
                orientationIndex = 0;
                minPrice = 0;
                maxPrice = 0;
                furnisIndex = 0;
                sortIndex = 0;
                pageNumber=1;
                addressSelected=0;
                priceSelected=0;
                moreSelected=2;
                // hasSearch is cleared along with the filters, so anything the callbacks set in it
                // does not carry over to the new query.
                hasSearch = false;
                // 重置UI显示
                addressText.setText("位置");
                rentModeSelected = 2;
                bedroomSelected = 5;
                orientationSelected = 10;
                // Each label goes back to grey #333333 with the home_down arrow, undoing the
                // orange highlight onClick applies.
                addressText.setTextColor(Color.parseColor("#333333"));
                addressArrowImg.setImageResource(R.drawable.home_down);

                typeText.setTextColor(Color.parseColor("#333333"));
                typeArrowImg.setImageResource(R.drawable.home_down);

                moneyText.setTextColor(Color.parseColor("#333333"));
                moneyArrowImg.setImageResource(R.drawable.home_down);

                moreText.setTextColor(Color.parseColor("#333333"));
                moreArrowImg.setImageResource(R.drawable.home_down);

                // autoRefresh leads to onRefresh, which sets pageNumber to 1 again and requests
                // the cleared list, provided hasMore is true.
                refreshLayout.autoRefresh();
            }

        }
    }


    /**
     * Binds the header and list views and registers this activity for clicks and for refresh and
     * load-more. It also builds the fixed option lists whose positions the filter fields index
     * into.
     */
    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        back.setOnClickListener(this);

        addressText = findViewById(R.id.home_address);
        maskView = findViewById(R.id.maincont_view);
        topLayout = findViewById(R.id.hometop_liner);
        homeLayout = findViewById(R.id.myhomelayout);

        addressArrowImg = findViewById(R.id.home_address_img);
        typeText=findViewById(R.id.home_type);
        typeArrowImg=findViewById(R.id.home_type_img);
        moneyText = findViewById(R.id.home_money);
        moneyArrowImg = findViewById(R.id.homemoney_img);
        moreText = findViewById(R.id.home_more);
        moreArrowImg = findViewById(R.id.homemore_img);

        // sortArrowImg is the sort button itself (R.id.home_sort), so onClick matches it by that
        // id.
        sortArrowImg = findViewById(R.id.home_sort);
        refreshLayout = findViewById(R.id.refreshLayout);
        RelativeLayout layout = findViewById(R.id.query_layout);
        nullDataImg=findViewById(R.id.nulldata_img);
        queryAddressText = findViewById(R.id.query_address);
        queryClearImg = findViewById(R.id.query_clear);
        // Each filter's label and arrow share one case in onClick, so tapping either opens the
        // same popup.
        addressText.setOnClickListener(this);
        addressArrowImg.setOnClickListener(this);
        typeText.setOnClickListener(this);
        typeArrowImg.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        moneyArrowImg.setOnClickListener(this);
        moreText.setOnClickListener(this);
        moreArrowImg.setOnClickListener(this);

        sortArrowImg.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        layout.setOnClickListener(this);
        queryClearImg.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Created before any request so the reply handlers always find a list to fill.
        homeList = new ArrayList<>();
        homeRecycler = findViewById(R.id.myhome_rv);


        // 随机选一个小区名作为搜索框提示文字
        List<String>stringList=new ArrayList<>();
        stringList.add("珠江新城");
        stringList.add("东方濠璟商务大厦");
        stringList.add("国际幸福城");
        stringList.add("荣德·棕榈湾");
        stringList.add("唐沣国际广场");
        stringList.add("提香溪谷");
        stringList.add("天赐福地");
        stringList.add("都市绿洲花园");
        Random random=new Random();
        // nextInt(8) yields 0 to 7, one value per entry above. The bound has to change if the list
        // grows or shrinks.
        int randIndex=random.nextInt(8);
        placeholderAddress=stringList.get(randIndex);

        queryAddressText.setText(placeholderAddress);
        // All three start at the current time. Only maxDate is moved, one year ahead, which gives
        // the picker a range from now to a year from now.
        currentCalendar = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate= Calendar.getInstance();
        // 设置最小、最大时间

        maxDate.add(Calendar.YEAR, 1);




        // Entry order fixes what addressSelected points at: position 0 is the catch-all with code
        // 0, and positions 1 to 11 are the districts coded 1101 to 1111.
        cityList = new ArrayList<>();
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


        // Three entries with "不限" at 2, which matches the default rentModeSelected and
        // rentModePending.
        rentModeNames = new ArrayList<>();
        rentModeNames.add("合租");
        rentModeNames.add("整租");
        rentModeNames.add("不限");

        // "不限" is at 2, which matches the default moreSelected.
        moreNames=new ArrayList<>();
        moreNames.add("主卧独卫");
        moreNames.add("独立阳台");
        moreNames.add("不限");


        // Six entries with "不限" at 5, which matches bedroomSelected and bedroomPending. They are
        // shown in a five-column grid, so "不限" wraps onto a second row.
        bedroomNames = new ArrayList<>();
        bedroomNames.add("一居室");
        bedroomNames.add("二居室");
        bedroomNames.add("三居室");
        bedroomNames.add("四居室");
        bedroomNames.add("五居+");
        bedroomNames.add("不限");

        // Eleven entries with "不限" at 10, which matches orientationSelected and
        // orientationPending. A six-column grid shows them as rows of six and five.
        orientationNames = new ArrayList<>();
        orientationNames.add("东");
        orientationNames.add("南");
        orientationNames.add("西");
        orientationNames.add("北");
        orientationNames.add("东南");
        orientationNames.add("西南");
        orientationNames.add("东北");
        orientationNames.add("西北");
        orientationNames.add("东西");
        orientationNames.add("南北");
        orientationNames.add("不限");


        // Here "不限" comes first, at 0, which matches the default priceSelected of 0.
        priceNames=new ArrayList<>();
        priceNames.add("不限");
        priceNames.add("≤500元");
        priceNames.add("500-1000元");
        priceNames.add("1000-1500元");
        priceNames.add("1500-3000元");
        priceNames.add("≥3000元");


        // Position 0 is the default order, and the other four pair a price or area ordering with a
        // direction.
        sortNames=new ArrayList<>();
        sortNames.add("默认排序");
        sortNames.add("价格从高到低");
        sortNames.add("价格从低到高");
        sortNames.add("面积从大到小");
        sortNames.add("面积从小到大");

    }

    /**
     * Only defers to the superclass, so touch dispatch behaves as it does in BaseActivity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests the page pageNumber currently holds, with filters unchanged. pageNumber is not
     * advanced here; it moves only through nextPageNumber. The two flags mark the request as a
     * load-more for handlers that read isRefreshing and isReloadOnRefresh.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;  // 加载更多
        reloadOnRefresh = false;
        // 调用网络请求方法
        requestHomeList();

    }

    /**
     * When hasMore is false nothing is sent. Otherwise the list restarts at page 1 with the
     * current query and filters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新逻辑
        if (hasMore) {
            isRefreshing = true;
            pageNumber = 1;  // 重置到第一页
            reloadOnRefresh = true;
            // 调用网络请求方法
            requestHomeList();
        }
    }

    /**
     * Routes header clicks: back closes the screen, the search box opens SearchActivity, the clear
     * icon drops the query, and each filter and sort control opens its popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
                // The result comes back to onActivityResult under code 1000.
                // overridePendingTransition(0, 0) suppresses the opening animation.
                case R.id.query_layout:
                    Intent intent=new Intent(this,SearchActivity.class);
                    startActivityForResult(intent,1000);
                    overridePendingTransition(0,0);
                    break;

//            清除搜索
                case R.id.query_clear:
                    // Clearing sets queryText to null, restores the grey #BBBBBB hint and hides
                    // the clear icon, then refreshes. Filters chosen since the search stay in
                    // force, unlike when a new search term arrives.
                    queryAddressText.setTextColor(Color.parseColor("#BBBBBB"));
                    queryAddressText.setText(placeholderAddress);
                    queryClearImg.setVisibility(View.GONE);
                    queryText=null;
                    refreshLayout.autoRefresh();

                    break;
//                位置
                case R.id.home_address:
                case R.id.home_address_img:
                    // The label turns orange #FA8614 and the arrow flips while the popup is open.
                    addressText.setTextColor(Color.parseColor("#FA8614"));
                    addressArrowImg.setImageResource(R.drawable.homedown_nor);

                    // The popup and addressRecycler come from the view inflated on the first
                    // click. Later clicks re-show that same window with its existing recycler.
                    View addressView = LayoutInflater.from(this).inflate(R.layout.serchone_layout, null, false);
                    if (addressPopup == null) {
                        addressRecycler = addressView.findViewById(R.id.serchleft_rv);
                        // Full display width and three fifths of the display height in integer
                        // math. For example, a 2400-pixel-tall display gives 2400*3/5 = 1440
                        // pixels.
                        addressPopup = new PopupWindow(addressView, getWindowManager().getDefaultDisplay().getWidth(),
                                getWindowManager().getDefaultDisplay().getHeight() *3/5, true);
                        // Outside-touchable and focusable, so tapping outside or pressing back
                        // dismisses it, and AddressPopupDismissListener then runs.
                        addressPopup.setOutsideTouchable(true);
                        addressPopup.setTouchable(true);
                        addressPopup.setFocusable(true);
                        addressPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addressPopup.setAnimationStyle(R.style.pop_anim);
                        addressPopup.showAsDropDown(topLayout, 0, 0);

                    } else {
                        addressPopup.showAsDropDown(topLayout, 0, 0);
                    }

                    // The adapter is built once. Later opens push addressSelected and redraw, so
                    // the highlighted district is the one last stored through setAddressSelected.
                    if (addressAdapter == null) {
                        addressAdapter = new SerchAdapter(this, cityList);
                        addressAdapter.setSelectedPosition(addressSelected);
                        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
                        addressRecycler.setAdapter(addressAdapter);
                    }else {
                        addressAdapter.setSelectedPosition(addressSelected);
                        addressAdapter.notifyDataSetChanged();
                    }


                    // A new item listener and dismiss listener are attached on every open, each
                    // replacing the previous one.
                    addressAdapter.setListener(new CityItemClickListener(this));
                    maskView.setVisibility(View.VISIBLE);
                    addressPopup.setOnDismissListener(new AddressPopupDismissListener(this));

                    break;
//                    方式
                case R.id.home_type:
                case R.id.home_type_img:
                    typeText.setTextColor(Color.parseColor("#FA8614"));
                    typeArrowImg.setImageResource(R.drawable.homedown_nor);
                    View typeView = LayoutInflater.from(this).inflate(R.layout.hometype_layout, null, false);
                    // The type popup holds three option rows plus confirm and reset buttons. All
                    // are bound from the first inflated view only, and the popup wraps its content
                    // height.
                    if (typePopup == null) {
                        rentModeRecycler = typeView.findViewById(R.id.homeone_rv);
                        bedroomRecycler = typeView.findViewById(R.id.hometwo_rv);
                        orientationRecycler = typeView.findViewById(R.id.homethree_rv);
                        typeConfirmText=typeView.findViewById(R.id.success_tv);
                        typeResetText=typeView.findViewById(R.id.hometype_reset);
                        typePopup = new PopupWindow(typeView, getWindowManager().getDefaultDisplay().getWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        typePopup.setOutsideTouchable(true);
                        typePopup.setTouchable(true);
                        typePopup.setFocusable(true);
                        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        typePopup.setAnimationStyle(R.style.pop_anim);
                        typePopup.showAsDropDown(topLayout, 0, 0);

                    } else {
                        typePopup.showAsDropDown(topLayout, 0, 0);
                    }
                    // initTypePopup uses the three recyclers found when the popup was first built,
                    // so it must run after that build.
                    initTypePopup();
                    maskView.setVisibility(View.VISIBLE);
                    typePopup.setOnDismissListener(new TypePopupDismissListener(this));

                    //                  点击成功
                    typeConfirmText.setOnClickListener(new TypeConfirmClickListener(this));
                    typeResetText.setOnClickListener(new TypeResetClickListener(this));
                    break;

//                    价格
                case R.id.home_money:
                case R.id.homemoney_img:
                    moneyText.setTextColor(Color.parseColor("#FA8614"));
                    moneyArrowImg.setImageResource(R.drawable.homedown_nor);
                    View moneyView = LayoutInflater.from(this).inflate(R.layout.home_money_layout, null, false);

                    // The price popup holds the preset ranges plus two AmountEditText fields for a
                    // custom minimum and maximum.
                    if (moneyPopup == null) {
                        moneyRecycler = moneyView.findViewById(R.id.home_money_rv);
                        minPriceEdit=moneyView.findViewById(R.id.money_minprice);
                        maxPriceEdit=moneyView.findViewById(R.id.money_maxprice);
                        moneyConfirmText=moneyView.findViewById(R.id.money_success);
                        moneyPopup = new PopupWindow(moneyView, getWindowManager().getDefaultDisplay().getWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        moneyPopup.setOutsideTouchable(true);
                        moneyPopup.setTouchable(true);
                        moneyPopup.setFocusable(true);

                        // INPUT_METHOD_NEEDED with SOFT_INPUT_ADJUST_RESIZE lets the soft keyboard
                        // open for the price fields and resizes the window instead of covering
                        // them.
                        moneyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        moneyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        moneyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        moneyPopup.setAnimationStyle(R.style.pop_anim);
                        moneyPopup.showAsDropDown(topLayout, 0, 0);

                    } else {
                        moneyPopup.showAsDropDown(topLayout, 0, 0);
                    }
                    maskView.setVisibility(View.VISIBLE);
                    // initMoneyPopup uses moneyRecycler, so it has to come after the popup's first
                    // build.
                    initMoneyPopup();
                    moneyPopup.setOnDismissListener(new MyHomesPopupDismissListener(this));
                                        // Confirm carries both a touch listener and a click
                                        // listener. Android gives each touch to the touch listener
                                        // first, and the click fires only if that listener does
                                        // not consume the touch.
                                        moneyConfirmText.setOnTouchListener(new HideKeyboardTouchListener(this));
                                        moneyConfirmText.setOnClickListener(new MoneyConfirmClickListener(this));


                    break;
//                    更多
                case R.id.home_more:
                case R.id.homemore_img:
                    moreText.setTextColor(Color.parseColor("#FA8614"));
                    moreArrowImg.setImageResource(R.drawable.homedown_nor);
                    View moreview = LayoutInflater.from(this).inflate(R.layout.home_more_layout, null, false);

                    // Holds one horizontal row of moreNames options and follows the same
                    // build-once, re-show-later pattern.
                    if (morePopup == null) {
                        moreRecycler = moreview.findViewById(R.id.homemore_rv);
                        morePopup = new PopupWindow(moreview, getWindowManager().getDefaultDisplay().getWidth(),
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        morePopup.setOutsideTouchable(true);
                        morePopup.setTouchable(true);
                        morePopup.setFocusable(true);
                        morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        morePopup.setAnimationStyle(R.style.pop_anim);
                        morePopup.showAsDropDown(topLayout, 0, 0);

                    } else {
                        morePopup.showAsDropDown(topLayout, 0, 0);
                    }
                    maskView.setVisibility(View.VISIBLE);
                    initMorePopup();
                    morePopup.setOnDismissListener(new MyHomesFilterDismissListener(this));
                    break;
                    // Sort has no label text; only the arrow image changes, to home_sort_pre. The
                    // popup follows the same build-once pattern as the filters.
                    case R.id.home_sort:
                        sortArrowImg.setImageResource(R.drawable.home_sort_pre);
                        View sortView=LayoutInflater.from(this).inflate(R.layout.home_sort_layout,null,false);

                        if (sortPopup==null){
                            sortRecycler=sortView.findViewById(R.id.homesort_rv);
                            sortPopup = new PopupWindow(sortView, getWindowManager().getDefaultDisplay().getWidth(),
                                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            sortPopup.setOutsideTouchable(true);
                            sortPopup.setTouchable(true);
                            sortPopup.setFocusable(true);
                            sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            sortPopup.setAnimationStyle(R.style.pop_anim);
                            sortPopup.showAsDropDown(topLayout, 0, 0);
                        } else {
                            sortPopup.showAsDropDown(topLayout, 0, 0);
                        }

                        maskView.setVisibility(View.VISIBLE);
                        initSortPopup();
                        sortPopup.setOnDismissListener(new MyHomesSortDismissListener(this));
                        break;
            default:
                break;
        }

    }

    /**
     * The first open builds the adapter and keeps the adapter's own initial selection. Later opens
     * push priceSelected and redraw. The select listener is replaced on every call.
     */
    private void initMoneyPopup() {
        if (moneyAdapter==null){
            moneyAdapter = new MoneyAdapter(this, priceNames);
            moneyRecycler.setLayoutManager(new LinearLayoutManager(this));
            moneyRecycler.setAdapter(moneyAdapter);
        }else {
            moneyAdapter.setSelectedPosition(priceSelected);
            moneyAdapter.notifyDataSetChanged();
        }

        moneyAdapter.setItemSelectListener(new MoneySelectListener(this));
    }

    /**
     * Horizontal chips for moreNames. The spacing decoration is added only when the adapter is
     * first built, because adding it on every open would stack the spacing.
     */
    private void initMorePopup() {
        if (moreAdapter == null) {
            moreAdapter = new HomeMoreAdapter(this, moreNames);
            moreRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            moreRecycler.addItemDecoration(new DisplayHorUtils.SpacesItemDecoration());
            moreAdapter.setSelectedPosition(moreSelected);
            moreRecycler.setAdapter(moreAdapter);
        }else {
            moreAdapter.setSelectedPosition(moreSelected);
            moreAdapter.notifyDataSetChanged();
        }

        moreAdapter.setItemClickListener(new HomeMoreSelectListener(this));
    }

    /**
     * Fills the three rows of the type popup: rent mode, bedroom count and orientation. Each
     * adapter is built on first open and afterwards only has its stored selected row pushed in
     * again.
     */
    private void initTypePopup() {
        if (rentModeAdapter == null) {
            rentModeAdapter = new HomeTypeAdapter(this, rentModeNames);
            rentModeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rentModeRecycler.addItemDecoration(new DisplayHorUtils.SpacesItemDecoration());
            rentModeAdapter.setSelectedPosition(rentModeSelected);
            rentModeRecycler.setAdapter(rentModeAdapter);
        } else {
            rentModeAdapter.setSelectedPosition(rentModeSelected);
            rentModeAdapter.notifyDataSetChanged();
        }
        rentModeAdapter.setItemClickListener(new RentModeSelectListener(this));

        // 初始化卧室类型适配器(GridLayout)
        if (bedroomAdapter == null) {
            bedroomAdapter = new HomeRoomTypeAdapter(this, bedroomNames);
            // Five columns for six bedroom options: 一居室 to 五居+ fill row one and "不限" wraps alone
            // onto row two.
            bedroomRecycler.setLayoutManager(new GridLayoutManager(this,5));
            bedroomRecycler.addItemDecoration(new DisplayGridUtils.SpacesItemDecoration());
            bedroomAdapter.setSelectedPosition(bedroomSelected);
            bedroomRecycler.setAdapter(bedroomAdapter);
        } else {
            bedroomAdapter.setSelectedPosition(bedroomSelected);
            bedroomAdapter.notifyDataSetChanged();
        }
        bedroomAdapter.setItemClickListener(new BedroomSelectListener(this));

        // 初始化朝向适配器(GridLayout)
        if (orientationAdapter == null) {
            orientationAdapter = new HomeOrientationAdapter(this, orientationNames);
            // Six columns for eleven orientations give rows of six and five, with "不限" last in row
            // two.
            orientationRecycler.setLayoutManager(new GridLayoutManager(this, 6));
            orientationRecycler.addItemDecoration(new DisplayOrientationGridUtils.SpacesItemDecoration());
            orientationAdapter.setSelectedPosition(orientationSelected);
            orientationRecycler.setAdapter(orientationAdapter);
        } else {
            orientationAdapter.setSelectedPosition(orientationSelected);
            orientationAdapter.notifyDataSetChanged();
        }
        orientationAdapter.setItemClickListener(new OrientationSelectListener(this));
    }

    /**
     * Unlike the other popups, no selected position is pushed into this adapter on reopen; only
     * the listener is renewed.
     */
    private void initSortPopup() {
        if (sortAdapter==null){
            sortAdapter=new SortAdapter(this,sortNames);
            sortRecycler.setLayoutManager(new LinearLayoutManager(this));
            sortRecycler.setAdapter(sortAdapter);
        }
        sortAdapter.setListener(new MyHomesSortSelectListener(this));
    }


    /**
     * Shows the booking prompt centered over homeLayout. position is bound into a new confirm
     * listener on each call, so confirm always acts on the row from the latest call.
     */
    private void buildOrderDialog(int position) {
        View promptView = LayoutInflater.from(this).inflate(R.layout.look_prompt_dialog, null, false);
        // The prompt's views are bound from the first inflated view, and later calls re-show the
        // same window.
        if (orderTimePopup == null) {
            orderTimeLayout = promptView.findViewById(R.id.order_timelayout);
            orderTimeText = promptView.findViewById(R.id.order_time);
            orderCancelText = promptView.findViewById(R.id.bankcancel_dialog);
            orderConfirmText = promptView.findViewById(R.id.bankconfirm_dialog);
            orderTimePopup = new PopupWindow(promptView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Neither outside-touchable nor focusable, so taps outside the prompt do not close it.
            orderTimePopup.setOutsideTouchable(false);
            orderTimePopup.setFocusable(false);
            orderTimePopup.setTouchable(true);

            orderTimePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            orderTimePopup.setAnimationStyle(R.style.pop_anim);
            orderTimePopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);

        } else {
            orderTimePopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
        }

        orderTimeLayout.setOnClickListener(new MyHomesOrderTimeClickListener(this));
        orderCancelText.setOnClickListener(new PopupDismissClickListener(this));
        orderConfirmText.setOnClickListener(new OrderConfirmClickListener(this, position));
        orderTimePopup.setOnDismissListener(new OrderPopupDismissListener(this));

    }

    /**
     * Builds and shows a new picker on each call, starting at currentCalendar and limited to
     * minDate through maxDate. The type flags show year, month, day and hour and hide minute and
     * second, so only the first four labels appear. The chosen date goes to DateSelectListener,
     * and tapping outside does not cancel.
     */
    private void initTimePicker() {

        timePicker = new TimePickerBuilder(this, new DateSelectListener(this))
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("请选择预约时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setTitleSize(15)
                .setDate(currentCalendar)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setRangDate(minDate,maxDate)
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .isCenterLabel(false)

                .setLabel("年", "月", "日", "时", "分", "秒")

                .isDialog(false)

                .build();
        timePicker.show();
    }

    // Static accessors for the activity's state, used by its listener classes.

    public static SerchAdapter getAddressAdapter(MyHomesActivity activity) {
        return activity.addressAdapter;
    }

    public static ImageView getAddressArrowImg(MyHomesActivity activity) {
        return activity.addressArrowImg;
    }

    public static int getRentModePendingIndex(MyHomesActivity activity) {
        return activity.rentModePendingIndex;
    }

    /**
     * Returns null until the address popup has been opened once.
     */
    public static PopupWindow getAddressPopup(MyHomesActivity activity) {
        return activity.addressPopup;
    }

    public static TextView getAddressText(MyHomesActivity activity) {
        return activity.addressText;
    }

    public static HomeRoomTypeAdapter getBedroomAdapter(MyHomesActivity activity) {
        return activity.bedroomAdapter;
    }

    public static int getBedroomIndex(MyHomesActivity activity) {
        return activity.bedroomIndex;
    }

    // The type popup's pending rows, applied on confirm: rentModePending, bedroomPending and
    // orientationPending, each starting at its "不限" row.
    public static int getBedroomPending(MyHomesActivity activity) {
        return activity.bedroomPending;
    }

    public static List<CityListBean> getCityList(MyHomesActivity activity) {
        return activity.cityList;
    }

    public static int getDistrictIndex(MyHomesActivity activity) {
        return activity.districtIndex;
    }

    public static boolean getHasSearch(MyHomesActivity activity) {
        return activity.hasSearch;
    }

    /**
     * Returns the list object itself, so changes a caller makes to it are seen by the activity.
     */
    public static List<HomeListBean> getHomeList(MyHomesActivity activity) {
        return activity.homeList;
    }

    /**
     * Returns null until setHomeListAdapter has been called, because initView does not create an
     * adapter.
     */
    public static HomeListAdapter getHomeListAdapter(MyHomesActivity activity) {
        return activity.homeListAdapter;
    }

    public static RecyclerView getHomeRecycler(MyHomesActivity activity) {
        return activity.homeRecycler;
    }

    public static View getMaskView(MyHomesActivity activity) {
        return activity.maskView;
    }

    /**
     * Like getMinPriceEdit, returns null until the price popup has been opened once.
     */
    public static AmountEditText getMaxPriceEdit(MyHomesActivity activity) {
        return activity.maxPriceEdit;
    }

    public static AmountEditText getMinPriceEdit(MyHomesActivity activity) {
        return activity.minPriceEdit;
    }

    public static MoneyAdapter getMoneyAdapter(MyHomesActivity activity) {
        return activity.moneyAdapter;
    }

    public static ImageView getMoneyArrowImg(MyHomesActivity activity) {
        return activity.moneyArrowImg;
    }

    public static PopupWindow getMoneyPopup(MyHomesActivity activity) {
        return activity.moneyPopup;
    }

    public static TextView getMoneyText(MyHomesActivity activity) {
        return activity.moneyText;
    }

    public static HomeMoreAdapter getMoreAdapter(MyHomesActivity activity) {
        return activity.moreAdapter;
    }

    public static ImageView getMoreArrowImg(MyHomesActivity activity) {
        return activity.moreArrowImg;
    }

    public static PopupWindow getMorePopup(MyHomesActivity activity) {
        return activity.morePopup;
    }

    public static TextView getMoreText(MyHomesActivity activity) {
        return activity.moreText;
    }

    public static ImageView getNullDataImg(MyHomesActivity activity) {
        return activity.nullDataImg;
    }

    // The half day of the picked viewing time: 0 for 上午, 1 for 下午.
    public static int getOrderTimeIndex(MyHomesActivity activity) {
        return activity.orderTimeIndex;
    }

    public static PopupWindow getOrderTimePopup(MyHomesActivity activity) {
        // Returns null before the first call to showOrderDialog.
        return activity.orderTimePopup;
    }

    public static TextView getOrderTimeText(MyHomesActivity activity) {
        return activity.orderTimeText;
    }

    public static HomeOrientationAdapter getOrientationAdapter(MyHomesActivity activity) {
        return activity.orientationAdapter;
    }

    public static int getOrientationIndex(MyHomesActivity activity) {
        return activity.orientationIndex;
    }

    public static int getOrientationPending(MyHomesActivity activity) {
        return activity.orientationPending;
    }

    public static int getFurnisIndex(MyHomesActivity activity) {
        return activity.furnisIndex;
    }

    public static SmartRefreshLayout getRefreshLayout(MyHomesActivity activity) {
        return activity.refreshLayout;
    }

    public static HomeTypeAdapter getRentModeAdapter(MyHomesActivity activity) {
        return activity.rentModeAdapter;
    }

    public static int getRentModeIndex(MyHomesActivity activity) {
        return activity.rentModeIndex;
    }

    public static String getOrderTime(MyHomesActivity activity) {
        return activity.orderTime;
    }

    public static SortAdapter getSortAdapter(MyHomesActivity activity) {
        return activity.sortAdapter;
    }

    public static ImageView getSortArrowImg(MyHomesActivity activity) {
        return activity.sortArrowImg;
    }

    public static int getSortIndex(MyHomesActivity activity) {
        return activity.sortIndex;
    }

    public static PopupWindow getSortPopup(MyHomesActivity activity) {
        return activity.sortPopup;
    }

    public static int getRentModePending(MyHomesActivity activity) {
        return activity.rentModePending;
    }

    public static TimePickerView getTimePicker(MyHomesActivity activity) {
        // Returns null until showTimePicker has run, and afterwards the most recently built
        // picker.
        return activity.timePicker;
    }

    public static ImageView getTypeArrowImg(MyHomesActivity activity) {
        return activity.typeArrowImg;
    }

    public static int getBedroomPendingIndex(MyHomesActivity activity) {
        return activity.bedroomPendingIndex;
    }

    public static PopupWindow getTypePopup(MyHomesActivity activity) {
        return activity.typePopup;
    }

    public static TextView getTypeText(MyHomesActivity activity) {
        return activity.typeText;
    }

    public static int getOrientationPendingIndex(MyHomesActivity activity) {
        return activity.orientationPendingIndex;
    }

    public static boolean isCheckMode(MyHomesActivity activity) {
        return activity.checkMode;
    }

    public static boolean isPriceFilterChanged(MyHomesActivity activity) {
        return activity.priceFilterChanged;
    }

    public static boolean isRefreshing(MyHomesActivity activity) {
        return activity.isRefreshing;
    }

    public static boolean isReloadOnRefresh(MyHomesActivity activity) {
        return activity.reloadOnRefresh;
    }

    public static boolean isShowTime(MyHomesActivity activity) {
        return activity.showTime;
    }

    // Returns the current page number, then advances it.
    public static int nextPageNumber(MyHomesActivity activity) {
        // For example, with pageNumber 1 it returns 1 and leaves 2, the page the next onLoadMore
        // then requests.
        return activity.pageNumber++;
    }

    public static void showOrderDialog(MyHomesActivity activity, int position) {
        // Lets the listener classes reach the private buildOrderDialog. position is passed through
        // unchanged.
        activity.buildOrderDialog(position);
    }

    public static void showTimePicker(MyHomesActivity activity) {
        // Each call builds a fresh TimePickerView and replaces timePicker.
        activity.initTimePicker();
    }

    /**
     * Each setter stores the value in the activity and returns that same value.
     */
    public static int setRentModePendingIndex(MyHomesActivity activity, int rentModePendingIndex) {
        activity.rentModePendingIndex = rentModePendingIndex;
        return rentModePendingIndex;
    }

    public static int setAddressSelected(MyHomesActivity activity, int addressSelected) {
        // Only stores the row. It is pushed into addressAdapter the next time the address popup
        // opens.
        activity.addressSelected = addressSelected;
        return addressSelected;
    }

    public static int setBedroomIndex(MyHomesActivity activity, int bedroomIndex) {
        activity.bedroomIndex = bedroomIndex;
        return bedroomIndex;
    }

    public static int setBedroomPending(MyHomesActivity activity, int bedroomPending) {
        activity.bedroomPending = bedroomPending;
        return bedroomPending;
    }

    public static int setBedroomSelected(MyHomesActivity activity, int bedroomSelected) {
        activity.bedroomSelected = bedroomSelected;
        return bedroomSelected;
    }

    public static int setDistrictIndex(MyHomesActivity activity, int districtIndex) {
        // Only stores the value. The list reflects it at the next request, sent by a refresh or a
        // load-more.
        activity.districtIndex = districtIndex;
        return districtIndex;
    }

    public static boolean setHasMore(MyHomesActivity activity, boolean hasMore) {
        // false makes onRefresh ignore refreshes until something sets it back to true.
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static boolean setHasSearch(MyHomesActivity activity, boolean hasSearch) {
        activity.hasSearch = hasSearch;
        return hasSearch;
    }

    public static HomeListAdapter setHomeListAdapter(MyHomesActivity activity, HomeListAdapter homeListAdapter) {
        // The only place in this class that gives homeListAdapter a value.
        activity.homeListAdapter = homeListAdapter;
        return homeListAdapter;
    }

    public static int setMaxPrice(MyHomesActivity activity, int maxPrice) {
        // The value goes straight into the next request. The default, also restored by a new
        // search, is 0.
        activity.maxPrice = maxPrice;
        return maxPrice;
    }

    public static int setMoreSelected(MyHomesActivity activity, int moreSelected) {
        activity.moreSelected = moreSelected;
        return moreSelected;
    }

    public static int setOrderTimeIndex(MyHomesActivity activity, int orderTimeIndex) {
        activity.orderTimeIndex = orderTimeIndex;
        return orderTimeIndex;
    }

    public static int setOrientationIndex(MyHomesActivity activity, int orientationIndex) {
        activity.orientationIndex = orientationIndex;
        return orientationIndex;
    }

    public static int setOrientationPending(MyHomesActivity activity, int orientationPending) {
        activity.orientationPending = orientationPending;
        return orientationPending;
    }

    public static int setOrientationSelected(MyHomesActivity activity, int orientationSelected) {
        activity.orientationSelected = orientationSelected;
        return orientationSelected;
    }

    public static boolean setPriceFilterChanged(MyHomesActivity activity, boolean priceFilterChanged) {
        activity.priceFilterChanged = priceFilterChanged;
        return priceFilterChanged;
    }

    public static int setFurnisIndex(MyHomesActivity activity, int furnisIndex) {
        activity.furnisIndex = furnisIndex;
        return furnisIndex;
    }

    public static int setPriceSelected(MyHomesActivity activity, int priceSelected) {
        activity.priceSelected = priceSelected;
        return priceSelected;
    }

    public static String setQueryText(MyHomesActivity activity, String queryText) {
        // null drops the search term from the next request, as clearing the search does.
        activity.queryText = queryText;
        return queryText;
    }

    public static int setRentModeIndex(MyHomesActivity activity, int rentModeIndex) {
        activity.rentModeIndex = rentModeIndex;
        return rentModeIndex;
    }

    public static int setRentModeSelected(MyHomesActivity activity, int rentModeSelected) {
        activity.rentModeSelected = rentModeSelected;
        return rentModeSelected;
    }

    public static String setOrderTime(MyHomesActivity activity, String orderTime) {
        activity.orderTime = orderTime;
        return orderTime;
    }

    public static int setSortIndex(MyHomesActivity activity, int sortIndex) {
        // Takes effect on the next request; nothing in this setter triggers one.
        activity.sortIndex = sortIndex;
        return sortIndex;
    }

    public static int setRentModePending(MyHomesActivity activity, int rentModePending) {
        activity.rentModePending = rentModePending;
        return rentModePending;
    }

    public static int setMinPrice(MyHomesActivity activity, int minPrice) {
        // Pairs with setMaxPrice; both start at 0 and are reset to 0 when a new search term
        // arrives.
        activity.minPrice = minPrice;
        return minPrice;
    }

    public static int setBedroomPendingIndex(MyHomesActivity activity, int bedroomPendingIndex) {
        activity.bedroomPendingIndex = bedroomPendingIndex;
        return bedroomPendingIndex;
    }

    public static int setOrientationPendingIndex(MyHomesActivity activity, int orientationPendingIndex) {
        activity.orientationPendingIndex = orientationPendingIndex;
        return orientationPendingIndex;
    }
}
