/*
 * Shows one customer order: the order id comes from the launching intent, and initData asks
 * ApiClient for the order detail and the group list, with callbacks that receive this activity.
 * The static accessors near the end read or write single fields, so code holding the activity can
 * fill the views and store house, merchant, deposit and lease state. showProgress turns a stage
 * number into a five-step progress bar and sets the hint texts and button roles. Clicks lead to
 * child screens: house picking (1000), deposit payment (3000) and signing (5000). Their results
 * either bind the chosen house or finish with RESULT_OK. While isLetgo is true, most actions stop
 * at a toast.
 */
package com.example.jiajiale.activity;

import com.bigkoo.pickerview.view.TimePickerView;
import app.callback.OrderDateListener;
import app.support.core.callback.InputWatcher;
import app.callback.PtGroupListCallback;
import app.callback.ClientInfoCallback;
import app.callback.OrderFollowCallback;
import app.callback.FangReleaseListener;
import app.callback.OrderPermissionListener;
import app.callback.OrderFieldsCallback;
import app.callback.OrderProtectCallback;
import app.callback.OrderPermissionCallback;
import app.main.core.dialog.ConfirmDialog;
import app.network.api.ApiClient;
import app.main.core.util.AmountUtils;
import app.permission.request.PermissionHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on initView running before initData, because initData writes to title and letgo, which
 * only initView looks up.
 */
public class OrderPTDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView title;
    public RecyclerView progress, line;
    public EditText edit;
    /**
     * letgo is one button with two roles: it protects the order when isLetgo is true and opens the
     * release dialog otherwise.
     */
    public TextView editnum, letgo, textone, texttwo, sendButton, signButton, addHomeButton, depositButton, timeButton;
    public LinearLayout homeDetailLayout;
    public NiceImageView img, homeImg;
    public TextView name, phone, homeTitle, homeSize, homePrice, labelone, labeltwo, labelthree;
    public NiceImageView merchantImage;
    public TextView merchantName, merchantText, merchantNumber;
    public ImageView shBusine;
    public LinearLayout merchantInfoLayout;
    public RelativeLayout merchantLayout;

    public ProgressAdapter progressAdapter;
    public LineproAdapter adapter;
    public List<PrograssBean> progressList;
    /**
     * houseLabel, like the house fields below, is forwarded as-is to the signing screen and is
     * written only through the static setters.
     */
    public String houseLabel;
    /**
     * lookTime and lookTimeIndex are read and written only through the static accessors.
     */
    public String lookTime;
    /*房源的id,图片,面积,标题,价格,电话...*/
    public long homeid;
    /**
     * merchantPhone is the number shown in the call confirmation dialog; a null or empty value
     * makes the call button do nothing.
     */
    public String homeimg, homesize, hometitle, housePrice, merchantPhone;

    /**
     * actLogs is created empty in initData and handed out through getActLogs.
     */
    public List<ClientBean.ActLog_> actLogs;
    public List<GroupBean> groups;
    /**
     * vouchers goes to the pay screen as a parcelable extra, so the stored list must be an
     * ArrayList whose elements are Parcelable, or the cast in onClick fails.
     */
    public List<ClientBean.VouchersListBean> vouchers;

    /**
     * Built on the first time-button tap and reused afterwards, so options chosen in
     * showTimePicker apply only once.
     */
    public TimePickerView timePicker;
    /**
     * startDate is the picker's initial selection; minDate and maxDate bound what can be picked.
     */
    public Calendar startDate, minDate, maxDate;

    /**
     * isLetgo blocks editing; checkedIn stops the pay screen from opening; isSign chooses signing
     * over lease management; depositDue is sent to the pay screen as the ispays extra.
     */
    public boolean isLetgo = false, checkedIn = false, isSign = true, depositDue = false;
    public int lookTimeIndex;

    /**
     * Set to -1 when the intent has no orderid extra, and that value is still sent with every
     * request.
     */
    public long orderid;

    //定金
    public float deposit;

    /**
     * Layout inflated for this screen; the ids looked up in initView must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpt_detail;
    }

    /**
     * Sets up lists and mode flags from the intent, then starts the two network loads whose
     * callbacks fill the screen.
     */
    @Override
    public void initData() {
        title.setText("客户订单");

        // 接收订单id
        orderid = getIntent().getLongExtra("orderid", -1);

        // An order extra of exactly "myorder" keeps the normal mode; any other value switches to
        // protect mode, where letgo gets the protect text and background and isLetgo gates the
        // other actions.
        String orderType = getIntent().getStringExtra("order");
        if (!orderType.equals("myorder")) {
            isLetgo = true;
            letgo.setText("保护");
            letgo.setBackgroundResource(R.drawable.login_botton_bg);
        }
        // Created here, before the loads start, so the release dialog and the accessors get real
        // lists even if a request has not answered.
        actLogs = new ArrayList<>();
        groups = new ArrayList<>();

        //1. 加载订单详情
        loadOrderDetail();
        // The groups list is later passed to the release dialog in onClick.
        loadGroups();
    }

    /**
     * The callback gets the activity as two arguments, which is how it can reach the static
     * accessors and updateProgressStatus.
     */
    private void loadOrderDetail() {
        ApiClient.getPlatformOrderDetail(this, new ClientInfoCallback(this, this), orderid);
    }
    /**
     * Loads the group choices for the release dialog into the callback.
     */
    private void loadGroups() {
        ApiClient.getPlatformGroups(this, new PtGroupListCallback(this));
    }

    /**
     * Builds the five-step progress bar for the given stage (1 to 5): the first stage steps are marked
     * done. Any other value adds no steps. Steps are appended to progressList, and the adapter is
     * rebuilt on every call.
     */
    private void showProgress(int stage, ClientBean clientBean) {

        // Stages 1 and 2 differ only in whether the second step is marked done; both show the
        // release countdown and make letgo and the add-house button visible.
        if (stage == 1){
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(false, "已约看"));
            progressList.add(new PrograssBean(false, "待签约"));
            progressList.add(new PrograssBean(false, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));

            // The fixed prefix is twelve characters, so the spans below start at index 12, where
            // release_date begins, and end before the trailing day character. For example, a
            // release_date of 7 gives a 14-character string and spans 12 to 13, covering only the
            // digit 7.
            String releaseText = "距离系统自动释放客户还有" + clientBean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            // All three spans share the same range, so only the number is black, bold and larger
            // while the prefix keeps the view's style.
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldStyle, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second argument true makes the size 20 density-independent pixels rather than
            // raw pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            builder.setSpan(sizeSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textone.setText(builder);
            texttwo.setText("快和客户沟通看房吧！");

            // Only stages 1 and 2 make letgo and the add-house button visible; stages 3 to 5 leave
            // their visibility as it was.
            letgo.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
        }else if (stage == 2){
            progressList.add(new PrograssBean(true, "跟进中"));
            progressList.add(new PrograssBean(true, "已约看"));
            progressList.add(new PrograssBean(false, "待签约"));
            progressList.add(new PrograssBean(false, "已签约"));
            progressList.add(new PrograssBean(false, "已入住"));

            String releaseText = "距离系统自动释放客户还有" + clientBean.release_date + "天";
            SpannableStringBuilder builder = new SpannableStringBuilder(releaseText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
            builder.setSpan(blackSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldStyle, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            builder.setSpan(sizeSpan, 12, releaseText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textone.setText(builder);
            texttwo.setText("快和客户沟通看房吧！");
            letgo.setVisibility(View.VISIBLE);
            addHomeButton.setVisibility(View.VISIBLE);
        }else if (stage == 3) {
        progressList.add(new PrograssBean(true, "跟进中"));
        progressList.add(new PrograssBean(true, "已约看"));
        progressList.add(new PrograssBean(true, "待签约"));
        progressList.add(new PrograssBean(false, "已签约"));
        progressList.add(new PrograssBean(false, "已入住"));

        textone.setText("客户已支付定金");
        texttwo.setText("快促成签约吧！");

    }else if (stage == 4){
        progressList.add(new PrograssBean(true, "跟进中"));
        progressList.add(new PrograssBean(true, "已约看"));
        progressList.add(new PrograssBean(true, "待签约"));
        progressList.add(new PrograssBean(true, "已签约"));
        progressList.add(new PrograssBean(false, "已入住"));
        // The label change goes with isSign = false, which onClick uses to open lease management
        // with leaseid instead of the signing screen.
        signButton.setText("租约管理");
        isSign = false;
        depositButton.setVisibility(View.GONE);
        textone.setText("客户已签约");
        texttwo.setText("快完成物业交接吧！");
    }else if (stage == 5){
        progressList.add(new PrograssBean(true, "跟进中"));
        progressList.add(new PrograssBean(true, "已约看"));
        progressList.add(new PrograssBean(true, "待签约"));
        progressList.add(new PrograssBean(true, "已签约"));
        progressList.add(new PrograssBean(true, "已入住"));
        isSign = false;
        signButton.setText("租约管理");
        textone.setText("客户已顺利入住");
        texttwo.setText("辛苦啦！");
    }

        // A horizontal layout manager lays the five steps out in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        progress.setLayoutManager(manager);
        // A new adapter over the shared progressList is made on each call; onActivityResult later
        // calls notifyDataSetChanged on whichever adapter was set last.
        progressAdapter = new ProgressAdapter(OrderPTDetailActivity.this, progressList);
        progress.setAdapter(progressAdapter);
    }

    /**
     * Creates the appointment picker from the fields set in initView and shows it; the chosen date
     * goes to OrderDateListener.
     */
    private void showTimePicker() {
        // The boolean array turns on the first four of the six labelled columns (year, month, day,
        // hour) and hides minute and second; setRangDate uses minDate and maxDate, and the picker
        // shows inline rather than as a dialog.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(OrderPTDetailActivity.this, new OrderDateListener(this))
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消").setSubmitText("完成").setTitleText("请选择预约时间").setOutSideCancelable(false).isCyclic(false).setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setDate(startDate)
                .setLineSpacingMultiplier(2.0F).setDividerColor(Color.parseColor("#CCCCCC")).setRangDate(minDate, maxDate).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FA8614"))
                .setCancelColor(Color.parseColor("#333333"))
                .isCenterLabel(false).setLabel("年", "月", "日", "时", "分", "秒").isDialog(false).build();
        timePicker.show();
    }

    /**
     * Looks up every view, creates progressList, sets the picker dates and registers this activity
     * as the click listener.
     */
    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        title = findViewById(R.id.tv_title);
        progress = findViewById(R.id.order_prorv);
        // progressList exists from here on, so showProgress and the result handler never see it
        // null, though it stays empty until a stage is shown.
        progressList = new ArrayList<>();
        line = findViewById(R.id.order_linerv);
        edit = findViewById(R.id.order_edit);
        // InputWatcher receives the activity, which gives it access to editnum through
        // getEditNumText.
        edit.addTextChangedListener(new InputWatcher(this));
        editnum = findViewById(R.id.edit_num_tv);
        letgo = findViewById(R.id.order_letgo);
        textone = findViewById(R.id.order_textone);
        texttwo = findViewById(R.id.order_texttwo);
        homeDetailLayout = findViewById(R.id.order_homedetail);
        addHomeButton = findViewById(R.id.order_addhome);
        signButton = findViewById(R.id.order_sign);
        img = findViewById(R.id.order_userimg);
        name = findViewById(R.id.order_username);
        phone = findViewById(R.id.order_userphone);
        homeImg = findViewById(R.id.order_homeimg);
        homeTitle = findViewById(R.id.order_hometitle);
        homeSize = findViewById(R.id.order_homesize);
        homePrice = findViewById(R.id.order_homeprice);
        labelone = findViewById(R.id.home_lablerone);
        labeltwo = findViewById(R.id.home_lablertwo);
        labelthree = findViewById(R.id.home_lablerthree);
        sendButton = findViewById(R.id.order_send);
        depositButton = findViewById(R.id.order_ding);
        timeButton = findViewById(R.id.order_time);
        merchantImage = findViewById(R.id.shanghu_img);
        merchantName = findViewById(R.id.shanghu_name);
        merchantText = findViewById(R.id.shanghu_text);
        merchantNumber = findViewById(R.id.shanghu_number);
        shBusine = findViewById(R.id.home_busine);
        LinearLayout shPhone = findViewById(R.id.shanghu_phone);
        merchantInfoLayout = findViewById(R.id.order_shtvlayout);
        merchantLayout = findViewById(R.id.order_shlayout);

        // All three calendars start at the same current moment; startDate and minDate stay there,
        // so the picker opens on now.
        startDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        // From now, as a time before now is refused, to a year ahead. Hour, minute and second keep
        // the current time.
        maxDate.add(Calendar.YEAR, 1);

        // The nine registered views all route to the one onClick switch below.
        sendButton.setOnClickListener(this);
        back.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addHomeButton.setOnClickListener(this);
        letgo.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        shBusine.setOnClickListener(this);
        shPhone.setOnClickListener(this);
        timeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; most branches first check isLetgo and return with the
        // protect-first toast.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_addhome:
                // In protect mode the house, deposit, send, sign and time actions stop here; back,
                // letgo, call and license still work.
                if (isLetgo) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                Intent homesIntent = new Intent(OrderPTDetailActivity.this, MyHomesActivity.class);
                homesIntent.putExtra("ischeck", true);
                homesIntent.putExtra("isshowtime", true);
                homesIntent.putExtra("titlestatu", "平台");
                // The extras ask the house list for selection mode with a time choice; the result
                // comes back as request code 1000.
                startActivityForResult(homesIntent, 1000);
                break;
            case R.id.order_letgo:
                // In protect mode the button protects the order; otherwise it opens the release
                // dialog with the loaded groups and this order id.
                if (isLetgo) {
                    /*保护*/
                    protectOrder();
                } else {
                    // groups is the list created in initData, so the dialog gets whatever entries
                    // the group callback has added by the time of the tap.
                    FangDialogFragment dialogFragment = new FangDialogFragment(groups, orderid, false);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialogFragment.show(ft, "df");
                    // The listener is attached after show; FangReleaseListener gets this activity
                    // to act on once a release is chosen.
                    dialogFragment.setListener(new FangReleaseListener(this));
                }

                break;
            case R.id.order_ding:
                if (isLetgo) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The pay screen opens only while checkedIn is false. Deposit and voucher images are
                // passed only when depositDue is false.
                if (!checkedIn) {
                    Intent payIntent = new Intent(OrderPTDetailActivity.this, PayDingActivity.class);
                    payIntent.putExtra("recomid", orderid);
                    payIntent.putExtra("recomstatu", false);
                    // depositDue goes as ispays; the amount and voucher images are added only when
                    // it is false.
                    payIntent.putExtra("ispays", depositDue);
                    if (!depositDue) {
                        payIntent.putExtra("deposit", deposit);
                        // The cast needs vouchers to be an ArrayList of Parcelable items; if it is
                        // still null, a null extra is sent.
                        payIntent.putParcelableArrayListExtra("cardimg", (ArrayList<? extends Parcelable>) vouchers);
                    }
                    startActivityForResult(payIntent, 3000);
                }
                break;
            case R.id.order_send:
                /*发送按钮*/
                if (isLetgo) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // An empty or whitespace-free empty string is rejected; text of only spaces is not
                // empty and is sent.
                String message = edit.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    showToast("请先输入内容");
                } else {
                    Date date = new Date();
                    // The local send time, formatted as year-month-day hours:minutes:seconds, is
                    // given to the callback together with the message.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String sendTime = sdf.format(date);
                    // Message and time travel in the callback, so it can show the follow-up entry
                    // once the request answers.
                    ApiClient.sendOrderMessage(OrderPTDetailActivity.this, new OrderFollowCallback(OrderPTDetailActivity.this, message, sendTime), orderid, message);
                    // The input is cleared right after the request is started, before any reply
                    // arrives.
                    edit.getText().clear();
                }
                break;
            case R.id.order_sign:
                if (isLetgo) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // isSign stays true until stage 4 or 5 sets it false, so earlier orders open the
                // signing form with the stored house data.
                if (isSign) {
                    Intent intent = new Intent(OrderPTDetailActivity.this, AddClientActivity.class);
                    intent.putExtra("houseimg", homeimg);
                    intent.putExtra("housetitle", hometitle);
                    intent.putExtra("housesize", homesize);
                    intent.putExtra("houselabel", houseLabel);
                    intent.putExtra("houseprice", housePrice);
                    intent.putExtra("houseid", homeid);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("isstatus", false);
                    startActivityForResult(intent, 5000);
                } else {
                    Intent intent = new Intent(OrderPTDetailActivity.this, LeaseDetailAmendActivity.class);
                    // leaseid is the value stored by setLeaseId; it is 0 if nothing was stored.
                    intent.putExtra("leaseid", leaseid);
                    intent.putExtra("leasefrom", false);
                    startActivity(intent);
                }
                break;
            case R.id.order_time:
                if (isLetgo) {
                    showToast("需要您先保护该订单,在我的客户进行处理");
                    return;
                }
                // The picker is built once on first use; later taps only re-show it if it is
                // hidden.
                if (timePicker == null) {
                    showTimePicker();
                } else {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                }
                break;
            case R.id.shanghu_phone:
                // A call dialog needs all three checks to pass: hasPermission, a non-empty
                // merchantPhone and AmountUtils.isClickAllowed().
                if (hasPermission(Manifest.permission.CALL_PHONE)) {
                    if (merchantPhone != null && !TextUtils.isEmpty(merchantPhone)) {
                        if (AmountUtils.isClickAllowed()) {
                            // The confirm button goes to OrderPermissionListener, which gets this
                            // activity; callPhone is public so it can be called from outside.
                            ConfirmDialog dialog = new ConfirmDialog(this);
                            dialog.setTitleAndMessage("是否拨打电话咨询", merchantPhone);
                            dialog.setButtonTexts("取消", "拨打");
                            dialog.setOnConfirmListener(new OrderPermissionListener(this));
                            dialog.show();
                        }
                    }
                }
                break;
            case R.id.home_busine:
                // Without a stored license URL the tap does nothing.
                if (licenseUrl != null && !TextUtils.isEmpty(licenseUrl)) {
                    Intent intent = new Intent(OrderPTDetailActivity.this, BigImageActivity.class);
                    intent.putExtra("leasename", "营业执照");
                    intent.putExtra("images", licenseUrl);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    // Zero animation resources turn off the transition into the image screen.
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    /**
     * Business license image URL and lease id, written only by setBusinessLicenseUrl and
     * setLeaseId.
     */
    public String licenseUrl;
    public long leaseid;

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns a chosen house: the screen marks the appointment step done, shows
        // the house, locks the time button and sends the binding to the server.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Index 1 is the appointment step, so showProgress must already have filled
                // progressList and set progressAdapter, or this line throws.
                progressList.get(1).setIstrue(true);
                progressAdapter.notifyDataSetChanged();
                homeDetailLayout.setVisibility(View.VISIBLE);
                addHomeButton.setText("修改房源");
                /*修改预约时间不能编辑*/
                timeButton.setEnabled(false);
                /*房源所有信息*/
                String title = data.getStringExtra("hometitle");
                // Missing extras fall back to -1 for the house id, price and time index.
                homeid = data.getLongExtra("homeid", -1);
                String imageUrl = data.getStringExtra("homeimg");
                String size = data.getStringExtra("homesize");
                String labels = data.getStringExtra("homelabel");
                // The price arrives as an int and is shown as plain digits, so a missing extra
                // shows -1.
                int price = data.getIntExtra("homeprice", -1);
                String time = data.getStringExtra("hometime");
                int timeIndex = data.getIntExtra("homespe", -1);

                timeButton.setTextColor(Color.parseColor("#666666"));
                timeButton.setText(time);

                //房源详情
                com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.image_loader).into(homeImg);
                // AmountUtils.formatTitle rewrites the title before display; the raw title is what
                // gets sent to the server.
                homeTitle.setText(AmountUtils.formatTitle(title));
                homeSize.setText(size);
                homePrice.setText("" + price);
                // Spaces are removed before splitting on commas. For example, "a, b ,c" becomes
                // "a,b,c" and gives three labels.
                List<String> labelList = Arrays.asList(labels.replace(" ", "").split(","));
                // Only one to three labels change the views; with more than three, none of the
                // branches runs and the old label texts stay.
                if (labelList.size() == 1) {
                    labelone.setText(labelList.get(0));
                    labeltwo.setVisibility(View.GONE);
                    labelthree.setVisibility(View.GONE);
                } else if (labelList.size() == 2) {
                    labelone.setText(labelList.get(0));
                    labeltwo.setVisibility(View.VISIBLE);
                    labelthree.setVisibility(View.GONE);
                    labeltwo.setText(labelList.get(1));
                } else if (labelList.size() == 3) {
                    labelone.setText(labelList.get(0));
                    labeltwo.setVisibility(View.VISIBLE);
                    labeltwo.setText(labelList.get(1));
                    labelthree.setVisibility(View.VISIBLE);
                    labelthree.setText(labelList.get(2));
                }
                //将房源信息发送给后台
                ApiClient.bindOrderHouse(OrderPTDetailActivity.this, new OrderFieldsCallback(OrderPTDetailActivity.this, imageUrl, title, size, labels, price), orderid, homeid, time, timeIndex);
            }
        } else if (requestCode == 3000) {
            // Requests 3000 and 5000 both pass RESULT_OK up to the caller and close this screen;
            // any other result code leaves it open.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                // The caller sees success whenever deposit payment or signing succeeds here.
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 5000) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Asks for one runtime permission through PermissionHelper and returns the flag the callback
     * has set.
     */
    @SuppressLint("CheckResult")
    private boolean hasPermission(String permission) {
        // 结果由权限回调写入数组
        final boolean[] granted = {false};
        // The one-element array lets the callback write a result this method can read.
        OrderPermissionCallback callback = new OrderPermissionCallback(this, granted);
        // If the callback answers during request, granted[0] already holds the result; otherwise
        // the false default is returned and the tap does nothing.
        PermissionHelper.with(this).permission(new String[]{permission}).request(callback);
        // A grant from here on answers the system dialog, after this tap has found no permission.
        callback.answeredLater = true;
        // The value is read once here; a later answer from the callback does not reach this
        // return.
        return granted[0];
    }

    /**
     * ACTION_CALL dials at once with no dialer step, which Android allows only when the CALL_PHONE
     * permission is granted.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Sends the protect request for this order; OrderProtectCallback gets the activity twice, as
     * ClientInfoCallback does.
     */
    private void protectOrder() {
        ApiClient.protectRecommOrder(OrderPTDetailActivity.this, new OrderProtectCallback(OrderPTDetailActivity.this, OrderPTDetailActivity.this), orderid);
    }

    /**
     * Static entry into the private showProgress, so code outside the activity can apply a stage
     * and the client data.
     */
    public static void updateProgressStatus(OrderPTDetailActivity activity, int status, ClientBean clientBean) {
        activity.showProgress(status, clientBean);
    }

    /**
     * The static accessors below each read one field from the given activity, or write one and
     * return the value they stored; none of them checks the activity or the value.
     */
    public static NiceImageView getUserImage(OrderPTDetailActivity activity) {
        return activity.img;
    }

    public static TextView getUserName(OrderPTDetailActivity activity) {
        return activity.name;
    }

    public static TextView getUserPhone(OrderPTDetailActivity activity) {
        return activity.phone;
    }

    public static TextView getAddHomeButton(OrderPTDetailActivity activity) {
        return activity.addHomeButton;
    }

    public static LinearLayout getHomeDetailLayout(OrderPTDetailActivity activity) {
        return activity.homeDetailLayout;
    }

    public static RelativeLayout getMerchantLayout(OrderPTDetailActivity activity) {
        return activity.merchantLayout;
    }

    public static LinearLayout getMerchantInfoLayout(OrderPTDetailActivity activity) {
        return activity.merchantInfoLayout;
    }

    public static String getMerchantPhone(OrderPTDetailActivity activity) {
        return activity.merchantPhone;
    }

    /**
     * The setters return their argument unchanged, so a caller can store and use the value in one
     * expression.
     */
    public static String setMerchantPhone(OrderPTDetailActivity activity, String merchantPhone) {
        activity.merchantPhone = merchantPhone;
        return merchantPhone;
    }

    public static long getHouseId(OrderPTDetailActivity activity) {
        return activity.homeid;
    }

    public static long setHouseId(OrderPTDetailActivity activity, long homeid) {
        activity.homeid = homeid;
        return homeid;
    }

    public static String setHouseImg(OrderPTDetailActivity activity, String homeimg) {
        activity.homeimg = homeimg;
        return homeimg;
    }

    public static String setHouseTitle(OrderPTDetailActivity activity, String hometitle) {
        activity.hometitle = hometitle;
        return hometitle;
    }

    public static String setHouseSize(OrderPTDetailActivity activity, String homesize) {
        activity.homesize = homesize;
        return homesize;
    }

    public static String setHouseLabel(OrderPTDetailActivity activity, String houseLabel) {
        activity.houseLabel = houseLabel;
        return houseLabel;
    }

    public static String setHousePrice(OrderPTDetailActivity activity, String housePrice) {
        activity.housePrice = housePrice;
        return housePrice;
    }

    public static NiceImageView getHomeImage(OrderPTDetailActivity activity) {
        return activity.homeImg;
    }

    public static TextView getHomeTitleText(OrderPTDetailActivity activity) {
        return activity.homeTitle;
    }

    public static TextView getHomeSizeText(OrderPTDetailActivity activity) {
        return activity.homeSize;
    }

    public static TextView getHomePriceText(OrderPTDetailActivity activity) {
        return activity.homePrice;
    }

    public static TextView getLabelOneText(OrderPTDetailActivity activity) {
        return activity.labelone;
    }

    public static TextView getLabelTwoText(OrderPTDetailActivity activity) {
        return activity.labeltwo;
    }

    public static TextView getLabelThreeText(OrderPTDetailActivity activity) {
        return activity.labelthree;
    }

    public static NiceImageView getMerchantImage(OrderPTDetailActivity activity) {
        return activity.merchantImage;
    }

    public static TextView getMerchantName(OrderPTDetailActivity activity) {
        return activity.merchantName;
    }

    public static TextView getMerchantText(OrderPTDetailActivity activity) {
        return activity.merchantText;
    }

    public static TextView getMerchantNumber(OrderPTDetailActivity activity) {
        return activity.merchantNumber;
    }

    /**
     * The stored URL is what the license button opens.
     */
    public static String setBusinessLicenseUrl(OrderPTDetailActivity activity, String licenseUrl) {
        activity.licenseUrl = licenseUrl;
        return licenseUrl;
    }

    /**
     * Used only by the lease-management branch of the sign button.
     */
    public static long setLeaseId(OrderPTDetailActivity activity, long leaseid) {
        activity.leaseid = leaseid;
        return leaseid;
    }

    public static TextView getTimeButton(OrderPTDetailActivity activity) {
        return activity.timeButton;
    }

    public static float getDeposit(OrderPTDetailActivity activity) {
        return activity.deposit;
    }

    public static float setDeposit(OrderPTDetailActivity activity, float deposit) {
        activity.deposit = deposit;
        return deposit;
    }

    public static TextView getDepositButton(OrderPTDetailActivity activity) {
        return activity.depositButton;
    }

    /**
     * Read only when the deposit button is tapped, where it chooses whether the amount and
     * vouchers are sent.
     */
    public static boolean setDepositDue(OrderPTDetailActivity activity, boolean depositDue) {
        activity.depositDue = depositDue;
        return depositDue;
    }

    /**
     * The same list instance is kept and later cast to ArrayList for the pay intent.
     */
    public static List<ClientBean.VouchersListBean> setVouchers(OrderPTDetailActivity activity, List<ClientBean.VouchersListBean> vouchers) {
        activity.vouchers = vouchers;
        return vouchers;
    }

    /**
     * true keeps the deposit button from opening the pay screen.
     */
    public static boolean setCheckedIn(OrderPTDetailActivity activity, boolean checkedIn) {
        activity.checkedIn = checkedIn;
        return checkedIn;
    }

    public static List<ClientBean.ActLog_> getActLogs(OrderPTDetailActivity activity) {
        return activity.actLogs;
    }

    public static LineproAdapter getLineAdapter(OrderPTDetailActivity activity) {
        return activity.adapter;
    }

    /**
     * The line adapter is kept only through these accessors.
     */
    public static LineproAdapter setLineAdapter(OrderPTDetailActivity activity, LineproAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static RecyclerView getLineRecycler(OrderPTDetailActivity activity) {
        return activity.line;
    }

    public static String getLookTime(OrderPTDetailActivity activity) {
        return activity.lookTime;
    }

    public static String setLookTime(OrderPTDetailActivity activity, String lookTime) {
        activity.lookTime = lookTime;
        return lookTime;
    }

    public static int getLookTimeIndex(OrderPTDetailActivity activity) {
        return activity.lookTimeIndex;
    }

    public static int setLookTimeIndex(OrderPTDetailActivity activity, int lookTimeIndex) {
        activity.lookTimeIndex = lookTimeIndex;
        return lookTimeIndex;
    }

    public static long getOrderId(OrderPTDetailActivity activity) {
        return activity.orderid;
    }

    /**
     * Returns the live list, so changes made through it are what the adapter shows after a notify.
     */
    public static List<PrograssBean> getProgressList(OrderPTDetailActivity activity) {
        return activity.progressList;
    }

    public static ProgressAdapter getProgressAdapter(OrderPTDetailActivity activity) {
        return activity.progressAdapter;
    }

    public static List<GroupBean> getGroups(OrderPTDetailActivity activity) {
        return activity.groups;
    }

    public static TextView getEditNumText(OrderPTDetailActivity activity) {
        return activity.editnum;
    }
}
