/*
 * Shows the user's wallet: balance figures, a list of log entries, and links to the withdrawal and
 * bill-detail screens. initData sets the title, creates an empty logs list and asks
 * ApiClient.getWallet for data, passing a MoneyLoadCallback built with this activity. The static
 * getters and setters expose the views, the list, the adapter and allMoney to code outside the
 * class. Withdrawal opens WithdrawMoneyActivity for a result with request code 1000, and a
 * RESULT_OK return reloads the wallet.
 */
package com.example.jiajiale.activity;

import app.callback.MoneyLoadCallback;
import app.network.api.ApiClient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.WalletLogAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.MoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MoneyActivity extends BaseActivity implements View.OnClickListener {
        public TextView pageTitle;
        public RecyclerView moneyRecycler;
        public ImageView withdrawIcon;
        public TextView amountAllView;
        public TextView countView;
        public TextView totalMoneyView;
        public TextView emptyView;
        /**
         * Not created in this class; it is assigned through setAdapter.
         */
        public WalletLogAdapter adapter;
        /**
         * Created empty in initData; getLogs returns it as a raw List.
         */
        public List<MoneyBean.WalletLogView_> logs;
        /**
         * Null until setAllMoney stores a value. It is passed unchanged as the "allmoney" extra
         * when withdrawal opens, so a tap before it is set sends null.
         */
        public String allMoney = null;

        /**
         * Static accessors like this one read a field from the given activity; setAllMoney and
         * setAdapter likewise store into it and return the stored value.
         */
        public static TextView getAmountAllView(MoneyActivity activity) {
                return activity.amountAllView;
        }

        public static TextView getCountView(MoneyActivity activity) {
                return activity.countView;
        }

        public static TextView getTotalMoneyView(MoneyActivity activity) {
                return activity.totalMoneyView;
        }

        public static TextView getEmptyView(MoneyActivity activity) {
                return activity.emptyView;
        }

        public static List getLogs(MoneyActivity activity) {
                return activity.logs;
        }

        public static WalletLogAdapter getAdapter(MoneyActivity activity) {
                return activity.adapter;
        }

        public static RecyclerView getMoneyRecycler(MoneyActivity activity) {
                return activity.moneyRecycler;
        }

        public static String setAllMoney(MoneyActivity activity, String allMoney) {
                activity.allMoney = allMoney;
                return allMoney;
        }

        public static WalletLogAdapter setAdapter(MoneyActivity activity, WalletLogAdapter adapter) {
                activity.adapter = adapter;
                return adapter;
        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_money;
        }

        /**
         * 加载钱包信息
         */
        private void loadWallet() {
                // Each call issues a new request. It runs once at start and again after a
                // successful return from withdrawal.
                ApiClient.getWallet(this, new MoneyLoadCallback(this));
        }

        /**
         * 初始化数据
         */
        @Override
        public void initData() {
                this.pageTitle.setText("我的钱包");
                // The list is created before the request is issued, so getLogs returns a non-null
                // list from then on.
                this.logs = new ArrayList<>();
                loadWallet();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // 1000 is the request code used when the withdrawal screen opens below. A cancel
                // or any other result leaves the shown data as it is.
                if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                        loadWallet();
                }
        }

        /**
         * 初始化控件
         */
        @Override
        public void initView() {
                LinearLayout backLayout = findViewById(R.id.back);
                this.pageTitle = findViewById(R.id.tv_title);
                this.moneyRecycler = findViewById(R.id.money_overrv);
                ImageView moreIcon = findViewById(R.id.moneylist_moreimg);
                TextView moreText = findViewById(R.id.moneylist_moretx);
                this.withdrawIcon = findViewById(R.id.money_getout);
                this.amountAllView = findViewById(R.id.money_amount_all);
                this.countView = findViewById(R.id.money_count);
                this.totalMoneyView = findViewById(R.id.money_allmoney);
                this.emptyView = findViewById(R.id.nulldata);
                backLayout.setOnClickListener(this);
                moreIcon.setOnClickListener(this);
                moreText.setOnClickListener(this);
                this.withdrawIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
                switch (view.getId()) {
                        case R.id.back:
                                finish();
                                break;
                        case R.id.money_getout:
                                Intent intent = new Intent(MoneyActivity.this, WithdrawMoneyActivity.class);
                                intent.putExtra("allmoney", this.allMoney);
                                startActivityForResult(intent, 1000);
                                break;
                        // The text and the arrow icon share one case, so either opens the
                        // bill-detail screen, which is started without expecting a result.
                        case R.id.moneylist_moretx:
                        case R.id.moneylist_moreimg:
                                startActivity(new Intent(this, MoneyMoreActivity.class));
                                break;
                }
        }
}
