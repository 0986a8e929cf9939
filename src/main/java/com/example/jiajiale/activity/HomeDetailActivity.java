/*
 * Shows one rental listing and lets the user act on it. initView reads the listing id and list
 * type from the launching Intent, and loadDetail sends them to one of three ApiClient detail
 * endpoints. The callback for that endpoint hands the result back through the static bindDetail
 * bridge, which fills the text views, map marker, image pager and furniture grid. onClick gates
 * booking, recommending and favouriting on a login check, and reloads the listing in onResume
 * after a login check has failed. The static accessors at the end give code outside the class live
 * references to the listing state.
 */
package com.example.jiajiale.activity;

import app.image.loader.ImageLoader;
import app.callback.FavoriteAddCallback;
import app.callback.FavoriteRemoveCallback;
import app.callback.HomeDetailConfirmListener;
import app.callback.MerchantHouseDetailCallback;
import app.callback.HomeDetailPageListener;
import app.callback.HomeDetailPermissionCallback;
import app.callback.PersonalHouseDetailCallback;
import app.callback.PlatformHouseDetailCallback;
import app.callback.FurnitureGridLayoutManager;
import app.main.core.dialog.ConfirmDialog;
import app.network.api.ApiClient;
import app.main.core.util.AmountUtils;
import app.permission.request.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.FurnisAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.example.jiajiale.utils.ScaleTransformer;
import com.example.jiajiale.view.NiceImageView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The TextureMapView needs each lifecycle event forwarded by hand, which is why onCreate,
 * onResume, onPause and onDestroy each call the matching mapView method.
 */
public class HomeDetailActivity extends BaseActivity implements View.OnClickListener {

    public ImageView businessLicenseImage;
    public NiceImageView merchantLogo;
    public TextView allocationTab, publicTab, collectText, titleText, houseCountText, topImageCounter;
    public TextView nameText, priceText, payNumText, labelOneText, labelTwoText, labelThreeText;
    public TextView sizeText, typeText, directionText, floorText, elevatorText, remarkText;
    public TextView merchantNameText, merchantBriefText;
    public ImageView collectImage;
    public LinearLayout callPhoneLayout;
    public ViewPager imagePager;
    public TextureMapView mapView;
    public List<String> imageUrls;
    public List<HomeDetailBean.Furni_> furnisList;
    public RecyclerView furnisRecyclerView;
    public FurnisAdapter furnisAdapter;
    /**
     * Fetched from mapView on the first showMapLocation call and never replaced, so it also
     * records whether the map has been set up.
     */
    public AMap aMap;

    /**
     * Stays null until the first detail response is bound, which is why onClick checks it before
     * use.
     */
    public HomeDetailBean detail;

    /**
     * Falls back to -1 when the launching Intent has no "homeid" extra, and the same id is then
     * sent to the detail and favourite requests.
     */
    public long homeId;
    /**
     * Compared against three fixed strings in loadDetail to choose the detail endpoint.
     */
    public String listType;
    /**
     * Stays null until bindDetail runs, and the call button does nothing while it is null.
     */
    public String phone;
    /**
     * Set when a login check in onClick fails and cleared when one passes. While it is true and a
     * user is logged in, each onResume reloads the listing.
     */
    public boolean needRefreshOnResume = false;
    public RelativeLayout topImageLayout;



    /**
     * Adapter for the top image carousel. It reads imageUrls on every call, so it shows whatever
     * bindDetail last put in that list.
     */
    private class HomeImagePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The pager calls this to size itself. bindDetail attaches the adapter only after
            // imageUrls has at least one entry.
            return imageUrls.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view itself is the key returned by instantiateItem, so removing the key
            // removes the page.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup parent, int position) {
            // Inflated with attachToRoot false and added to the parent by hand further down. This
            // lets the inflated root be returned as the page key, which isViewFromObject matches
            // by identity.
            View view = LayoutInflater.from(HomeDetailActivity.this).inflate(R.layout.home_topvp_layout, parent, false);
            NiceImageView oneImage = view.findViewById(R.id.topvp_img);
            ImageLoader.with(HomeDetailActivity.this)
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.image_loader)
                    .into(oneImage);

            parent.addView(view);
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initView() {
        LinearLayout backImg = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        imagePager = findViewById(R.id.homedetail_vp);
        nameText = findViewById(R.id.home_name);
        priceText = findViewById(R.id.home_price);
        payNumText = findViewById(R.id.home_paynum);
        labelOneText = findViewById(R.id.home_lablerone);
        labelTwoText = findViewById(R.id.home_lablertwo);
        labelThreeText = findViewById(R.id.home_lablerthree);

        sizeText = findViewById(R.id.home_size);
        typeText = findViewById(R.id.home_type);
        directionText = findViewById(R.id.home_direction);
        floorText = findViewById(R.id.home_height);
        elevatorText = findViewById(R.id.home_elevator);
        remarkText = findViewById(R.id.home_message);

        merchantLogo = findViewById(R.id.shanghu_img);
        merchantNameText = findViewById(R.id.shanghu_name);
        merchantBriefText = findViewById(R.id.shanghu_text);
        houseCountText = findViewById(R.id.shanghu_number);

        callPhoneLayout = findViewById(R.id.home_callphone);
        allocationTab = findViewById(R.id.home_allocation);
        publicTab = findViewById(R.id.home_public);
        collectImage = findViewById(R.id.collect_img);
        collectText = findViewById(R.id.collect_tv);
        businessLicenseImage = findViewById(R.id.home_busine);

        TextView subscribeButton = findViewById(R.id.detele_subscribe);
        TextView recommendButton = findViewById(R.id.detele_recommend);

        LinearLayout collectLayout = findViewById(R.id.homedetail_collect);
        furnisRecyclerView = findViewById(R.id.fuinis_rv);

        // The navigation row launches an external map app for the listing's district (see
        // navigateToMap).
        LinearLayout naviLayout = findViewById(R.id.navigation);
        // 计数
        topImageCounter = findViewById(R.id.topimg_tv);
        topImageLayout = findViewById(R.id.topimg_layout);

        backImg.setOnClickListener(this);
        callPhoneLayout.setOnClickListener(this);
        allocationTab.setOnClickListener(this);
        publicTab.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        naviLayout.setOnClickListener(this);
        businessLicenseImage.setOnClickListener(this);

        Intent intent = getIntent();
        // Both extras are read once here. The detail request in initData and every later reload
        // reuse them.
        homeId = intent.getLongExtra("homeid",-1);
        listType = intent.getStringExtra("myorpub");

    }

    @Override
    public void initData() {
        titleText.setText("房源详情");
        // These two lists are created once and later cleared and refilled in place. The pager
        // adapter and FurnisAdapter keep using them, so they must not be reassigned.
        imageUrls = new ArrayList<>();
        furnisList = new ArrayList<>();

        //加载数据
        loadDetail();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.detele_subscribe:
                // The booking page receives a summary of the listing as extras. If the login check
                // fails, the flag makes onResume reload the listing once a user is logged in.
                if(AmountUtils.checkLogin(this)){
                    needRefreshOnResume = false;
                    if(detail!=null){
                        intent = new Intent(HomeDetailActivity.this,LookHomeActivity.class);
                        intent.putExtra("homeid",homeId);
                        intent.putExtra("homeimg",detail.getCover());
                        intent.putExtra("hometitle",detail.getHouse_info_all());
                        // Example: built_up 89, bedroom 2, living_room 1 and toilet 1 give
                        // "89m²·2室1厅1卫".
                        intent.putExtra("homesize",detail.getBuilt_up()+"m²·"+detail.getBedroom()+"室"
                                +detail.getLiving_room()+"厅"+detail.getToilet()+"卫");
                        intent.putExtra("homelabel",detail.getLabel());
                        intent.putExtra("homeprice",detail.getPrice());
                        startActivity(intent);
                    }
                }else {
                    needRefreshOnResume = true;
                }
                break;
            case R.id.detele_recommend:
                // Same login gate and extras as the booking branch, but opens RecommendActivity.
                if(AmountUtils.checkLogin(this)){
                    needRefreshOnResume = false;
                    if(detail!=null){
                        intent = new Intent(HomeDetailActivity.this,RecommendActivity.class);
                        intent.putExtra("homeid",homeId);
                        intent.putExtra("homeimg",detail.getCover());
                        intent.putExtra("hometitle",detail.getHouse_info_all());
                        intent.putExtra("homesize",detail.getBuilt_up()+"m²·"+detail.getBedroom()+"室"
                                +detail.getLiving_room()+"厅"+detail.getToilet()+"卫");
                        intent.putExtra("homelabel",detail.getLabel());
                        intent.putExtra("homeprice",detail.getPrice());
                        startActivity(intent);
                    }
                }else {
                    needRefreshOnResume = true;
                }
                break;
            case R.id.home_busine://营业执照
                if(detail!=null){
                    // The image viewer is opened on index 0 with the single licence URL.
                    // overridePendingTransition(0, 0) turns off the activity transition animation.
                    String licenseImageUrl = detail.getBusiness().getLicense_image();
                    intent = new Intent(HomeDetailActivity.this,BigImageActivity.class);
                    intent.putExtra("leasename","营业执照");
                    intent.putExtra("images",licenseImageUrl);
                    intent.putExtra("position",0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.homedetail_collect:
                // Both the login check and the click throttle must pass. If either fails, the else
                // branch raises the refresh flag, including when only the throttle refused.
                if(AmountUtils.checkLogin(this)&&AmountUtils.isClickAllowed()){
                    needRefreshOnResume = false;
                    // is_favorite 0 adds the listing to favourites. Any other value removes it.
                    if(detail!=null&&detail.getIs_favorite()==0){
                        addFavorite();
                    }else if(detail!=null){
                        requestFavoriteRemoval();
                    }
                }else {
                    needRefreshOnResume = true;
                }

                break;
            case R.id.home_callphone: //拨打电话
                // The dialog opens only when the permission check returns true, a phone number has
                // been bound and the click throttle allows it. A permission the user grants later
                // taps this button again (HomeDetailPermissionCallback).
                if(requestPermission(Manifest.permission.CALL_PHONE)){
                    if(phone!=null&&AmountUtils.isClickAllowed()){
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.setTitleAndMessage("是否拨打电话咨询",phone);
                        dialog.setButtonTexts("取消","拨打");
                        dialog.setOnConfirmListener(new HomeDetailConfirmListener(this));
                        dialog.show();
                    }
                }
                break;
            case R.id.navigation: //地址导航
                if(detail!=null){
                    // The district position is split on commas, and element 1 is passed as
                    // latitude and element 0 as longitude. Example: "116.40,39.90" gives lat
                    // 39.90, lon 116.40.
                    String position = detail.getDistrict().getPosition();
                    List<String> coordinates = Arrays.asList(position.split(","));
                    navigateToMap(HomeDetailActivity.this,Double.parseDouble(coordinates.get(1)),Double.parseDouble(coordinates.get(0)),
                            detail.getDistrict().getName());
                }
                break;
            case R.id.home_allocation:
                // The two tabs swap text colour and background to mark the active one. The shared
                // furnisList is then refilled from that tab's list.
                publicTab.setTextColor(Color.parseColor("#999999"));
                publicTab.setBackgroundResource(R.drawable.peizhi_norbg);
                allocationTab.setTextColor(Color.parseColor("#FFFFFF"));
                allocationTab.setBackgroundResource(R.drawable.peizhi_bg);
                if(detail!=null){
                    List<HomeDetailBean.Furni_> furnis_list = detail.getFurnis_list();
                    furnisList.clear();
                    furnisList.addAll(furnis_list);
                    refreshFurnis();
                }
                break;
            case R.id.home_public:
                publicTab.setTextColor(Color.parseColor("#FFFFFF"));
                publicTab.setBackgroundResource(R.drawable.peizhi_bg);
                allocationTab.setTextColor(Color.parseColor("#999999"));
                allocationTab.setBackgroundResource(R.drawable.peizhi_norbg);
                if(detail!=null){
                    List<HomeDetailBean.Furni_> furnis_list = detail.getPublic_furnis_list();
                    furnisList.clear();
                    furnisList.addAll(furnis_list);
                    refreshFurnis();
                }
                break;
        }
    }

    private void loadDetail(){
        // Any list type other than the three matched strings sends no request, and the page stays
        // unfilled.
        if(listType.equals("商户")){
            //商户房源
            ApiClient.getMerchantHouseDetail(this,new MerchantHouseDetailCallback(this,this),homeId);
        }else if(listType.equals("普通")){
            //个人房源
            ApiClient.getPersonalHouseDetail(this,new PersonalHouseDetailCallback(this,this),homeId);
        }else if(listType.equals("平台")){
            //平台房源
            ApiClient.getPlatformHouseDetail(this,new PlatformHouseDetailCallback(this,this),homeId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById finds the map only after the content view exists, so this lookup must come
        // after super.onCreate.
        mapView = findViewById(R.id.address_map);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity's own teardown, and the same order holds in
        // onPause.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // This condition does not clear the refresh flag. Reloads therefore repeat on every resume
        // until a login-gated click passes and resets it.
        if (MyApplition.userBean != null && needRefreshOnResume) {
            loadDetail();
        }
    }

    //添加收藏
    private void addFavorite(){
        // The callback is given the activity. It can then update the favourite icon and text
        // through getCollectImage and getCollectText.
        ApiClient.addFavorite(this,new FavoriteAddCallback(this,this),homeId);
    }
    //取消收藏
    private void requestFavoriteRemoval() {
        ApiClient.removeFavorite(this,new FavoriteRemoveCallback(this,this),homeId);
    }

    //判断高德是否安装
    private boolean isGdMapInstalled(){
        // Decides which navigation app navigateToMap launches.
        return isAppInstalled(this,"com.autonavi.minimap");
    }

    //打开高德地图应用
    private void openGaoDeMap(Context context, double dlat,double dlon,String dName){
        // Builds a route URI that takes the destination's latitude, longitude and name as query
        // parameters. dev and t are sent as 0.
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://route?sourceApplication=")
                .append("amap")

                .append("&dlat=")
                .append(dlat)
                .append("&dlon=")
                .append(dlon)

                .append("&dname=")
                .append(dName)

                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Setting the package makes the VIEW intent resolve only to that app, never to a chooser.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    //判断应用是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        // Scans the installed-package list and compares names exactly. It returns true on the
        // first match and false if none match.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            String appPackageName = packageInfoList.get(i).packageName;
            if (appPackageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    //打开百度应用
    private void openBaiduMap(Context context, double dlat,double dlon,String dName) {
        // Reached from navigateToMap only after the first map app was not found. That is why the
        // not-installed toast refers to both apps.
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            try {
                String destination = dlat+","+dlon;
                // Intent.getIntent parses an intent: URI, whose #Intent section names the scheme
                // and target package. The destination is given as "lat,lon" followed by the place
                // name.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + destination +
                        "|name:" + dName +        //终点
                        "&mode=driving&" +          //导航路线方式
                        "region=" +
                        "&src=#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent);

            } catch (URISyntaxException e) {
                // A malformed URI is only logged, so the tap has no visible effect.
                Log.e("goError",e.getMessage());
            }
        }else {
            showToast("您尚未安装高德和百度地图");
        }
    }

    //处理地址跳转
    private void navigateToMap(Context context, double dlat,double dlon,String dName){
        if(isGdMapInstalled()){
            //如果安装高德
            openGaoDeMap(context,dlat,dlon,dName);
        }else {
            //调用百度
            openBaiduMap(this,dlat,dlon,dName);
        }
    }

    //动态权限申请
    private boolean requestPermission(String permission){
        // A one-element array lets the callback write a result that this method can read back. The
        // value returned is whatever the callback has stored by the time request() returns, and
        // false otherwise.
        final boolean[] isOk = {false};
        HomeDetailPermissionCallback callback = new HomeDetailPermissionCallback(this,isOk);
        PermissionHelper.with(this)
                .permissions(new String[]{permission})
                .request(callback);
        callback.asked = true;
        return isOk[0];
    }

    public void callPhone(String phone){
        // ACTION_CALL dials the number straight away, with no dialer confirmation. It needs the
        // CALL_PHONE permission that requestPermission asks for.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    //绘制覆盖物
    public View createMarkerView(String markerTitle) {
        // Inflated without a parent because the view is never attached.
        // BitmapDescriptorFactory.fromView draws it into the marker icon.
        View markerView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        //tvTitle
        ((TextView) markerView.findViewById(R.id.title)).setText(markerTitle);
        return markerView;
    }

    //处理数据
    private void bindDetail(HomeDetailBean homeDetailBean){
        detail = homeDetailBean;
        //电话
        phone = homeDetailBean.getPhone();
        // Same "lon,lat" split as the navigation click. The map is centred on element 1 as
        // latitude and element 0 as longitude.
        String position = homeDetailBean.getDistrict().getPosition();
        List<String> coordinates = Arrays.asList(position.split(","));
        showMapLocation(Double.parseDouble(coordinates.get(1)),Double.parseDouble(coordinates.get(0)),homeDetailBean.getDistrict().getName());
        //展示数据
        nameText.setText(AmountUtils.formatTitle(homeDetailBean.getHouse_info_all()));
        priceText.setText(homeDetailBean.getPrice()+"");

        // Deposit and payment-cycle counts are turned into Chinese numerals and placed inside the
        // price suffix.
        payNumText.setText("元/月(押"+AmountUtils.toChineseNumber(homeDetailBean.getMortgage())
                +"付"+ AmountUtils.toChineseNumber(homeDetailBean.getPayfor_once())+")");

        //标签
        String label = homeDetailBean.getLabel();
        // Spaces are stripped before splitting, so "a, b" becomes ["a","b"] and shows two labels.
        // An empty label splits to [""], which sets the first label to an empty string.
        String replace = label.replace(" ","");
        List<String> labels = Arrays.asList(replace.split(","));
        if(labels.size()==1){
            labelOneText.setText(labels.get(0));
        }else if(labels.size()==2){
            labelOneText.setText(labels.get(0));
            labelTwoText.setVisibility(View.VISIBLE);
            labelTwoText.setText(labels.get(1));
        }else if(labels.size()==3){
            labelOneText.setText(labels.get(0));
            labelTwoText.setVisibility(View.VISIBLE);
            labelTwoText.setText(labels.get(1));
            labelThreeText.setVisibility(View.VISIBLE);
            labelThreeText.setText(labels.get(2));
        }
        //配置
        int source = homeDetailBean.getSource();
        furnisList.clear();
        if(source==0){
            publicTab.setVisibility(View.VISIBLE);
            List<HomeDetailBean.Furni_> furnis_list = homeDetailBean.getFurnis_list();
            furnisList.addAll(furnis_list);
            refreshFurnis();
        }else {
            List<HomeDetailBean.Furni_> furnis_list = homeDetailBean.getFurnis_list();
            furnisList.addAll(furnis_list);
            refreshFurnis();
        }
        //收藏
        int is_favorite = homeDetailBean.getIs_favorite();
        if(is_favorite==1){
            collectImage.setImageResource(R.drawable.collect_pre);
            collectText.setText("已收藏");
        }else {
            collectImage.setImageResource(R.drawable.collect_nor);
            collectText.setText("收藏");
        }
        //图片
        List<HomeDetailBean.FilesListBean> filesListBeans = homeDetailBean.getFiles_list();
        if(filesListBeans!=null&&filesListBeans.size()>0){
            imageUrls.clear();
            for(int i=0;i<filesListBeans.size();i++){
                imageUrls.add(filesListBeans.get(i).getFile_url());
            }
            HomeImagePagerAdapter homeImagePagerAdapter = new HomeImagePagerAdapter();
            imagePager.setAdapter(homeImagePagerAdapter);
            // A negative page margin overlaps neighbouring pages, and ScaleTransformer scales
            // them. With an offscreen limit of 2, pages on both sides stay built.
            imagePager.setOffscreenPageLimit(2);
            imagePager.setPageTransformer(false, new ScaleTransformer());
            imagePager.setPageMargin(-100);
            imagePager.setCurrentItem(0);
            topImageLayout.setVisibility(View.VISIBLE);
            // The counter starts at the first page. Example: 5 images show "1/5", and
            // HomeDetailPageListener can then update it through getTopImageCounter.
            topImageCounter.setText("1/"+imageUrls.size());
            imagePager.addOnPageChangeListener(new HomeDetailPageListener(this));
        }


        sizeText.setText(homeDetailBean.getBuilt_up()+"m²");
        typeText.setText(homeDetailBean.getBedroom()+"室"+homeDetailBean.getLiving_room()+"厅"+homeDetailBean.getToilet()+"卫");
        directionText.setText(getDirectionName(homeDetailBean.getDirection()));
        floorText.setText(homeDetailBean.getIn_floor()+"/"+homeDetailBean.getMax_floor());

        int elevator = homeDetailBean.getElevator();
        if(elevator==0){
            elevatorText.setText("无");
        }else {
            elevatorText.setText("有");
        }
        remarkText.setText(homeDetailBean.getRemark());
        //商户
        ImageLoader.with(this).load(homeDetailBean.getBusiness().getLogo_image()).into(merchantLogo);
        merchantNameText.setText(homeDetailBean.getBusiness().getName());
        merchantBriefText.setText(homeDetailBean.getBusiness().getBrief());
        String hcText = "在租"+homeDetailBean.getBusiness().getHouse_count()+"间";
        SpannableStringBuilder hc = new SpannableStringBuilder(hcText);
        // The spans run from index 2 to length-1, which covers only the count. Example: count 12
        // gives "在租12间" (length 5), and the span [2,4) covers "12".
        hc.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8614")),2,hcText.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hc.setSpan(new StyleSpan(Typeface.BOLD),2,hcText.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hc.setSpan(new AbsoluteSizeSpan(18, true), 2, hcText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        houseCountText.setText(hc);

    }

    //设置地图
    private void showMapLocation(double lat,double lng,String name) {
        // Only the first call sets the camera and marker. Later binds, such as a reload in
        // onResume, leave the map as it was first drawn.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // 设置放大缩小按钮是否显示
            uiSettings.setZoomControlsEnabled(false);
            // With gestures and zoom controls off, the map stays a fixed preview.
            uiSettings.setAllGesturesEnabled(false);
            LatLng latLng = new LatLng(lat, lng);
            // Zoom 16 with tilt and bearing 0 gives a flat, north-up view centred on the listing.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0));
            aMap.moveCamera(cameraUpdate);
            MarkerOptions options = new MarkerOptions();
            //标记房源位置
            options.position(new LatLng(lat, lng));
            options.draggable(true);
            //自定义展示布局
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(name));
            options.icon(bitmapDescriptor);
            //绘制覆盖物
            aMap.addMarker(options);
        }
    }

    /**
     * The first call builds the adapter, a five-column grid and its spacing decoration. Later
     * calls only notify the adapter, because it already holds the refilled furnisList.
     */
    private void refreshFurnis(){
        if(furnisAdapter==null){
            furnisAdapter = new FurnisAdapter(this,furnisList);
            furnisRecyclerView.setLayoutManager(new FurnitureGridLayoutManager(this,HomeDetailActivity.this,5));
            furnisRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5,20,0));
            furnisRecyclerView.setAdapter(furnisAdapter);
        }else {
            furnisAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Maps direction codes 0–9 to compass names. Any other code returns an empty string.
     */
    private String getDirectionName(int direction){
        String name = "";
        if(direction==0){
            name = "东";
        }else if(direction==1){
            name = "南";
        }else if(direction==2){
            name = "西";
        }else if(direction==3){
            name = "北";
        }else if(direction==4){
            name = "东南";
        }else if(direction==5){
            name = "西南";
        }else if(direction==6){
            name = "东北";
        }else if(direction==7){
            name = "西北";
        }else if(direction==8){
            name = "东西";
        }else if(direction==9){
            name = "南北";
        }
        return name;
    }

    /**
     * bindDetail is private, so this static bridge is how the detail callbacks hand their result
     * to the activity.
     */
    public static void bindDetail(HomeDetailActivity activity, HomeDetailBean homeDetailBean) {
        activity.bindDetail(homeDetailBean);
    }

    /**
     * Each accessor returns the activity's own field reference, not a copy, so changes made
     * through it show on screen.
     */
    public static ImageView getCollectImage(HomeDetailActivity activity) {
        return activity.collectImage;
    }

    public static TextView getCollectText(HomeDetailActivity activity) {
        return activity.collectText;
    }

    public static HomeDetailBean getDetail(HomeDetailActivity activity) {
        return activity.detail;
    }

    public static long getHomeId(HomeDetailActivity activity) {
        return activity.homeId;
    }

    public static String getPhone(HomeDetailActivity activity) {
        return activity.phone;
    }

    /**
     * Returns the list the pager adapter reads, so the page listener can get the total for the
     * counter.
     */
    public static List<String> getImageUrls(HomeDetailActivity activity) {
        return activity.imageUrls;
    }

    public static TextView getTopImageCounter(HomeDetailActivity activity) {
        return activity.topImageCounter;
    }
}
