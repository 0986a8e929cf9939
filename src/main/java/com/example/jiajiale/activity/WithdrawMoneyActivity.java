/*
 * Lets the user withdraw their available balance to a bound bank card. initView wires the back
 * button, the bank row, the "all" button and the submit button to onClick. initData reads the
 * balance string from the launching intent's "allmoney" extra and attaches a WithdrawAmountWatcher
 * that receives this activity. onResume re-reads the global user bean every time the screen
 * returns, so a card bound in BankCardActivity is picked up on return. The submit branch of
 * onClick runs its checks in a fixed order before calling ApiClient.withdraw.
 */
package com.example.jiajiale.activity;

import app.callback.WithdrawAmountWatcher;
import app.callback.WithdrawRequestCallback;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.AmountEditText;

public class WithdrawMoneyActivity extends BaseActivity implements View.OnClickListener {

    public TextView tv_title, bank_name, allmoneyTV;

    public AmountEditText amountEDT;


    public String allMoney;
    /**
     * Holds the last parsed input. It is updated only when the input is non-empty; otherwise it
     * keeps its earlier value.
     */
    public float withDraweMoney;

    /**
     * Set only in onResume, so it stays false until the first onResume has run.
     */
    public boolean isBandBank = false;

    /**
     * Static accessor taking the activity instance. It returns the balance exactly as read from
     * the intent, which is null when the extra is absent.
     */
    public static String getAllMoney(WithdrawMoneyActivity activity) {
        return activity.allMoney;
    }

    public static AmountEditText getAmountEdit(WithdrawMoneyActivity activity) {
        return activity.amountEDT;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        bank_name = findViewById(R.id.bank_name);
        RelativeLayout with_draw_bank = findViewById(R.id.withdraw_tobank);
        TextView with_draw_all = findViewById(R.id.withdraw_all);
        amountEDT = findViewById(R.id.drawmoney_edit);
        TextView with_draw_out = findViewById(R.id.withdraw_out);
        allmoneyTV = findViewById(R.id.withdraw_allmoney);
        back.setOnClickListener(this);
        with_draw_bank.setOnClickListener(this);
        with_draw_all.setOnClickListener(this);
        with_draw_out.setOnClickListener(this);

    }

    @Override
    public void initData() {
        tv_title.setText("提现");
        allMoney = getIntent().getStringExtra("allmoney");
        allmoneyTV.setText("当前可用余额" + allMoney + "元");
        // The watcher is given the activity itself rather than the field values, so it can read
        // the live balance and input.
        amountEDT.addTextChangedListener(new WithdrawAmountWatcher(WithdrawMoneyActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.withdraw_all:

                // Zero is recognised only by the exact string "0.00". Any other balance is copied
                // into the input as is; a null balance empties it.
                if (allMoney != null && allMoney.equals("0.00")) {
                    showToast("您当前没有可提现金额");
                } else {
                    amountEDT.setText(allMoney);
                }
                break;
            case R.id.withdraw_out:

                //提现， 检查是否有银行卡
                String amount = amountEDT.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    // Parsing happens before the checks below. A blank input never reaches the
                    // request, because the empty check stops it.
                    withDraweMoney = Float.parseFloat(amount);
                }
                // The checks run in this order: zero balance, bound card, empty input, then
                // AmountUtils rule. For example, a "0.00" balance with no card shows only the
                // no-balance toast.
                if (allMoney != null && allMoney.equals("0.00")) {
                    showToast("您当前没有可提现金额");
                } else if (!isBandBank) {
                    showToast("请先完善银行卡信息");
                } else if (TextUtils.isEmpty(amount)) {
                    showToast("请输入提现金额");
                } else if (!AmountUtils.isValidAmount(amount)) {
                    showToast("输入金额不符合规则");
                } else {
                    // Both arguments passed to the callback constructor are this same activity
                    // instance.
                    ApiClient.withdraw(WithdrawMoneyActivity.this, new WithdrawRequestCallback(WithdrawMoneyActivity.this, this), withDraweMoney);
                }

                break;
            case R.id.withdraw_tobank:
                // Tapping the bank row opens BankCardActivity only when no card is bound; with a
                // card bound, the tap does nothing.
                if (!isBandBank) {
                    startActivity(new Intent(WithdrawMoneyActivity.this, BankCardActivity.class));
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the bank name and the last four characters of the account, e.g. "6222001234" gives
        // "1234". This needs an account of at least four characters whenever a bank is set.
        if (MyApplition.userBean.getBank() != null) {
            bank_name.setText(MyApplition.userBean.getBank().getName()
                    + "（"
                    + MyApplition.userBean.getBank_account().substring(MyApplition.userBean.getBank_account().length() - 4, MyApplition.userBean.getBank_account().length())
                    + "）"
            );
            isBandBank = true;
        } else {
            bank_name.setTextColor(Color.parseColor("#999999"));
            bank_name.setText("还没有添加银行卡? 去 完善");
            isBandBank = false;
        }

    }
}
