/*
 * Lets the user pick a bank from a hot-bank strip and a full list sorted with PinyinComparator,
 * with a letter side bar. If SharedPreferences holds "bankmessage", both lists are read from
 * there. Otherwise ApiClient.getBankList loads them through BankSortLoadCallback, which gets this
 * activity. setupAdapters binds both lists to their views and attaches the listeners. The static
 * accessors let the callback classes read or replace allBanks, reach the adapter and list view,
 * and run setupAdapters after loading.
 */
package com.example.jiajiale.activity;

import app.callback.BankSortItemClickListener;
import app.callback.BankSortLayoutManager;
import app.callback.BankSortLoadCallback;
import app.callback.BankSortSideBarListener;
import app.callback.HotBankItemListener;
import app.main.core.model.BankBean;
import app.main.core.banksort.BankAdapter;
import app.main.core.banksort.BankDataManager;
import app.main.core.banksort.PinyinComparator;
import app.main.core.util.SpUtils;
import app.network.api.ApiClient;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.HotBankAdapter;
import com.example.jiajiale.banksort.SideBar;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.ExpandRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankSortActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public List<BankBean> hotBanks;
    public List<BankBean> allBanks;
    public ExpandRecyclerView hotBankRecycler;
    public ListView bankListView;
    public BankDataManager bankDataManager;
    public PinyinComparator pinyinComparator;
    public SideBar sideBar;
    public TextView floatingHeader;
    public BankAdapter bankAdapter;

    @Override
    public void initView() {
        bankDataManager = BankDataManager.getInstance();
        pinyinComparator = new PinyinComparator();
        LinearLayout linearLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        bankListView = findViewById(R.id.listaa);
        sideBar = findViewById(R.id.sidebar);
        floatingHeader = findViewById(R.id.floating_header);
        linearLayout.setOnClickListener(this);
        hotBanks = new ArrayList<>();
        allBanks = new ArrayList<>();
        // The hot-bank header is inflated without a parent and added as a ListView header, so it
        // scrolls with the list and takes the first position among the list's items.
        View header = LayoutInflater.from(this).inflate(R.layout.bank_top_layout,null,false);
        hotBankRecycler = header.findViewById(R.id.hotbank_rv);
        bankListView.addHeaderView(header);
    }

    @Override
    public void initData() {
        titleView.setText("选择开户行");
        // Only the "bankmessage" key is checked; under the same check the hot list is read from
        // "banktopmessage".
        if (SpUtils.contains(this,"bankmessage")){
            allBanks = (List<BankBean>) SpUtils.readObject(this,"bankmessage");
            hotBanks = (List<BankBean>) SpUtils.readObject(this,"banktopmessage");
            setupAdapters();
        }else {
            ApiClient.getBankList(this, new BankSortLoadCallback(this,this));
        }
    }


    private void setupAdapters() {
        HotBankAdapter hotBankAdapter = new HotBankAdapter(this, hotBanks);
        BankSortLayoutManager hotlayoutManager = new BankSortLayoutManager(this, this);
        hotBankRecycler.setLayoutManager(hotlayoutManager);
        hotBankRecycler.setAdapter(hotBankAdapter);
        hotBankAdapter.setItemClickListener(new HotBankItemListener(this));
        // BankAdapter receives allBanks, and the same list object is then sorted in place with
        // PinyinComparator.
        bankAdapter = new BankAdapter(this, allBanks);
        bankListView.setAdapter(bankAdapter);
        bankAdapter.notifyDataSetChanged();
        Collections.sort(allBanks, pinyinComparator);
        sideBar.setTextView(floatingHeader);//设置右方触摸监听
        // floatingHeader is handed to the side bar, and letter changes go to
        // BankSortSideBarListener, which gets this activity.
        sideBar.setOnTouchingLetterChangedListener(new BankSortSideBarListener(this));
        bankListView.setOnItemClickListener(new BankSortItemClickListener(this));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_sort;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back){
            this.finish();
        }
    }

    public static List<BankBean> getHotBanks(BankSortActivity activity) {
        return activity.hotBanks;
    }

    public static BankDataManager getBankDataManager(BankSortActivity activity) {
        return activity.bankDataManager;
    }

    public static List getAllBanks(BankSortActivity activity) {
        return activity.allBanks;
    }

    public static void callSetupAdapters(BankSortActivity activity) {
        activity.setupAdapters();
    }

    public static BankAdapter getBankAdapter(BankSortActivity activity) {
        return activity.bankAdapter;
    }

    /**
     * Replaces the allBanks reference and returns it. Adapters built later by setupAdapters use
     * the new list.
     */
    public static List setAllBanks(BankSortActivity activity,List banks) {
        return activity.allBanks = banks;
    }

    public static ListView getBankListView(BankSortActivity activity) {
        return activity.bankListView;
    }

}
