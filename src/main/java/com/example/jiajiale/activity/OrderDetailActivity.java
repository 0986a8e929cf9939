/*
 * Shows one client order and lets an agent act on it. initViews binds the views and click
 * handlers, then initData reads the order id and mode from the Intent and requests the order
 * detail and group list through ApiClient. Each request gets a callback that holds this activity,
 * and the static accessors and updateProgress let any code holding an instance read and set its
 * fields and views. Buttons open the deposit, signing and house-picker screens, or send a
 * follow-up message, protect the order or open the release dialog. A successful deposit or signing
 * result closes this screen with RESULT_OK.
 */
package com.example.jiajiale.activity;

import com.bumptech.glide.Glide;
import app.callback.EditNumWatcher;
import app.callback.GroupListCallback;
import app.callback.OrderDetailBindCallback;
import app.callback.FollowLogAddCallback;
import app.callback.ReleaseCallback;
import app.callback.OrderDetailUpdateCallback;
import app.callback.ProtectOrderCallback;
import app.network.api.ApiClient;
import app.main.core.util.AmountUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.LineproAdapter;
import com.example.jiajiale.adapter.ProgressAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.PrograssBean;
import com.example.jiajiale.dialog.FangDialogFragment;
import com.example.jiajiale.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView depositButton, timeText;
    public NiceImageView userImage, homeImage;
    public TextView titleText, userName, userPhone, addHomeButton, labelOneText, labelTwoText, labelThreeText, homeTitleText, signButton, homeSizeText, homePriceText, sendButton, editNumText;
    public LinearLayout homeDetailLayout;
    public TextView letgoButton;
    public TextView textOne, textTwo;
    public EditText messageEdit;
    /**
     * Filled only by applyProgress, which appends and never clears, so each call adds another set
     * of stages to the same list the adapter shows.
     */
    public List<PrograssBean> progressItems;          //进度条Item
    public List<GroupBean> groups;
    /**
     * Created empty in initData before the detail request, so getActLogs never returns null once
     * initData has run.
     */
    public List<ClientBean.ActLog_> actLogs;
    public ProgressAdapter progressAdapter;
    public LineproAdapter lineproAdapter;
    /**
     * Taken from the "orderid" extra, or -1 if it is missing. Every ApiClient call here and the
     * deposit and signing screens get this id.
     */
    public long orderId;
    /**
     * homeId comes from setHomeId or from the house-picker result and is sent as "houseid".
     * leaseId is used only to open the lease screen once signable is false.
     */
    public long leaseId, homeId;
    /**
     * True when the launching Intent's "order" extra is not "myorder". Every action except back
     * and the protect button then stops with a toast.
     */
    public boolean protectedOrder = false;
    /**
     * Forwarded to the deposit screen only while depositDue is false.
     */
    public float deposit;
    /**
     * signable starts true, so signing is allowed until stage 4 clears it. depositDue is false until a
     * callback sets it.
     */
    public boolean depositDue = false, signable =true;       //是否可以执行签约操作,已支付定金
    /**
     * Cast to ArrayList of Parcelable when the deposit screen is opened, so whatever setVouchers
     * stores must be an ArrayList of Parcelable items or null.
     */
    public List<ClientBean.VouchersListBean> vouchers;
    /**
     * Kept only to be forwarded as extras to the signing screen. Values go in through the static
     * setters.
     */
    public String houseLabel, housePrice, houseImg, houseTitle, houseSize;
    /**
     * progressView gets a horizontal layout in applyProgress. lineView is only exposed through
     * getLineView.
     */
    public RecyclerView progressView, lineView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        // initData writes into titleText and letgoButton, so this method must run before initData.
        LinearLayout backImage = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        progressView = findViewById(R.id.order_prorv);
        lineView = findViewById(R.id.order_linerv);
        messageEdit = findViewById(R.id.order_edit);
        editNumText=findViewById(R.id.edit_num_tv);
        letgoButton = findViewById(R.id.order_letgo);
        textOne = findViewById(R.id.order_textone);
        textTwo = findViewById(R.id.order_texttwo);
        homeDetailLayout = findViewById(R.id.order_homedetail);
        addHomeButton = findViewById(R.id.order_addhome);
        signButton = findViewById(R.id.order_sign);

        userImage = findViewById(R.id.order_userimg);
        userName = findViewById(R.id.order_username);
        userPhone = findViewById(R.id.order_userphone);

        homeImage = findViewById(R.id.order_homeimg);
        homeTitleText = findViewById(R.id.order_hometitle);
        homeSizeText = findViewById(R.id.order_homesize);
        homePriceText = findViewById(R.id.order_homeprice);

        labelOneText = findViewById(R.id.home_lablerone);
        labelTwoText = findViewById(R.id.home_lablertwo);
        labelThreeText = findViewById(R.id.home_lablerthree);

        sendButton = findViewById(R.id.order_send);
        depositButton = findViewById(R.id.order_ding);
        timeText = findViewById(R.id.order_time);

        sendButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addHomeButton.setOnClickListener(this);
        letgoButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);

        // The list is created here and not in initData, so applyProgress always has a list to
        // append to.
        progressItems = new ArrayList<PrograssBean>();

        // The watcher is given the activity. editNumText is reachable from outside through
        // getEditNumText.
        messageEdit.addTextChangedListener(new EditNumWatcher(this));
    }

    @Override
    public void initData() {
        titleText.setText("客户订单");

        orderId = getIntent().getLongExtra("orderid", -1);
        // The caller must pass an "order" extra, because equals is called on it directly. Only
        // "myorder" keeps normal mode. Any other value relabels the release button to "保护" and
        // turns on protectedOrder.
        if (!getIntent().getStringExtra("order").equals("myorder")) {
            protectedOrder = true;
            letgoButton.setText("保护");
            letgoButton.setBackgroundResource(R.drawable.login_botton_bg);
        }
        actLogs = new ArrayList<>();
        groups = new ArrayList<>();
        // groups and actLogs are created before these requests start.
        loadOrderDetail();
        loadGroups();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_ding:                           //定金,跳转到定金支付界面
                // Each action case below repeats this protectedOrder check, because protection has
                // to be done first.
                if (protectedOrder) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    break;
                }
                intent = new Intent(this, PayDingActivity.class);
                intent.putExtra("recomid", orderId);
                intent.putExtra("recomstatu", true);
                // ispays carries depositDue. When it is true, no amount or vouchers are attached.
                intent.putExtra("ispays", depositDue);
                // The deposit amount and vouchers are sent only once a deposit is recorded. An order
                // with its deposit due sends just ispays=true.
                if (!depositDue) {
                    intent.putExtra("deposit", deposit);
                    intent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                }
                // Request code 3000 is matched in onActivityResult.
                startActivityForResult(intent, 3000);
                break;
            case R.id.order_letgo:
                // In protected mode this button reads "保护" and calls protectOrder directly.
                // Otherwise it opens a dialog built from the current groups, and the dialog's
                // result goes to ReleaseCallback.
                if (protectedOrder) {
                    protectOrder();
                    break;
                }
                FangDialogFragment dialogFragment = new FangDialogFragment(groups, orderId, true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);  //添加动画
                dialogFragment.show(ft, "df");
                dialogFragment.setListener(new ReleaseCallback(this));
                break;
            case R.id.order_sign:                            //签约,跳转到签约界面
                if (protectedOrder) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    break;
                }
                // signable starts true and only stage 4 sets it false. After that the same button
                // opens lease management for leaseId, with no result expected.
                if (signable) {
                    intent = new Intent(this, AddClientActivity.class);
                    intent.putExtra("houseimg", houseImg);
                    intent.putExtra("housetitle", houseTitle);
                    intent.putExtra("housesize", houseSize);
                    intent.putExtra("houselabel", houseLabel);
                    intent.putExtra("houseprice", housePrice);
                    intent.putExtra("houseid", homeId);          //房源id,房源编号不是
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("isstatus", true);
                    // Request code 5000. A successful signing closes this screen in
                    // onActivityResult.
                    startActivityForResult(intent, 5000);
                } else {
                    intent = new Intent(this, LeaseDetailAmendActivity.class);
                    intent.putExtra("leaseid", leaseId);
                    intent.putExtra("leasefrom", true);        //来自客户详情
                    startActivity(intent);
                }
                break;
            case R.id.order_addhome:                      //补充房源
                if (protectedOrder) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    break;
                }
                intent = new Intent(this, MyHomesActivity.class);
                intent.putExtra("ischeck", true);
                intent.putExtra("isshowtime", true);
                intent.putExtra("titlestatu", "商户");
                // Request code 1000. The picked house comes back in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.order_send:             //发送跟进消息
                if (protectedOrder) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    break;
                }
                String message = messageEdit.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    showToast("请先输入内容");
                    break;
                }
                // The follow-up time is this device's local clock, formatted as yyyy-MM-dd
                // HH:mm:ss.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String leavetime = sdf.format(date);//跟进时间
                // The message and time are passed to the callback as well as sent, so the callback
                // keeps them after the input field is cleared.
                ApiClient.addFollowLog(this, new FollowLogAddCallback(this, message, leavetime), orderId, message);
                // Cleared as soon as the request is issued, without waiting for its response.
                messageEdit.getText().clear();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK. The house branch reads extras from data directly, so a
        // non-null data Intent is required there.
        if (requestCode == 1000 && resultCode == RESULT_OK) {    //添加房源回调
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHomeButton.setText("修改房源");
            String hometitle = data.getStringExtra("hometitle");
            // Defaults to -1 when the picker returns no id. That value is then stored and sent to
            // the server.
            homeId = data.getLongExtra("homeid", -1);
            String homeimg = data.getStringExtra("homeimg");
            String homesize = data.getStringExtra("homesize");
            String homelabel = data.getStringExtra("homelabel");
            // A missing price shows as "-1", because the int is turned straight into text.
            int homeprice = data.getIntExtra("homeprice", -1);
            String hometime = data.getStringExtra("hometime");
            int homespe = data.getIntExtra("homespe", -1);

            timeText.setText(hometime);
            Glide.with(context).load(homeimg).placeholder(R.drawable.image_loader).into(homeImage);
            homeTitleText.setText(AmountUtils.formatTitle(hometitle));
            homeSizeText.setText(homesize);
            homePriceText.setText(homeprice + "");

            // Spaces are removed before the split. For example, "a, b ,c" becomes "a,b,c", giving
            // three labels. An empty string gives one empty label. Lists longer than three match
            // no branch, so the previous labels stay. homelabel must not be null.
            List<String> list = Arrays.asList(homelabel.replace(" ", "").split(","));
            if (list.size() == 1) {
                labelOneText.setText(list.get(0));
                labelTwoText.setVisibility(View.GONE);
                labelThreeText.setVisibility(View.GONE);
            } else if (list.size() == 2) {
                labelOneText.setText(list.get(0));
                labelTwoText.setVisibility(View.VISIBLE);
                labelThreeText.setVisibility(View.GONE);
                labelTwoText.setText(list.get(1));
            } else if (list.size() == 3) {
                labelOneText.setText(list.get(0));
                labelTwoText.setVisibility(View.VISIBLE);
                labelTwoText.setText(list.get(1));
                labelThreeText.setVisibility(View.VISIBLE);
                labelThreeText.setText(list.get(2));
            }
            // The picker's time and type value go only to the server. The callback gets the values
            // already shown so it has them when the reply comes back.
            ApiClient.updateOrderHome(this, new OrderDetailUpdateCallback(this, homeimg, hometitle, homesize, homelabel, homeprice), orderId, homeId, hometime, homespe);           //更新房源信息
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            // Deposit and signing results are handled the same way: report RESULT_OK to whoever
            // started this screen and close it.
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (requestCode == 5000 && resultCode == RESULT_OK) {
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * ProtectOrderCallback receives this activity twice, once per constructor argument.
     */
    private void protectOrder() {          //客户保护
        ApiClient.protectOrder(this, new ProtectOrderCallback(this, this), orderId);
    }

    /**
     * The detail reply goes to OrderDetailBindCallback, which is given this activity.
     */
    private void loadOrderDetail() {             //查询订单进度
        ApiClient.getOrderDetail(this, new OrderDetailBindCallback(this, this), orderId);
    }

    /**
     * GroupListCallback receives this activity. The groups list it can reach through getGroups
     * feeds the release dialog.
     */
    private void loadGroups() {
        ApiClient.getGroupList(this, new GroupListCallback(this));
    }

    /**
     * Stages 1 to 5 each append four steps, and stage 5 appends a fifth "已入住" step unless the
     * order is protected. A second call appends a second set instead of replacing the first, so
     * one stage gives eight items. Any other value appends nothing and rebinds the current list.
     * Stages 3 to 5 leave the buttons as earlier stages or the layout set them.
     */
    private void applyProgress(int position, ClientBean signBean) {
        if (position == 1) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(false, "已约看"));
            progressItems.add(new PrograssBean(false, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            String releaseText = "距离系统自动释放客户还有" + signBean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            // Index 12 is the length of the fixed prefix, and the end length-1 leaves out the
            // trailing "天". With release_date 7 the text has 14 characters, so only index 12, the
            // "7", is styled. With 15 the span covers "15".
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan bolded = new StyleSpan(Typeface.BOLD);
            builder.setSpan(bolded, 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second argument true makes 20 a size in dip rather than in pixels.
            builder.setSpan(new AbsoluteSizeSpan(20, true), 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textOne.setText(builder);
            textTwo.setText("快和客户沟通看房吧！");
            homeDetailLayout.setVisibility(View.GONE);
            letgoButton.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(false, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            String releaseText = "距离系统自动释放客户还有" + signBean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan bolded = new StyleSpan(Typeface.BOLD);
            builder.setSpan(bolded, 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(20, true), 12, releaseText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textOne.setText(builder);
            textTwo.setText("快和客户沟通看房吧！");
            letgoButton.setVisibility(View.VISIBLE);
            homeDetailLayout.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
            addHomeButton.setText("修改房源");
        } else if (position == 3) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(false, "已签约"));
            textOne.setText("客户已支付定金");
            textTwo.setText("快促成签约吧！");
            homeDetailLayout.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(true, "已签约"));
            // The sign button becomes lease management here, and the deposit button is hidden
            // because the order is signed.
            signButton.setText("租约管理");
            signable = false;
            depositButton.setVisibility(View.GONE);
            homeDetailLayout.setVisibility(View.VISIBLE);
            textOne.setText("客户已签约");
            textTwo.setText("快完成物业交接吧！");
        } else if (position == 5) {
            progressItems.add(new PrograssBean(true, "跟进中"));
            progressItems.add(new PrograssBean(true, "已约看"));
            progressItems.add(new PrograssBean(true, "待签约"));
            progressItems.add(new PrograssBean(true, "已签约"));
            // The fifth step is added only for orders that are not in protected mode.
            if (!protectedOrder) {
                progressItems.add(new PrograssBean(true, "已入住"));
            }
            homeDetailLayout.setVisibility(View.VISIBLE);
            textOne.setText("客户已顺利入住");
            textTwo.setText("辛苦啦！");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        progressView.setLayoutManager(layoutManager);
        // A new adapter is built on each call, over the same shared list.
        progressAdapter = new ProgressAdapter(this, progressItems);
        progressView.setAdapter(progressAdapter);
    }

    /**
     * Each static setter stores its argument on the given activity and returns the same argument,
     * so a caller can assign and use the value in one expression.
     */
    public static boolean setDepositDue(OrderDetailActivity activity, boolean depositDue){
        activity.depositDue = depositDue;
        return depositDue;
    }

    public static long setHomeId(OrderDetailActivity activity, long homeId){
        activity.homeId = homeId;
        return homeId;
    }

    /**
     * Raw List. It must actually be an ArrayList for the cast when the deposit screen is opened.
     */
    public static List setVouchers(OrderDetailActivity activity, List vouchers){
        activity.vouchers = vouchers;
        return vouchers;
    }

    public static long setLeaseId(OrderDetailActivity activity, long leaseId){
        activity.leaseId = leaseId;
        return leaseId;
    }

    public static String setHouseLabel(OrderDetailActivity activity, String houseLabel){
        activity.houseLabel = houseLabel;
        return houseLabel;
    }

    public static String setHouseImg(OrderDetailActivity activity, String houseImg){
        activity.houseImg = houseImg;
        return houseImg;
    }

    public static String setHousePrice(OrderDetailActivity activity, String housePrice){
        activity.housePrice = housePrice;
        return housePrice;
    }

    public static String setHouseTitle(OrderDetailActivity activity, String houseTitle){
        activity.houseTitle = houseTitle;
        return houseTitle;
    }

    public static String setHouseSize(OrderDetailActivity activity, String houseSize){
        activity.houseSize = houseSize;
        return houseSize;
    }

    public static LineproAdapter setLineproAdapter(OrderDetailActivity activity, LineproAdapter lineproAdapter){
        activity.lineproAdapter = lineproAdapter;
        return lineproAdapter;
    }

    /**
     * The getters return the live field or view, not a copy, so changes made through them show up
     * in this activity.
     */
    public static float getDeposit(OrderDetailActivity activity){return activity.deposit;}

    public static List getActLogs(OrderDetailActivity activity){return activity.actLogs;}

    public static List getGroups(OrderDetailActivity activity){return activity.groups;}

    public static LineproAdapter getLineproAdapter(OrderDetailActivity activity){return activity.lineproAdapter;}

    public static TextView getEditNumText(OrderDetailActivity activity){return activity.editNumText;}

    /**
     * Sets the amount that is sent to the deposit screen while no deposit is due.
     */
    public static float setDeposit(OrderDetailActivity activity, float deposit){
        activity.deposit = deposit;
        return deposit;
    }

    /**
     * The view getters below return views bound in initViews, so they return null if called before
     * that.
     */
    public static TextView getTimeText(OrderDetailActivity activity){
        return activity.timeText;
    }

    public static TextView getLabelOneText(OrderDetailActivity activity){
        return activity.labelOneText;
    }

    public static TextView getLabelTwoText(OrderDetailActivity activity){
        return activity.labelTwoText;
    }

    public static TextView getLabelThreeText(OrderDetailActivity activity){
        return activity.labelThreeText;
    }

    public static TextView getHomeTitleText(OrderDetailActivity activity){
        return activity.homeTitleText;
    }

    public static TextView getHomePriceText(OrderDetailActivity activity){
        return activity.homePriceText;
    }

    public static TextView getDepositButton(OrderDetailActivity activity){
        return activity.depositButton;
    }

    public static TextView getHomeSizeText(OrderDetailActivity activity){
        return activity.homeSizeText;
    }

    public static NiceImageView getUserImage(OrderDetailActivity activity){
        return activity.userImage;
    }

    public static NiceImageView getHomeImage(OrderDetailActivity activity){
        return activity.homeImage;
    }

    public static RecyclerView getLineView(OrderDetailActivity activity){
        return activity.lineView;
    }

    public static TextView getUserName(OrderDetailActivity activity){
        return activity.userName;
    }

    public static TextView getUserPhone(OrderDetailActivity activity){
        return activity.userPhone;
    }

    /**
     * Entry point for callbacks to apply a stage. The same one-call-per-instance rule applies as
     * in applyProgress.
     */
    public static void updateProgress(OrderDetailActivity activity, int stage, ClientBean clientBean) {
        activity.applyProgress(stage, clientBean);
    }
}
