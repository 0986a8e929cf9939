/*
 * Shows the detail of one recommendation, identified by the recomid long extra (-1 when the extra
 * is absent). initData builds a six-stage progress list with every stage unset, then requests the
 * detail with a RecommendDetailCallback built with this activity. The static getters give outside
 * classes the bound views and the list, and setRefuseText stores the text for the refusal popup.
 * Tapping the refuse icon shows a PopupWindow above and left of the icon; it is built on the first
 * tap and reused afterwards.
 */
package com.example.jiajiale.activity;

import app.callback.RecommendDetailCallback;
import app.callback.RecommendDetailCloseListener;
import app.network.api.ApiClient;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.RecomPrograssBean;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐详情
 */
public class RecomendDetailActivity extends BaseActivity implements View.OnClickListener{


    public TextView titleTv;
    public RecyclerView recyclerView;
    public TextView nameText;
    public TextView sexText;
    public TextView phoneText;
    public TextView messText;
    public TextView timeText;
    public TextView stewardText;
    public NiceImageView houseImage;
    public AlignTextView houseTitle;
    public TextView sizeText;
    public TextView lableOneText;
    public TextView lableTwoText;
    public TextView lableThreeText;
    public TextView priceText;
    public LinearLayout contentLayout;
    public LinearLayout topLayout;
    public LinearLayout commissionStatusLayout;
    public LinearLayout commissionLayout;
    public TextView commissionStatusText;
    public TextView commissionPriceText;
    public TextView commissionMonthText;
    public TextView commissionRatioText;
    public TextView commissionMoneyText;
    public ImageView refuseButton;

    public List<RecomPrograssBean> progressList;
    /**
     * Read only when the popup is first built. A value set after the first tap does not change the
     * popup text.
     */
    public String refuseText;
    public long recomId;
    public PopupWindow popupWindow;
    /**
     * Measured once, on the first tap, from the inflated popup content.
     */
    public int popupWidth,popupHeight;
    /**
     * Screen position of refuseButton, captured on the first tap. Later taps reuse these
     * coordinates without measuring again.
     */
    public int[] popupLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recomend_detail;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleTv = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recomend_detail_rv);

        nameText = findViewById(R.id.recom_name);
        sexText = findViewById(R.id.recom_sex);
        phoneText = findViewById(R.id.recom_phone);
        messText = findViewById(R.id.recom_mess);
        timeText = findViewById(R.id.recom_time);
        stewardText = findViewById(R.id.recom_steward);

        houseImage = findViewById(R.id.lookhome_img);
        houseTitle = findViewById(R.id.lookhome_title);
        sizeText = findViewById(R.id.lookhome_size);
        lableOneText = findViewById(R.id.home_lableone);
        lableTwoText = findViewById(R.id.home_labletwo);
        lableThreeText = findViewById(R.id.home_lablethree);

        priceText = findViewById(R.id.lookhome_price);

        contentLayout = findViewById(R.id.recoment_layout);
        topLayout = findViewById(R.id.recoment_toplayout);

        commissionStatusLayout = findViewById(R.id.yjtv_layout);
        commissionLayout = findViewById(R.id.recomend_yjlayout);
        commissionStatusText = findViewById(R.id.recom_yjstatu);
        commissionPriceText = findViewById(R.id.recom_yjprice);
        commissionMonthText = findViewById(R.id.recom_yjmonth);
        commissionRatioText = findViewById(R.id.recom_yjratio);
        commissionMoneyText = findViewById(R.id.recom_yjmoney);

        refuseButton = findViewById(R.id.recom_yjrefuse);
        refuseButton.setOnClickListener(this);
        // The back row uses a separate listener class instead of this activity's onClick, which
        // handles only the refuse icon.
        back.setOnClickListener(new RecommendDetailCloseListener(this));

    }

    @Override
    public void initData() {
        titleTv.setText("推荐详情");
        // When the extra is missing, -1 is passed unchanged to the detail request.
        recomId = getIntent().getLongExtra("recomid",-1);
        progressList = new ArrayList<>();
        // The stages are added in a fixed order and all start unset. The list is exposed through
        // getProgressList.
        progressList.add(new RecomPrograssBean(false, "审核中"));
        progressList.add(new RecomPrograssBean(false, "跟进中"));
        progressList.add(new RecomPrograssBean(false, "带看中"));
        progressList.add(new RecomPrograssBean(false, "待签约"));
        progressList.add(new RecomPrograssBean(false, "待入住"));
        progressList.add(new RecomPrograssBean(false, "已完成"));

        //请求推荐数据
        requestRecomDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId() ){
            case R.id.recom_yjrefuse:
                if(popupWindow == null){
                    View popView = LayoutInflater.from(this).inflate(R.layout.refrush_pop_layout, null, false);
                    TextView popTextView = popView.findViewById(R.id.refrush_poptv);
                    popTextView.setText(refuseText);
                    // Measuring with UNSPECIFIED gives the content's natural width and height
                    // before it is shown. The offset math below needs both values.
                    popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupHeight = popView.getMeasuredHeight();
                    popupWidth = popView.getMeasuredWidth();
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    // A background drawable, here fully transparent, is what lets outside touches
                    // dismiss the popup on older platform versions.
                    ColorDrawable dw = new ColorDrawable(0x00000000);
                    popupWindow.setBackgroundDrawable(dw);
                    popupWindow.setAnimationStyle(R.style.pop_anim);//设置动画
                    //显示在按钮的左上方
                    popupLocation = new int[2];
                    refuseButton.getLocationOnScreen(popupLocation);
                    // The popup's bottom edge sits at the icon's top edge, and its right edge
                    // reaches popupWidth/7 past the icon's left edge. For example, with the icon
                    // at (500, 1200) and a 280×100 popup: x = 500 − 280 + 40 = 260, y = 1200 − 100
                    // = 1100.
                    popupWindow.showAtLocation(refuseButton, Gravity.NO_GRAVITY, popupLocation[0] - popupWidth +  (popupWidth / 7), popupLocation[1] - popupHeight);
                }else {
                    // Reuses the cached size and location, so the popup reopens at exactly the
                    // first position.
                    popupWindow.showAtLocation(refuseButton, Gravity.NO_GRAVITY, popupLocation[0] - popupWidth +  (popupWidth / 7), popupLocation[1] - popupHeight);
                }
                break;
        }
    }

    /**
     * 查询推荐详情
     */
    private void requestRecomDetail(){
        // The activity is passed twice: once as the request context and once to the callback that
        // fills the views.
        ApiClient.getRecommendDetail(this,new RecommendDetailCallback(this,this),recomId);
    }

    /**
     * Each view getter returns the field bound in initView, which is null until initView has run.
     */
    public static LinearLayout getContentLayout(RecomendDetailActivity activity) {
        return activity.contentLayout;
    }

    public static NiceImageView getHouseImage(RecomendDetailActivity activity) {
        return activity.houseImage;
    }

    public static AlignTextView getHouseTitle(RecomendDetailActivity activity) {
        return activity.houseTitle;
    }

    public static TextView getLableOneText(RecomendDetailActivity activity) {
        return activity.lableOneText;
    }

    public static TextView getLableThreeText(RecomendDetailActivity activity) {
        return activity.lableThreeText;
    }

    public static TextView getLableTwoText(RecomendDetailActivity activity) {
        return activity.lableTwoText;
    }

    public static TextView getMessText(RecomendDetailActivity activity) {
        return activity.messText;
    }

    public static TextView getNameText(RecomendDetailActivity activity) {
        return activity.nameText;
    }

    public static TextView getPhoneText(RecomendDetailActivity activity) {
        return activity.phoneText;
    }

    public static TextView getPriceText(RecomendDetailActivity activity) {
        return activity.priceText;
    }

    /**
     * Null until initData creates the list.
     */
    public static List<RecomPrograssBean> getProgressList(RecomendDetailActivity activity) {
        return activity.progressList;
    }

    public static RecyclerView getRecyclerView(RecomendDetailActivity activity) {
        return activity.recyclerView;
    }

    public static ImageView getRefuseButton(RecomendDetailActivity activity) {
        return activity.refuseButton;
    }

    public static TextView getSexText(RecomendDetailActivity activity) {
        return activity.sexText;
    }

    public static TextView getSizeText(RecomendDetailActivity activity) {
        return activity.sizeText;
    }

    public static TextView getStewardText(RecomendDetailActivity activity) {
        return activity.stewardText;
    }

    public static TextView getTimeText(RecomendDetailActivity activity) {
        return activity.timeText;
    }

    public static LinearLayout getTopLayout(RecomendDetailActivity activity) {
        return activity.topLayout;
    }

    public static LinearLayout getCommissionLayout(RecomendDetailActivity activity) {
        return activity.commissionLayout;
    }

    public static TextView getCommissionMoneyText(RecomendDetailActivity activity) {
        return activity.commissionMoneyText;
    }

    public static TextView getCommissionMonthText(RecomendDetailActivity activity) {
        return activity.commissionMonthText;
    }

    public static TextView getCommissionPriceText(RecomendDetailActivity activity) {
        return activity.commissionPriceText;
    }

    public static TextView getCommissionRatioText(RecomendDetailActivity activity) {
        return activity.commissionRatioText;
    }

    public static TextView getCommissionStatusText(RecomendDetailActivity activity) {
        return activity.commissionStatusText;
    }

    public static LinearLayout getCommissionStatusLayout(RecomendDetailActivity activity) {
        return activity.commissionStatusLayout;
    }

    /**
     * Stores the popup text and returns it unchanged.
     */
    public static String setRefuseText(RecomendDetailActivity activity, String value) {
        activity.refuseText = value;
        return value;
    }
}
