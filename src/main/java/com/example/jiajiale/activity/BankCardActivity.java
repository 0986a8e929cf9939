/*
 * Shows the user's bank card (holder name, phone, account number and bank) and lets them bind a
 * card or change a bound one. initView wires four clickable views to onClick. If the shared user
 * record reports a bound card, initData fills the fields with a masked phone and account and locks
 * them. Choosing a bank opens BankSortActivity with request code 1000, and onActivityResult stores
 * the returned name and id. The submit view either unlocks a bound card for editing or validates
 * the form and opens BankDialogFragment, whose BankCodeConfirmListener receives the entered
 * values.
 */
package com.example.jiajiale.activity;

import app.callback.BankCodeConfirmListener;
import app.main.core.util.AmountUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.dialog.BankDialogFragment;

public class BankCardActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public RelativeLayout bankNameLayout;
    public TextView bankNameView;
    public TextView successView;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText accountEdit;
    public ImageView choresIcon;
    public LinearLayout photoLayout;
    /**
     * Id of the chosen bank. It comes from the user record in initData or from the picker result,
     * stays 0 until either runs, and is -1 if the result carries no data_id.
     */
    public int bankId;
    public String bankName;
    /**
     * True once a bank is known, from the user record or the picker; submitForm refuses to
     * continue while it is false.
     */
    public boolean hasBank = false;
    /**
     * Becomes true after the first submit tap on a bound card, so the second tap submits instead
     * of unlocking again.
     */
    public boolean editing =false;
    /**
     * Static, so it holds the result of the latest maskBankAccount call across all instances.
     */
    public static String maskedAccount;
    public TextView topTextView;
    @Override
    public void initView() {
        LinearLayout linearLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        bankNameLayout = findViewById(R.id.bankname_layout);
        bankNameView = findViewById(R.id.bank_name);
        successView = findViewById(R.id.bankcard_success);
        nameEdit = findViewById(R.id.bankcard_name);
        phoneEdit = findViewById(R.id.bankcard_phone);
        accountEdit = findViewById(R.id.bankcard_code);
        choresIcon = findViewById(R.id.bank_name_chores);
        topTextView = findViewById(R.id.bank_toptv);
        photoLayout = findViewById(R.id.bankcard_photo);

        linearLayout.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        successView.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText("银行卡信息");
        // A bank_status of 1 marks a bound card. Any other value leaves the fields empty and
        // editable, with hasBank false.
        if (MyApplition.userBean.getBank_status()==1){
            topTextView.setText("已绑定");
            nameEdit.setText(MyApplition.userBean.getBank_truename());
            // Only masked text is shown here; onClick puts the full phone and account back before
            // editing, so validation sees real digits.
            String repNumber = BankCardActivity.maskPhone(MyApplition.userBean.getBank_phone());
            phoneEdit.setText(repNumber);
            bankNameView.setText(MyApplition.userBean.getBank().getName());
            String repCode = BankCardActivity.maskBankAccount(MyApplition.userBean.getBank_account());
            accountEdit.setText(repCode);
            bankNameView.setTextColor(Color.parseColor("#333333"));
            choresIcon.setVisibility(View.GONE);
            bankId = MyApplition.userBean.getBank().getId();
            bankName = MyApplition.userBean.getBank().getName();
            successView.setText("更换银行卡");
            // The fields stay disabled until the submit view is tapped, which onClick turns into
            // an edit toggle for bound cards.
            nameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            accountEdit.setEnabled(false);
            bankNameLayout.setEnabled(false);
            hasBank =true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when launching BankSortActivity in onClick. A
        // cancelled pick keeps the previous bank and hasBank value.
        if (requestCode==1000&&resultCode== Activity.RESULT_OK){
            bankName = data.getStringExtra("data_return");
            bankId = data.getIntExtra("data_id", -1);
            bankNameView.setTextColor(Color.parseColor("#333333"));
            bankNameView.setText(bankName);
            hasBank =true;
        }
    }

    /**
     * Keeps the first two and last two digits of any run of 11 digits and stars the middle seven,
     * e.g. "13812345678" -> "13*******78". A shorter number has no match and is returned
     * unchanged.
     */
    public static String maskPhone(String mobileNumber) {
        return mobileNumber.replaceAll("(\\d{2})\\d{7}(\\d{2})", "$1*******$2");
    }

    /**
     * Keeps the first and last two digits and masks the rest in spaced groups. For 16 digits,
     * "6222021234567890" -> "62** **** **** **90". For 17 digits the masked part is 13 characters.
     * Any other length uses the 19-digit pattern, so an 18-digit or shorter number is returned
     * unmasked. The result is also left in the static maskedAccount.
     */
    public static String maskBankAccount(String bankCardNumber) {
        if (bankCardNumber.length()==16) {
            maskedAccount = bankCardNumber.replaceAll("(\\d{2})\\d{12}(\\d{2})", "$1** **** **** **$2");
        } else if (bankCardNumber.length()==17){
            maskedAccount = bankCardNumber.replaceAll("(\\d{2})\\d{13}(\\d{2})", "$1** **** ***** **$2");
        }else {
            maskedAccount = bankCardNumber.replaceAll("(\\d{2})\\d{15}(\\d{2})", "$1** **** **** **** *$2");
        }
        return maskedAccount;
    }
    /**
     * 非空判断
     *
     */
    private void submitForm() {
        // Checks run in order: any empty field or no bank, then the phone format, then the card
        // number. The first failure shows its toast and stops. Only when all checks pass is the
        // dialog shown, and the listener, which gets the raw field text, is attached after show.
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = accountEdit.getText().toString();
        if (TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)||!hasBank){
            showToast("有未填信息");
        }else if (!AmountUtils.isPhoneNumber(phone)){
            showToast("手机号不正确");
        }else if (!AmountUtils.isBankCard(code)){
            showToast("请检查银行卡号");
        }else {
            BankDialogFragment bdf = new BankDialogFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            bdf.show(ft, "df");
            bdf.setListener(new BankCodeConfirmListener(this, name, phone, code));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.bankname_layout:
                Intent intent = new Intent(this,BankSortActivity.class);
                this.startActivityForResult(intent,1000);
                break;
            case R.id.bankcard_success:
                // For a bound card, the first tap enables the fields, shows the picker arrow and
                // refills phone and account with the unmasked values so the AmountUtils checks see
                // real digits; the next tap submits. For an unbound card, every tap submits.
                if (MyApplition.userBean.getBank_status()==1){
                    if(!editing){
                        nameEdit.setEnabled(true);
                        phoneEdit.setEnabled(true);
                        accountEdit.setEnabled(true);
                        bankNameLayout.setEnabled(true);
                        choresIcon.setVisibility(View.VISIBLE);
                        successView.setText("保存修改");
                        nameEdit.setFocusable(true);
                        nameEdit.setFocusableInTouchMode(true);
                        nameEdit.requestFocus();
                        // Places the cursor after the stored name, which is the text initData put
                        // in nameEdit.
                        nameEdit.setSelection(MyApplition.userBean.getBank_truename().length());
                        phoneEdit.setText(MyApplition.userBean.getBank_phone());
                        accountEdit.setText(MyApplition.userBean.getBank_account());
                        editing=true;
                    }else {
                        submitForm();
                    }
                }else {
                    submitForm();
                }
                break;
        }
    }

    /**
     * The static accessors expose the chosen bank to code outside this class.
     */
    public static String getBankName(BankCardActivity activity) {
        return activity.bankName;
    }

    public static int getBankId(BankCardActivity activity) {
        return activity.bankId;
    }
}
