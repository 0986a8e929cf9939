/*
 * Collects the terms of a rental contract for one house and tenant, uploads the related images,
 * and submits the signing to the server. initViews binds the views and routes clicks to onClick.
 * initData reads the house and tenant details from the launching Intent, starts the background
 * upload of the tenant's ID images and loads the bill types. Pickers and popups opened from the
 * form write their choices into TextViews, and the submit branch reads, checks and parses those
 * texts. Submission runs as a chain of steps: the extra photos upload one by one, then the
 * contract photos, then a single request whose endpoint depends on isStatus. Public static
 * accessors give other classes access to the activity's fields and upload steps.
 */
package com.example.jiajiale.activity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import app.callback.SignPhotoCallback;
import app.callback.SignContractPhotoCallback;
import app.main.core.dialog.LoadingDialog;
import app.core.lib.http.HttpRequest;
import app.core.lib.http.OnDataCallback;
import app.main.core.util.AmountUtils;
import app.core.lib.util.DateUtil;
import app.main.core.util.FileUtils;
import app.main.core.util.UriUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.example.jiajiale.R;
import com.example.jiajiale.adapter.PhotoAdapter;
import com.example.jiajiale.adapter.ContractPhotoAdapter;
import com.example.jiajiale.adapter.SerchTimeAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.BillsBean;
import com.example.jiajiale.bean.OthreMoneyBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.utils.GridSpaceItemDecoration;
import com.example.jiajiale.view.AlignTextView;
import com.example.jiajiale.view.AmountEditText;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most form choices are held only as TextView text until submit parses them. The texts "-",
 * "开始日期", "结束日期" and "请选择" are the unset markers that the checks compare against, so they must
 * match what the layout and the reset code put in those views.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first submit and reused afterwards. The upload and submit callbacks dismiss
     * it on success and on every failure, so it must exist before uploadPhotoImageFile or
     * uploadContractImageFile runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * billTv and billIdView are not fixed views. They are repointed to the bill row most recently
     * added or tapped, and showBillTypePicker writes into whichever row they hold at that moment.
     */
    private TextView titleView, beginDateView,
            endDateView, pledgeView, payNumView, billTv,
            monthView, advancedView, priceView, labelOne,
            labelTwo, labelThree, houseSizeView,
            monthTitleView, billTimeView,
            billIdView;
    //月租金、押金输入框
    private AmountEditText monthRentEdit, depositEdit;
    /**
     * Pair of tick icons that act as a two-way switch between the advance-days and the monthly-day
     * payment modes.
     */
    private ImageView advanceIcon, monthlyIcon;
    //开始日期
    private String beginDate;
    //结束日期
    private String endDate;
    //月租金文本
    private String monthRentText;
    //月租金，押金
    private String monthRent, depositText;
    //订单id，房源id
    private long orderId, houseId;
    /**
     * House details from the Intent, used only to fill the header card.
     */
    private String houseImage, houseTitle, houseSize, houseLabel, housePrice;
    //月租金，押金，账单金额
    private float rent, deposit, billMoney;
    //付款月数，提前天数，每月还款日，付款日类型
    private int payMonths, contractType, advanceDays, monthlyDay, payMode;
    //租客名字，租客手机，租客性别，租客证件号码，租客区域，租客地址，账单开始
    private String userName, userPhone, userSex, cardCode, userState, userAddress, billStart;
    /**
     * Passed through unchanged to the submit request; it is -1 when the Intent carries no value.
     */
    private int cardType;
    //证件照片
    private List<LocalMedia> cardImages;
    //证件照片地址
    private String cardImageUrls;
    /**
     * Comma-joined photo urls and contract urls. They are filled only after the whole upload chain
     * has succeeded, and submitContractData sends them.
     */
    public String vouchers, leaseImages;
    //合同备注
    private EditText remarkEdit;
    /**
     * Accumulators for the photo and contract upload chains. Submit resets both to empty, so each
     * attempt rebuilds them from the first image.
     */
    public String uploadedPhotos, uploadedContracts;
    /**
     * Anchor view for the deposit popup, which is shown at its bottom edge.
     */
    private LinearLayout allLayout;
    private PopupWindow popupWindow;
    private TextView cashCancelView, cashOkView;
    private WheelView cashWheel, monthWheel;
    /**
     * Read and written only through isSubmitting and setSubmitting.
     */
    private boolean submitting = false;
    /**
     * Day-of-month choices "1" to "30" for the monthly payment mode.
     */
    public List<String> dayOptions;
    //提前还款选项
    public List<String> advanceOptions;
    /**
     * Deposit wheel items: "1个月" to "12个月", then "自定义" as a 13th entry.
     */
    public List<String> monthOptions;
    /**
     * Payment-months wheel items: "1个月" to "12个月".
     */
    public List<String> monthCounts;
    //付款模式
    private boolean isAdvance = false;
    /**
     * Set together with isAdvance by the two icons. After either icon is tapped exactly one of
     * them is true, and submit refuses while both are false.
     */
    private boolean isMonthly = false;
    //账单
    private List<TypeBean> types;
    /**
     * Top-level type names, in the same order as types. The field is null until loadTypes succeeds
     * and is set back to null if parsing fails.
     */
    private List<String> billTypes;
    /**
     * Holds the names of the subordinate types under each entry of billTypes, in server order, so
     * element [i][j] matches types.get(i).getSubordinate().get(j).
     */
    private List<List<String>> billTypeSubs;
    /**
     * Scratch value that collectBills overwrites for each row it reads, as it does billMoney.
     */
    private int billId;

    /**
     * Container whose children are the added bill rows. collectBills and validateBillItems read
     * rows from it directly, so removing a row's view is all it takes to drop that row.
     */
    LinearLayout addLayout,
            billLayout;//增添账项容器
    private RecyclerView photoRecyclerView, contractRecyclerView, timeRecyclerView;
    /**
     * Current selections of extra photos and contract photos. The adapters hold these same list
     * objects, so onActivityResult refills them in place.
     */
    public List<LocalMedia> photoList, contractList;
    private PhotoAdapter photoAdapter;
    private ContractPhotoAdapter contractAdapter;
    /**
     * Upload cursors for the three chains. cardIndex is only ever advanced, while submit resets
     * photoIndex and contractIndex to 0.
     */
    public int photoIndex, contractIndex, cardIndex = 0;
    private List<BillsBean> bills;
    private List<OthreMoneyBean> otherMoney;
    private RoundImageView houseImageView;
    private AlignTextView houseTitleView;
    /**
     * Chooses the submit endpoint: true sends the form to submitMerchantSign, false sends it to
     * submitPlatformSign.
     */
    private boolean isStatus;
    /**
     * Card urls gathered so far. They are copied into cardImageUrls only when the last card image
     * has uploaded.
     */
    private String uploadedCards;
    //租约日期选择弹框
    private TimePickerView pickerView;
    /**
     * Feeds the four quick-length buttons that set the end date from the begin date.
     */
    private SerchTimeAdapter timeAdapter;
    //当前时间
    private Calendar nowCalendar;
    //起始时间
    Calendar minDate;
    //结束时间
    Calendar maxDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    /**
     * Reads the Intent extras, fills the header card, prepares the option lists and grids, and
     * starts two network calls: the card image upload and loadTypes. It uses the view fields, so
     * they must already be bound by initViews.
     */
    @Override
    public void initData() {
        titleView.setText("签约");
        bills = new ArrayList<>();
        //房源信息
        houseImage = getIntent().getStringExtra("houseimg");
        houseTitle = getIntent().getStringExtra("housetitle");
        houseSize = getIntent().getStringExtra("housesize");
        houseLabel = getIntent().getStringExtra("houselabel");
        housePrice = getIntent().getStringExtra("houseprice");
        houseId = getIntent().getLongExtra("houseid", -1);
        orderId = getIntent().getLongExtra("orderid", -1);
        //租客信息
        cardImages = getIntent().getParcelableArrayListExtra("cardimg");
        userName = getIntent().getStringExtra("username");
        userPhone = getIntent().getStringExtra("userphone");
        userSex = getIntent().getStringExtra("usersex");
        cardType = getIntent().getIntExtra("cardtype", -1);
        cardCode = getIntent().getStringExtra("cardcode");
        userState = getIntent().getStringExtra("userstate");
        userAddress = getIntent().getStringExtra("useraddress");
        isStatus = getIntent().getBooleanExtra("isstatus", false);

        // Must be empty before the first card upload. The chain stores the first url bare and
        // appends every later url after a comma.
        uploadedCards = "";
        if (cardImages.size() > 0) {
            uploadCardImageFile();
        }
        Glide.with(this).load(houseImage)
                .placeholder(R.drawable.image_loader)
                .into(houseImageView);
        houseTitleView.setText(AmountUtils.formatTitle(houseTitle));
        houseSizeView.setText(houseSize);
        priceView.setText(housePrice + "");
        //房源标签
        List<String> labels = Arrays.asList(houseLabel.replace(" ", "").split(","));
        if (labels.size() == 1) {
            labelOne.setText(labels.get(0));
        } else if (labels.size() == 2) {
            labelOne.setText(labels.get(0));
            labelTwo.setVisibility(View.VISIBLE);
            labelTwo.setText(labels.get(1));
        } else if (labels.size() == 3) {
            labelOne.setText(labels.get(0));
            labelTwo.setVisibility(View.VISIBLE);
            labelTwo.setText(labels.get(1));
            labelThree.setVisibility(View.VISIBLE);
            labelThree.setText(labels.get(2));
        }

        otherMoney = new ArrayList<>();
        nowCalendar = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month of the year. These values bound
        // the date picker: a lease may begin in the past, and end up to three years ahead.
        minDate.set(2021, 0, 1);
        maxDate.add(Calendar.YEAR, 3);

        // Button captions. Their order must match the months array in the click listener below.
        List<String> datas = new ArrayList<>();
        datas.add("1个月");
        datas.add("3个月");
        datas.add("6个月");
        datas.add("一年");

        timeAdapter = new SerchTimeAdapter(this, datas);
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        timeRecyclerView.setAdapter(timeAdapter);
        timeAdapter.setListener(new SerchTimeAdapter.SerchTimeListener() {
            @Override
            public void onItemClick(int pos) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The begin date is parsed from its TextView. While that view still shows its
                    // placeholder the parse throws, the exception is swallowed and the end date
                    // stays as it was.
                    calendar.setTime(format.parse(beginDateView.getText().toString()));
                    //对应 1个月、3个月、6个月、一年
                    int[] months = {1, 3, 6, 12};
                    // Calendar.add clamps to the end of the month: a begin date of 2021-01-31 with
                    // "1个月" gives 2021-02-28, and with "一年" gives 2022-01-31.
                    calendar.add(Calendar.MONTH, months[pos]);
                    endDateView.setText(format.format(calendar.getTime()));
                } catch (Exception e) {
                }
            }
        });


        initPhotoViews();


        dayOptions = new ArrayList<>();
        advanceOptions = new ArrayList<>();
        monthOptions = new ArrayList<>();
        monthCounts = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            dayOptions.add((i + 1) + "");
            advanceOptions.add("提前" + (i + 1));
        }
        // Twelve month entries come first and "自定义" sits at index 12, so the deposit wheel has 13
        // items and the payment wheel has 12.
        for (int i = 0; i < 13; i++) {
            if (i == 12) {
                monthOptions.add("自定义");
                continue;
            }
            monthOptions.add((i + 1) + "个月");
        }
        for (int i = 0; i < 12; i++) {
            monthCounts.add((i + 1) + "个月");
        }

        // Filled by loadTypes. showBillTypePicker reads ids from it using indices into the
        // parallel name lists.
        types = new ArrayList<>();

        loadTypes();

        // Keeps the deposit ratio in step with the rent. Only edits to the rent field trigger
        // this, so changing the deposit alone leaves pledgeView as it was.
        monthRentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String rentText = editable.toString().trim();
                String depositInput = depositEdit.getText().toString().trim();
                // Nothing is shown until both fields hold text, and a deposit of 0 is also
                // skipped.
                if (TextUtils.isEmpty(rentText) || TextUtils.isEmpty(depositInput)) {
                    return;
                }
                float depositValue = Float.parseFloat(depositInput);
                if (depositValue == 0) {
                    return;
                }
                // The raw float quotient is shown: a deposit of 3000 and a rent of 1500 display
                // "2.0". The deposit popup later overwrites this text with its own summary.
                pledgeView.setText((depositValue / Float.parseFloat(rentText)) + "");
            }


        });
    }

    @Override
    public void initViews() {
        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        LinearLayout overDate = findViewById(R.id.sign_overdate);
        // This local layout shadows the beginDate String field and serves only to carry the click
        // listener.
        LinearLayout beginDate = findViewById(R.id.sign_begindate);
        beginDateView = findViewById(R.id.sign_begindate_tv);
        endDateView = findViewById(R.id.sign_overtime_tv);
        pledgeView = findViewById(R.id.sign_pledgenum);
        payNumView = findViewById(R.id.sign_paynum);
        billTv = findViewById(R.id.sign_billtv);

        monthView = findViewById(R.id.sign_monthtv);
        advancedView = findViewById(R.id.sign_advancedtv);
        addLayout = findViewById(R.id.ll_addView);
        TextView addMoneyTv = findViewById(R.id.addmoney_tv);
        TextView success = findViewById(R.id.sign_success);
        monthTitleView = findViewById(R.id.sign_month);
        depositEdit = findViewById(R.id.sign_yamoney);
        monthRentEdit = findViewById(R.id.monthmoney_edit);
        advanceIcon = findViewById(R.id.sigh_left);
        monthlyIcon = findViewById(R.id.sigh_right);
        houseImageView = findViewById(R.id.lookhome_img);
        houseTitleView = findViewById(R.id.lookhome_title);
        houseSizeView = findViewById(R.id.lookhome_size);
        labelOne = findViewById(R.id.home_lableone);
        labelTwo = findViewById(R.id.home_labletwo);
        labelThree = findViewById(R.id.home_lablethree);
        priceView = findViewById(R.id.lookhome_price);
        photoRecyclerView = findViewById(R.id.photo_rv);
        contractRecyclerView = findViewById(R.id.contract_rv);
        remarkEdit = findViewById(R.id.sign_remark);
        timeRecyclerView = findViewById(R.id.sing_seletime_rv);
        allLayout = findViewById(R.id.sign_all);
        RelativeLayout sign_billtime_layout = findViewById(R.id.sign_billtime_layout);
        billTimeView = findViewById(R.id.sign_billtime_tv);


        back.setOnClickListener(this);
        overDate.setOnClickListener(this);
        beginDate.setOnClickListener(this);
        pledgeView.setOnClickListener(this);
        payNumView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        advancedView.setOnClickListener(this);
        addMoneyTv.setOnClickListener(this);
        success.setOnClickListener(this);
        advanceIcon.setOnClickListener(this);
        monthlyIcon.setOnClickListener(this);
        sign_billtime_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Pickers opened here write their result into a TextView, and the
        // submit branch reads those texts back.
        switch (v.getId()) {
            case R.id.sign_overdate:
                showDatePicker(endDateView, "租约结束日期");
                break;
            case R.id.sign_begindate:
                showDatePicker(beginDateView, "租约开始日期");
                break;
            // Both the deposit view and the payment-months view open the same popup. It opens only
            // after the rent passes AmountUtils.isValidAmount, because the popup's summary quotes
            // the rent stored in monthRentText.
            case R.id.sign_pledgenum:
            case R.id.sign_paynum:
                monthRentText = monthRentEdit.getText().toString();
                if (TextUtils.isEmpty(monthRentText)) {
                    showToast("先输入月租金");
                    return;
                }
                if (!AmountUtils.isValidAmount(monthRentText)) {
                    showToast("月租金金额不符合规则");
                    return;
                }
                showPledgePopup();
                break;
            case R.id.sign_billlayout:
                // Without the bill types (not loaded, or their loading failed) the picker has
                // nothing to offer.
                if (billTypes == null) {
                    showToast("账单类型未加载");
                    return;
                }
                // The picker fills the row whose type was tapped.
                billTv = v.findViewById(R.id.sign_billtv);
                billIdView = v.findViewById(R.id.sign_billid);
                showBillTypePicker();
                break;
            case R.id.sign_billtime_layout:
                // The bill start choices come from DateUtil.getMonthsBetween over the lease range,
                // so both dates must be set first. The chosen value lands in billTimeView and is
                // read at submit.
                String beginText = beginDateView.getText().toString();
                String over = endDateView.getText().toString();
                if (beginText.equals("开始日期") || over.equals("结束日期")) {
                    showToast("请先完善租约起止日期");
                    return;
                }
                List<String> billTimes = DateUtil.getMonthsBetween(beginText, over);
                AmountUtils.showOptionPicker(billTimeView, "账单起始", billTimes, this, "");
                break;
            case R.id.addmoney_tv:
                // The first row is added without checks. Each later row is added only when the
                // current last row has a type and a valid amount.
                if (addLayout.getChildCount() == 0) {
                    addMoneyItem();
                } else {
                    boolean result = validateBillItems();
                    if (result) {
                        addMoneyItem();
                    }
                }
                break;
            case R.id.sign_success:
                // Snapshots the form into fields, then runs the checks in a fixed order. The first
                // failing check shows a toast and returns before any upload starts. collectBills
                // runs before the checks, so bills is rebuilt even when a check fails.
                photoIndex = 0;
                contractIndex = 0;
                uploadedPhotos = "";
                uploadedContracts = "";
                beginDate = beginDateView.getText().toString();
                endDate = endDateView.getText().toString();
                monthRent = monthRentEdit.getText().toString();
                depositText = depositEdit.getText().toString();
                billStart = billTimeView.getText().toString();
                collectBills();
                if (beginDate.equals("开始日期") || endDate.equals("结束日期")) {
                    showToast("租约起始不完整");
                    return;
                }
                if (TextUtils.isEmpty(monthRent)) {
                    showToast("请输入月租金额");
                    return;
                }
                // A deposit of exactly "0" counts as missing, as an empty field does.
                if (TextUtils.isEmpty(depositText) || depositText.equals("0")) {
                    showToast("请输入押金");
                    return;
                }
                // payNumView keeps "-" until the deposit popup is confirmed, which writes a bare
                // number such as "3".
                if (payNumView.getText().toString().equals("-")) {
                    showToast("请选择付款月数");
                    return;
                }
                if (!isAdvance && !isMonthly) {
                    showToast("请选择付款日");
                    return;
                }
                if (billStart.equals("请选择")) {
                    showToast("请选择账单起始");
                    return;
                }
                if (isAdvance && advancedView.getText().toString().equals("-")) {
                    showToast("请选择提前天数");
                    return;
                }
                if (isMonthly && monthView.getText().toString().equals("-")) {
                    showToast("请选择每月还款日期");
                    return;
                }
                if (contractList.size() == 0) {
                    showToast("请上传合同照片");
                    return;
                }
                // The ID photos upload in the background; until all of them have, or after one
                // failed, there is no card address to send.
                if (cardImages.size() > 0 && cardImageUrls == null) {
                    showToast("证件照片未上传完成");
                    return;
                }
                // Parsing happens only after the checks have ruled out empty rent, unset months
                // and an unset payment mode.
                rent = Float.parseFloat(monthRent);
                deposit = Float.parseFloat(depositText);
                payMonths = Integer.parseInt(payNumView.getText().toString());
                // Only the chosen payment mode carries a day value; the other one is sent as 0. The
                // advance picker writes its option, e.g. "提前5", so the prefix is dropped.
                if (isAdvance) {
                    advanceDays = Integer.parseInt(advancedView.getText().toString().replace("提前", ""));
                    monthlyDay = 0;
                } else {
                    advanceDays = 0;
                    monthlyDay = Integer.parseInt(monthView.getText().toString());
                }
                // One dialog serves the whole screen and is shown again on later attempts. Every
                // upload and submit path dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, "提交中...");
                    loadingDialog.show();
                } else {
                    loadingDialog.show();
                }
                // Extra photos are optional. Without any, the chain starts at the contracts, and
                // the check above guarantees there is at least one contract.
                if (photoList.size() > 0) {
                    uploadPhotoImageFile();
                } else {
                    uploadContractImageFile();
                }
                break;
            case R.id.sign_advancedtv:
                // The day pickers open only in their own payment mode. The picked text is what
                // submit later parses as an int.
                if (isAdvance) {
                    AmountUtils.showOptionPicker(advancedView, "提前还款天数", advanceOptions, this, "天");
                }
                break;
            case R.id.sign_monthtv:
                if (isMonthly) {
                    AmountUtils.showOptionPicker(monthView, "每月还款日期", dayOptions, this, "号");
                }
                break;
            case R.id.sigh_left:
                // Selecting advance mode resets the monthly day to "-", so a stale day from the
                // other mode cannot be sent. payMode 0 means advance.
                advanceIcon.setImageResource(R.drawable.check_sexpre);
                monthlyIcon.setImageResource(R.drawable.check_sexnor);
                monthView.setText("-");
                isMonthly = false;
                isAdvance = true;
                payMode = 0;
                break;
            case R.id.sigh_right:
                // Mirror of the left icon: monthly mode, payMode 1, and the advance days reset to
                // "-".
                advanceIcon.setImageResource(R.drawable.check_sexnor);
                monthlyIcon.setImageResource(R.drawable.check_sexpre);
                advancedView.setText("-");
                isMonthly = true;
                isAdvance = false;
                payMode = 1;
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    photoList.clear();
                    // The selector was opened with the current list as its preselection, so the
                    // result is the full new selection, not an addition to it.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    photoList.addAll(selectList);
                    photoAdapter.notifyDataSetChanged();
                    break;

                case 2000:
                    contractList.clear();
                    List<LocalMedia> contractSelection = PictureSelector.obtainMultipleResult(data);
                    contractList.addAll(contractSelection);
                    contractAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void addMoneyItem() {
        // Inflates one bill row, appends it to addLayout and sends taps on its type area to
        // onClick. That branch repoints billTv and billIdView to the tapped row before opening the
        // picker.
        View view = View.inflate(this, R.layout.addothermoney_layout, null);
        addLayout.addView(view);
        otherMoney.add(new OthreMoneyBean(false, "", ""));
        // billTv and billIdView are fields repointed to the newest row, and to the tapped row when
        // its type is picked. showBillTypePicker writes into them.
        billLayout = view.findViewById(R.id.sign_billlayout);
        billTv = view.findViewById(R.id.sign_billtv);
        billIdView = view.findViewById(R.id.sign_billid);
        ImageView deleteView = view.findViewById(R.id.sign_billdetail);
        // Tag "false" marks a row with no type yet. showBillTypePicker sets it to "true", and
        // validateBillItems reads it.
        billTv.setTag("false");
        billLayout.setOnClickListener(this);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view is enough to drop the row from collectBills and
                // validateBillItems, because both look only at addLayout's children.
                addLayout.removeView(view);
            }
        });
    }

    /**
     * 提交合同数据到服务器
     */
    public void submitContractData() {
        Gson gson = new Gson();
        // Both endpoints take the same arguments in the same order. bills is sent as a JSON
        // string, vouchers and leaseImages as comma-joined urls, and the unused payment day as 0.
        // cardImageUrls is null when no card images were passed.
        if (isStatus) {
            HttpRequest.submitMerchantSign(this, new OnDataCallback() {
                @Override
                public void onSuccess(String data) {
                    loadingDialog.dismiss();
                    showToast("签约成功");
                    // RESULT_OK with the order id tells the caller which order was signed.
                    setResult(RESULT_OK, new Intent().putExtra("orderid", orderId));
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    // On failure the dialog closes and the screen stays open, so the user can
                    // press submit again; the upload chains then start over from the first image.
                    showToast("请检查网络状态");
                    loadingDialog.dismiss();
                }
            }, orderId, houseId, userName, userPhone, userSex, cardType, cardCode, userState,
                    userAddress, cardImageUrls, rent,
                    deposit, contractType, payMonths,
                    beginDate, endDate, gson.toJson(bills), payMode, advanceDays, monthlyDay,
                    vouchers, leaseImages, remarkEdit.getText().toString(), billStart);
        } else {
            HttpRequest.submitPlatformSign(this, new OnDataCallback() {
                @Override
                public void onSuccess(String data) {
                    loadingDialog.dismiss();
                    showToast("签约成功");
                    setResult(RESULT_OK, new Intent().putExtra("orderid", orderId));
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    showToast("请检查网络状态");
                    loadingDialog.dismiss();
                }
            }, orderId, houseId, userName, userPhone, userSex, cardType, cardCode, userState,
                    userAddress, cardImageUrls, rent,
                    deposit, contractType, payMonths,
                    beginDate, endDate, gson.toJson(bills), payMode, advanceDays, monthlyDay, vouchers,
                    leaseImages, remarkEdit.getText().toString(), billStart);
        }

    }

    /**
     * Builds the two image grids on photoList and contractList, with four columns and 20-unit
     * spacing. Vertical scrolling is turned off, so the grids do not scroll on their own.
     */
    private void initPhotoViews() {

        photoList = new ArrayList<>();
        contractList = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, photoList);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        photoRecyclerView.setAdapter(photoAdapter);


        contractAdapter = new ContractPhotoAdapter(this, contractList);
        contractRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        contractRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 20, 0));
        contractRecyclerView.setAdapter(contractAdapter);


        // Item clicks in the grids are handled by the callback classes, each constructed with this
        // activity.
        photoAdapter.setListener(new SignPhotoCallback(this));

        contractAdapter.setListener(new SignContractPhotoCallback(this));
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector(List<LocalMedia> mediaList, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .imageSpanCount(4)// 每行显示个数 int
                .maxSelectNum(9)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(FileUtils.getImageDir())// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .selectionMedia(mediaList)
                .compressSavePath(FileUtils.getImageDir())
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .forResult(requestCode);
    }

    /**
     * 上传证件照片
     */
    private void uploadCardImageFile() {
        // Card images upload one at a time, with cardIndex as the cursor. Their urls are joined
        // with commas in uploadedCards, and cardImageUrls is set only after the last one succeeds. A
        // failure stops the chain and leaves cardImageUrls unset. No loading dialog is shown for
        // these uploads.
        String path = cardImages.get(cardIndex).isCompressed() ? cardImages.get(cardIndex).getCompressPath()
                : cardImages.get(cardIndex).getPath();

        String realPath = path;
        if (path.contains("content://")) {
            Uri contentUri = Uri.parse(path);
            realPath = UriUtils.getRealPath(contentUri, this);
        }
        File file = new File(realPath);
        HttpRequest.uploadImage(this, file, new OnDataCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    int state = json.get("state").getAsInt();
                    // Only a "state" of 1 counts as success. Any other state, a missing field or
                    // unparsable JSON ends the chain with a toast, and cardImageUrls stays null.
                    if (state == 1) {
                        if (uploadedCards.equals("")) {
                            uploadedCards += json.get("url").getAsString();
                        } else {
                            uploadedCards += ("," + json.get("url").getAsString());
                        }
                        // With three images, the first url is stored bare and the next two each
                        // after a comma, giving "u1,u2,u3". After the third success cardIndex is
                        // 3, so cardImageUrls is set.
                        cardIndex++;
                        if (cardIndex < cardImages.size()) {
                            uploadCardImageFile();
                        } else {
                            cardImageUrls = uploadedCards;
                        }
                    } else {
                        showToast("图片上传失败");
                    }
                } catch (Exception e) {
                    showToast("图片上传失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast("请检查网络状态");
            }
        });
    }


    /**
     * 上传合同文件
     */
    private void uploadContractImageFile() {
        // Starts at contractIndex, which submit resets to 0. The caller guarantees contractList is
        // not empty.
        String path = contractList.get(contractIndex).isCompressed() ? contractList.get(contractIndex).getCompressPath()
                : contractList.get(contractIndex).getPath();

        String realPath = path;
        if (path.contains("content://")) {
            Uri contentUri = Uri.parse(path);
            realPath = UriUtils.getRealPath(contentUri, this);
        }
        File file = new File(realPath);
        HttpRequest.uploadImage(this, file, new OnDataCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    int state = json.get("state").getAsInt();
                    // Success again requires a "state" of 1. The url is appended to
                    // uploadedContracts in the same comma-joined form as the card urls.
                    if (state == 1) {
                        if (uploadedContracts.equals("")) {
                            uploadedContracts += json.get("url").getAsString();
                        } else {
                            uploadedContracts += ("," + json.get("url").getAsString());
                        }
                        contractIndex++;
                        // Recursion continues from the callback, so the uploads run strictly one
                        // after another, in list order.
                        if (contractIndex < contractList.size()) {
                            uploadContractImageFile();
                        } else {
                            // The photo urls are sent as vouchers and the contract urls as leaseImages.
                            // Both are set only here, after every photo and contract upload has
                            // succeeded.
                            vouchers = uploadedPhotos;
                            leaseImages = uploadedContracts;
                            submitContractData();
                        }
                    } else {
                        // Dismissing the dialog here and in the other failure branches ends the
                        // submit attempt. vouchers and leaseImages keep whatever they held before.
                        showToast("图片上传失败");
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    showToast("图片上传失败");
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast("请检查网络状态");
                loadingDialog.dismiss();
            }
        });

    }


    /**
     * Uploads photoList one file at a time, with photoIndex as the cursor. Each success appends
     * the returned url to uploadedPhotos, comma separated. The contract upload chain starts only after
     * the last photo. Any failure stops the chain and dismisses the dialog, so nothing is
     * submitted.
     */
    private void uploadPhotoImageFile() {
        String path = photoList.get(photoIndex).isCompressed() ? photoList.get(photoIndex).getCompressPath()
                : photoList.get(photoIndex).getPath();

        String realPath = path;
        if (path.contains("content://")) {
            Uri contentUri = Uri.parse(path);
            realPath = UriUtils.getRealPath(contentUri, this);
        }
        File file = new File(realPath);
        HttpRequest.uploadImage(this, file, new OnDataCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    int state = json.get("state").getAsInt();
                    // Success again requires a "state" of 1 before the url is appended.
                    if (state == 1) {
                        if (uploadedPhotos.equals("")) {
                            uploadedPhotos += json.get("url").getAsString();
                        } else {
                            uploadedPhotos += ("," + json.get("url").getAsString());
                        }
                        photoIndex++;
                        if (photoIndex < photoList.size()) {
                            uploadPhotoImageFile();
                        } else {
                            // The handover to the contract chain leaves uploadedPhotos as it is;
                            // it is copied into vouchers only after the contracts finish.
                            uploadContractImageFile();
                        }
                    } else {
                        showToast("图片上传失败");
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    showToast("图片上传失败");
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast("请检查网络状态");
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 显示账单类型选择框
     */
    private void showBillTypePicker() {
        // Two-level picker over billTypes and their subordinate names. Only two levels are set, so
        // options1 picks the type and options2 its subordinate.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                billTv.setText(billTypeSubs.get(options1).get(options2));
                billTv.setTag("true");
                // The id is read from types at the same two indices. This relies on loadTypes
                // having built billTypeSubs from types in the same order.
                billIdView.setText(String.valueOf(types.get(options1).getSubordinate().get(options2).getId()));
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("账单类型")
                .setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#CCCCCC")).setTitleBgColor(Color.parseColor("#FFFFFF")).setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#FEB727")).setCancelColor(Color.parseColor("#333333"))
                .setOutSideCancelable(false).isRestoreItem(true)
                .build();

        // Called only after onClick has checked that billTypes is not null.
        optionsPickerView.setPicker(billTypes, billTypeSubs);
        optionsPickerView.show();
    }


    /**
     * 检查账单输入
     */
    private boolean validateBillItems() {

        // Checks only the last row in addLayout. It is called only when at least one row exists,
        // since getChildAt(count - 1) gives null on an empty container.
        boolean rowValid = true;
        int count = addLayout.getChildCount();
        View view = addLayout.getChildAt(count - 1);
        TextView billTypeView = view.findViewById(R.id.sign_billtv);
        AmountEditText moneyEdit = view.findViewById(R.id.sign_billmoney_edit);

        String moneyStr = moneyEdit.getText().toString();

        // The checks run in order: type, then empty amount, then amount format. Only the first
        // failure is reported.
        if (billTypeView.getTag().equals("false")) {
            showToast("选择账单类型");
            rowValid = false;
        } else if (TextUtils.isEmpty(moneyStr)) {
            showToast("输入费用金额");
            rowValid = false;
        } else if (!AmountUtils.isValidAmount(moneyStr)) {
            showToast("输入金额不符合规则");
            rowValid = false;
        }
        return rowValid;
    }


    /**
     * 加载账单类型
     */
    private void loadTypes() {
        // Requests the bill types once, when the screen starts. The parsed result fills types,
        // billTypes and billTypeSubs.
        HttpRequest.getBillTypes(this, new OnDataCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    int state = json.get("state").getAsInt();
                    // Lists are built only for a "state" of 1. Any other state or a network
                    // failure leaves billTypes as it was, null on the first load.
                    if (state == 1) {
                        JsonArray bilArr = json.get("values").getAsJsonArray();
                        Gson g = new Gson();
                        List<TypeBean> list = g.fromJson(bilArr, new TypeToken<List<TypeBean>>() {
                        }.getType());
                        // The new items are appended rather than replacing the old ones, and the
                        // parallel name lists below are rebuilt from the whole of types.
                        types.addAll(list);


                        billTypes = new ArrayList<>();

                        billTypeSubs = new ArrayList<>();
                        // Example: types [A with subs a1 and a2, B with sub b1] give billTypes [A,
                        // B] and billTypeSubs [[a1, a2], [b1]].
                        for (TypeBean bill : types) {
                            List<String> subs = new ArrayList<>();

                            billTypes.add(bill.getSys_name());

                            for (int j = 0; j < bill.getSubordinate().size(); j++) {
                                subs.add(bill.getSubordinate().get(j).getSys_name());
                            }
                            billTypeSubs.add(subs);
                        }
                    } else {
                        showToast("账单类型加载失败");
                    }
                } catch (Exception e) {
                    // Setting billTypes to null on a parse error keeps a half-built list away from
                    // the picker; the onClick guard then reports the types as not loaded.
                    billTypes = null;
                    showToast("账单类型加载失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast("请检查网络状态");
            }
        });
    }

    /**
     * 收集费用
     */
    private void collectBills() {
        // Rebuilds bills from every row in addLayout, in display order. A row without a type id or
        // an amount is skipped silently, unlike in validateBillItems, which reports the problem.
        bills.clear();
        for (int i = 0; i < addLayout.getChildCount(); i++) {
            View view = addLayout.getChildAt(i);
            TextView billTypeView = view.findViewById(R.id.sign_billtv);
            TextView billIdView = view.findViewById(R.id.sign_billid);
            AmountEditText moneyEdit = view.findViewById(R.id.sign_billmoney_edit);
            EditText remarkEdit = view.findViewById(R.id.sign_billmess_edit);

            if (TextUtils.isEmpty(billIdView.getText().toString()) ||
                    TextUtils.isEmpty(moneyEdit.getText().toString())) {
                continue;
            }

            // The id text is the one showBillTypePicker wrote; the amount comes from the row's
            // AmountEditText, and the note from its remark field, which may be empty.
            billId = Integer.parseInt(billIdView.getText().toString());
            billMoney = Float.parseFloat(moneyEdit.getText().toString());

            bills.add(new BillsBean(billId, billMoney, remarkEdit.getText().toString()));
        }
    }

    /**
     * 押金付款月数弹窗
     */
    private void showPledgePopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.cashpledge_layout, null, false);
        // The popup and its wheels are built on the first call only. Later calls show the same
        // popup, so the wheels keep their last positions.
        if (popupWindow == null) {


            cashCancelView = view.findViewById(R.id.cash_cancel_tv);
            cashOkView = view.findViewById(R.id.cash_ok_tv);
            cashWheel = view.findViewById(R.id.wheelview);
            monthWheel = view.findViewById(R.id.wheelview2);
            cashWheel.setCyclic(false);
            monthWheel.setCyclic(false);
            cashWheel.setAdapter(new ArrayWheelAdapter<>(monthOptions));
            monthWheel.setAdapter(new ArrayWheelAdapter<>(monthCounts));

            // The popup fills the width, takes a third of the screen height and is anchored to the
            // bottom of allLayout.
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getWindowManager().getDefaultDisplay().getHeight() / 3,
                    true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

            popupWindow.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
        }

        // Dims the activity window while the popup is open; the dismiss listener below restores
        // full opacity.
        setWindowAlpha(0.8f);

        // The listeners are set again on every call, replacing the earlier ones, and they read the
        // fields at the time of the click.
        cashCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        cashOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel items read "1个月" to "12个月", and the deposit wheel has "自定义" last.
                // Stripping "个月" leaves the number. contractType is the deposit's months (the
                // lease's mortgage), the zero-based wheel index plus one, so one month gives 1.
                String month = monthOptions.get(cashWheel.getCurrentItem()).replace("个月", "");
                // Picking "自定义" leaves the deposit text unchanged, since there is no "个月" to
                // strip, and gives contractType 13.
                String mon = monthCounts.get(monthWheel.getCurrentItem()).replace("个月", "");
                // monthRentText was stored by onClick just before the popup opened.
                String monthMoney = monthRentText;
                contractType = cashWheel.getCurrentItem() + 1;
                payNumView.setText(mon);
                // Example: deposit index 2, payment index 1 and rent "1500" put "2" in payNumView
                // and "3个月押金，共计2个月=1500*2+3个月押金*1500" in pledgeView.
                pledgeView.setText(month + "个月押金，共计"
                        + mon + "个月=" + monthMoney + "*" + mon + "+" +
                        month + "个月押金*" + monthMoney);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }


    /**
     * 显示租约日期弹窗
     */
    private void showDatePicker(TextView textView, String title) {

         // A new picker is built on every call. It opens at the current date, is limited to
         // minDate through maxDate and shows only year, month and day.
         pickerView = new TimePickerBuilder(SignActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                // A begin date is accepted as it is. Any other target needs compareDates to return
                // 2 or 3, meaning the chosen day is on or after the begin date. While the begin
                // view still shows its placeholder the parse fails, 0 comes back and the choice is
                // refused with the toast. Picking a new begin date does not recheck an end date
                // set earlier.
                if (textView == beginDateView
                        || compareDates(beginDateView.getText().toString(), time) > 1) {
                    textView.setText(time);
                } else {
                    showToast(title + "比租约开始日期靠后");
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                 .setCancelText("取消")
                 .setSubmitText("确定")
                 .setTitleText(title)
                 .setOutSideCancelable(false)
                 .isCyclic(false)
                 .setContentTextSize(15)
                 .setSubCalSize(15)
                 .setTitleSize(15)
                 .setLineSpacingMultiplier(2f)
                 .setDividerColor(Color.parseColor("#CCCCCC"))
                 .setDate(nowCalendar)
                 .setRangDate(minDate, maxDate)
                 .setTitleBgColor(Color.parseColor("#FFFFFF"))
                 .setTitleColor(Color.parseColor("#333333"))
                 .setSubmitColor(Color.parseColor("#FA8614"))
                 .setCancelColor(Color.parseColor("#333333"))
                 .isCenterLabel(false)
                 .setLabel("年", "月", "日", "时", "分", "秒")
                 .isDialog(false).build();
        pickerView.show();
    }


    /**
     * 日期比较大小
     *
     * @param date1 yyyy-MM-dd
     * @param date2 yyyy-MM-dd
     * @return 1：date1 晚于 date2，2：相等，3：date1 早于 date2，解析失败为 0
     */
    public static int compareDates(String date1, String date2) {
        // A new SimpleDateFormat is made on each call, and the two dates are compared by their
        // millisecond values. For example, ("2021-05-01", "2021-06-01") gives 3. Any parse
        // failure, placeholder text included, leaves the result at 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int result = 0;
        try {
            java.util.Date d1 = df.parse(date1);

            java.util.Date d2 = df.parse(date2);
            if (d2.getTime() < d1.getTime()) {
                result = 1; // " first param > seconed param "
            } else if (d2.getTime() == d1.getTime()) {
                result = 2; // a == b
            } else if (d2.getTime() > d1.getTime()) {
                result = 3; // "first param < seconed param"
            }
        } catch (Exception e) {
        }
        return result;
    }


    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the activity's own window, so 0.8 fades the whole screen behind the
        // popup and 1.0 restores it. FLAG_DIM_BEHIND is added on each call and is not cleared
        // here.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Null until the first submit creates the dialog.
     */
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Stays 0 until the deposit popup is confirmed; after that it is the deposit wheel index plus
     * one.
     */
    public int getContractType() {
        return contractType;
    }

    /**
     * Replaces the names that the picker and the onClick guard read. setBillTypeSubs must keep the
     * same order and length as this list, or showBillTypePicker reads the wrong entry or goes past
     * the end.
     */
    public void setBillTypes(List<String> billTypes) {
        this.billTypes = billTypes;
    }

    public void setBillTypeSubs(List<List<String>> billTypeSubs) {
        this.billTypeSubs = billTypeSubs;
    }

    /**
     * Static accessors take the activity as an argument and return its live field objects, so
     * changes made through them reach the screen.
     */
    public static LinearLayout getAddLayout(SignActivity activity) {
        return activity.addLayout;
    }

    public static TextView getBeginDateView(SignActivity activity) {
        return activity.beginDateView;
    }

    public static TextView getEndDateView(SignActivity activity) {
        return activity.endDateView;
    }

    /**
     * Returns whichever row the field currently points to; the target changes as rows are added or
     * tapped.
     */
    public static TextView getBillTv(SignActivity activity) {
        return activity.billTv;
    }

    public static TextView getBillIdView(SignActivity activity) {
        return activity.billIdView;
    }

    public static List<TypeBean> getTypes(SignActivity activity) {
        return activity.types;
    }

    public static List<String> getBillTypes(SignActivity activity) {
        return activity.billTypes;
    }

    public static List<List<String>> getBillTypeSubs(SignActivity activity) {
        return activity.billTypeSubs;
    }

    /**
     * Null until the deposit popup is first shown, and so are the two wheels below.
     */
    public static PopupWindow getPopupWindow(SignActivity activity) {
        return activity.popupWindow;
    }

    public static WheelView getCashWheel(SignActivity activity) {
        return activity.cashWheel;
    }

    public static WheelView getMonthWheel(SignActivity activity) {
        return activity.monthWheel;
    }

    public static TextView getPledgeView(SignActivity activity) {
        return activity.pledgeView;
    }

    public static TextView getPayNumView(SignActivity activity) {
        return activity.payNumView;
    }

    public static AmountEditText getDepositEdit(SignActivity activity) {
        return activity.depositEdit;
    }

    public static String getMonthRentText(SignActivity activity) {
        return activity.monthRentText;
    }

    /**
     * Each static setter here stores the value and returns it unchanged.
     */
    public static int setContractType(SignActivity activity, int contractType) {
        activity.contractType = contractType;
        return contractType;
    }

    public static boolean setSubmitting(SignActivity activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    public static SerchTimeAdapter getTimeAdapter(SignActivity activity) {
        return activity.timeAdapter;
    }

    public static List<LocalMedia> getPhotoList(SignActivity activity) {
        return activity.photoList;
    }

    public static PhotoAdapter getPhotoAdapter(SignActivity activity) {
        return activity.photoAdapter;
    }

    public static List<LocalMedia> getContractList(SignActivity activity) {
        return activity.contractList;
    }

    public static ContractPhotoAdapter getContractAdapter(SignActivity activity) {
        return activity.contractAdapter;
    }

    public static List<LocalMedia> getCardImages(SignActivity activity) {
        return activity.cardImages;
    }

    public static int getCardIndex(SignActivity activity) {
        return activity.cardIndex;
    }

    public static int getPhotoIndex(SignActivity activity) {
        return activity.photoIndex;
    }

    public static String getUploadedCards(SignActivity activity) {
        return activity.uploadedCards;
    }

    /**
     * Reset this to "" before restarting the card chain; otherwise the next url is appended after
     * a comma to the old contents.
     */
    public static String setUploadedCards(SignActivity activity, String uploadedCards) {
        activity.uploadedCards = uploadedCards;
        return uploadedCards;
    }

    public static String getUploadedPhotos(SignActivity activity) {
        return activity.uploadedPhotos;
    }

    public static String setUploadedPhotos(SignActivity activity, String uploadedPhotos) {
        activity.uploadedPhotos = uploadedPhotos;
        return uploadedPhotos;
    }

    /**
     * A non-null value lets submit pass its card upload check.
     */
    public static String setCardImageUrls(SignActivity activity, String cardImageUrls) {
        activity.cardImageUrls = cardImageUrls;
        return cardImageUrls;
    }

    public static String setVouchers(SignActivity activity, String vouchers) {
        activity.vouchers = vouchers;
        return vouchers;
    }

    /**
     * Moves on to the next card photo.
     */
    public static void nextCardIndex(SignActivity activity) {
        // The upload methods read the image at the current index, so advancing without uploading
        // skips an image.
        activity.cardIndex++;
    }

    /**
     * Moves on to the next photo.
     */
    public static void nextPhotoIndex(SignActivity activity) {
        activity.photoIndex++;
    }

    /**
     * Starts or continues the card chain at the current cardIndex, which must be within
     * cardImages.
     */
    public static void uploadCardImage(SignActivity activity) {
        activity.uploadCardImageFile();
    }

    /**
     * Continues the photo chain at photoIndex. The loading dialog must already exist, since the
     * failure branches dismiss it.
     */
    public static void uploadPhotoImage(SignActivity activity) {
        activity.uploadPhotoImageFile();
    }

    /**
     * Continues the contract chain, which ends by submitting once contractIndex reaches the end of
     * contractList.
     */
    public static void uploadContractImage(SignActivity activity) {
        activity.uploadContractImageFile();
    }

    /**
     * Static bridge to the private picker call. Pass 1000 or 2000 as requestCode so that
     * onActivityResult fills the matching list.
     */
    public static void openPictureSelector(SignActivity activity, List<LocalMedia> mediaList, int requestCode) {
        activity.openPictureSelector(mediaList, requestCode);
    }
}
