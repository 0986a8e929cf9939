/*
 * Sets or changes the wallet payment password. initData shows the set-password form, or the
 * "already set" panel when the user's wallet_pass_status is 1. From that panel, the forget option
 * returns to the set form, and the update option opens a form for the old and new passwords.
 * isUpdatingPassword, switched by those two options, decides what the confirm button sends:
 * setPayPassword with the new password and an SMS code, or changePayPassword with the old and new
 * passwords. Requesting a code first checks the two new-password fields, then sends the SMS and
 * starts a 60-second timer that onDestroy cancels.
 */
package com.example.jiajiale.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.PayPasswordCallback;
import app.callback.PayPasswordChangeCallback;
import app.callback.PayPasswordCountdownTimer;
import app.callback.WalletPasswordSetCallback;
import app.network.api.ApiClient;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/***
 * 支付密码页
 */
public class PayPasswordActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout passOneLayout, passTwoLayout,updatePassLayout;
    public RelativeLayout forgetPassLayout;
    public TextView phoneTextView;
    public TextView paySuccessButton;
    public TextView getCodeButton;
    public TextView titleView, topTitleView;
    public EditText paypassOneInput, paypassTwoInput, paypassCodeInput;
    public EditText updatePassOneInput, updatePassTwoInput, updatePassThreeInput;

    /**
     * False sends the confirm button to setPayPassword, true sends it to changePayPassword; in
     * this class only the forget and update buttons switch it.
     */
    public boolean isUpdatingPassword = false;
    
    // 工具方法：手机号脱敏
    public static String maskPhone(String phone) {
        // Keeps the first 3 and last 4 digits of each run of 11 digits: "12345678901" becomes
        // "123****8901". Text without such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
    
    @Override
    public void initView() {
        paypassOneInput = findViewById(R.id.paypass_one);
        paypassTwoInput = findViewById(R.id.paypass_two);
        paypassCodeInput = findViewById(R.id.paypass_code);
        getCodeButton = findViewById(R.id.pass_getcode);
        phoneTextView = findViewById(R.id.setpass_phone);
        paySuccessButton = findViewById(R.id.paypass_success);
        forgetPassLayout = findViewById(R.id.pass_forget);
        LinearLayout backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        passOneLayout = findViewById(R.id.pass_onelayout);
        passTwoLayout = findViewById(R.id.pass_twolayout);
        topTitleView = findViewById(R.id.toptitle);
        updatePassLayout = findViewById(R.id.updata_layout);

        RelativeLayout updatePassButton = findViewById(R.id.updata_pass);
        updatePassOneInput = findViewById(R.id.updatepass_one);
        updatePassTwoInput = findViewById(R.id.updatepass_two);
        updatePassThreeInput = findViewById(R.id.updatepass_three);

        getCodeButton.setOnClickListener(this);
        paySuccessButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        forgetPassLayout.setOnClickListener(this);
        updatePassButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText("支付密码");
        // Status 1 hides the set form and its confirm button; any other value leaves the layout's
        // default views.
        if(MyApplition.userBean.getWallet_pass_status() == 1){
            passTwoLayout.setVisibility(View.VISIBLE);
            passOneLayout.setVisibility(View.GONE);
            paySuccessButton.setVisibility(View.GONE);
            topTitleView.setText("密码已设置");
        }
        phoneTextView.setText("验证码将发送至" + maskPhone(MyApplition.userBean.getPhone()));
    }

    /***
     * 获取验证码的倒计时
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pass_forget:
                // Returns to the set form. Clearing the flag makes the confirm button set a
                // password rather than change it.
                passTwoLayout.setVisibility(View.GONE);
                passOneLayout.setVisibility(View.VISIBLE);
                paySuccessButton.setVisibility(View.VISIBLE);
                topTitleView.setText("设置密码");
                isUpdatingPassword = false;
                break;
            case R.id.pass_getcode: {
                String passOneText = paypassOneInput.getText().toString();
                String passTwoText = paypassTwoInput.getText().toString();
                // The code is requested only when both new-password fields are filled and equal,
                // so a mistyped pair never triggers an SMS.
                if(TextUtils.isEmpty(passOneText) || TextUtils.isEmpty(passTwoText)){
                    showToast("两次密码不可为空");
                }
                else if (!passOneText.equals(passTwoText)) {
                    showToast("两次密码不一致");
                } else {
                    // 获取验证码
                    ApiClient.sendSmsCode(PayPasswordActivity.this, new PayPasswordCallback(this), MyApplition.userBean.getPhone());
                    // Runs 60000 ms in total with a tick every 1000 ms. The button is made
                    // unclickable meanwhile, and getPassCodeButton lets outside code reach it.
                    countDownTimer = new PayPasswordCountdownTimer(this, 60000, 1000);
                    countDownTimer.start();
                    getCodeButton.setClickable(false);
                }
                break;
            }
            case R.id.paypass_success:
                // Both branches check that every field is filled before comparing the two new
                // passwords. Only the first new password is sent, never its repeat.
                if(isUpdatingPassword){
                    String passOldTextInput = updatePassOneInput.getText().toString();
                    String passNewTextInput = updatePassTwoInput.getText().toString();
                    String passRepeatInput = updatePassThreeInput.getText().toString();
                    if(TextUtils.isEmpty(passOldTextInput) ||TextUtils.isEmpty(passNewTextInput) || TextUtils.isEmpty(passRepeatInput)){
                        showToast("请输入完整信息");
                    }
                    else if (passNewTextInput.equals(passRepeatInput)) {
                        ApiClient.changePayPassword(PayPasswordActivity.this,new PayPasswordChangeCallback(PayPasswordActivity.this,this),passOldTextInput,passNewTextInput);
                    } else {
                        showToast("两次新密码不一致");
                    }
                }else{
                    String passOneText = paypassOneInput.getText().toString();
                    String passTwoText = paypassTwoInput.getText().toString();
                    String passCodeText = paypassCodeInput.getText().toString();
                    if(TextUtils.isEmpty(passOneText) ||TextUtils.isEmpty(passTwoText) || TextUtils.isEmpty(passCodeText)){
                        showToast("请输入完整信息");
                    }
                    else if (passOneText.equals(passTwoText)) {
                        // Sends the first password with the SMS code; the code is checked here
                        // only for being non-empty.
                        ApiClient.setPayPassword(PayPasswordActivity.this, new WalletPasswordSetCallback(PayPasswordActivity.this, this), passOneText, passCodeText);
                    } else {
                        showToast("两次密码不一致");
                    }
                }

                break;
            case R.id.updata_pass:
                topTitleView.setText("更改密码");
                // Shows only the change form and the confirm button, hiding both other panels.
                isUpdatingPassword = true;
                passOneLayout.setVisibility(View.GONE);
                passTwoLayout.setVisibility(View.GONE);
                updatePassLayout.setVisibility(View.VISIBLE);
                paySuccessButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static TextView getPassCodeButton(PayPasswordActivity activity) {
        return activity.getCodeButton;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
