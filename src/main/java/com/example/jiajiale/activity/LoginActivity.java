/*
 * Drives the login screen, which accepts either a phone number with a password or a phone number
 * with an SMS code. initView finds the widgets and routes all their clicks to onClick, and
 * initData attaches a LoginInputWatcher to the password field. onClick branches on the clicked
 * view id. The login button reads the inputs, checks them against the current codeMode and passes
 * them to ApiClient with a callback object built with this activity. The switch link flips
 * codeMode and which input layout is visible. Sending a code starts a timer held in
 * countDownTimer, which onDestroy cancels.
 */
package com.example.jiajiale.activity;

import app.callback.LoginCountDownTimer;
import app.callback.LoginErrorCallback;
import app.callback.LoginInputWatcher;
import app.callback.LoginByCodeCallback;
import app.callback.LoginByPasswordCallback;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public TextView registerView;
    public EditText phoneInput;
    public EditText passwordInput;
    public TextView codeLoginSwitch;
    public RelativeLayout codeLayout;
    public EditText codeInput;
    public TextView sendCodeView;
    public RelativeLayout passwordLayout;
    public TextView forgetView;
    public ImageView passwordToggleIcon;
    /**
     * False means password login. The switch link's branch in onClick changes this flag together
     * with the visibility of codeLayout and passwordLayout.
     */
    public boolean codeMode = false;
    public long lastClickTime = 0L;
    /**
     * Null until a code is first sent. Each send replaces it with a new timer, and onDestroy
     * cancels whichever one is held last.
     */
    public CountDownTimer countDownTimer;
    /**
     * Whether the password is shown as plain text; starts hidden.
     */
    public boolean passwordVisible = false;

    /**
     * Static accessor that reads the field from the given activity; the field itself is public as
     * well.
     */
    public static ImageView getPasswordToggleIcon(LoginActivity activity) {
        return activity.passwordToggleIcon;
    }

    public static TextView getSendCodeView(LoginActivity activity) {
        return activity.sendCodeView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        registerView = findViewById(R.id.establish_tv);
        phoneInput = findViewById(R.id.login_phone);
        passwordInput = findViewById(R.id.login_password);
        TextView loginView = findViewById(R.id.login_bottom);
        codeLoginSwitch = findViewById(R.id.codelogin);
        codeLayout = findViewById(R.id.login_codelayout);
        codeInput = findViewById(R.id.login_code);
        sendCodeView = findViewById(R.id.login_code_tv);
        forgetView = findViewById(R.id.login_forget);
        passwordToggleIcon = findViewById(R.id.login_passlook);
        passwordLayout = findViewById(R.id.login_passwordlayout);
        
        // 设置点击事件
        registerView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        codeLoginSwitch.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        passwordToggleIcon.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The watcher is given this activity and is attached to the password field only, not to
        // the phone or code inputs.
        LoginInputWatcher textWatcher = new LoginInputWatcher(this);
        passwordInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.establish_tv:
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                registerIntent.putExtra("typepage", true);
                startActivity(registerIntent);
                break;
            case R.id.login_bottom:
                // Phone and code are both read on every login press, even in password mode, where
                // the code value is not used.
                String phoneNumber = this.phoneInput.getText().toString();
                String codeValue = this.codeInput.getText().toString();
                // In code mode the password field is ignored, and in password mode the code field
                // is ignored. The phone check runs first, so when both fields are blank only the
                // phone message appears.
                if (this.codeMode) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast("请先输入手机号码");
                    } else if (TextUtils.isEmpty(codeValue)) {
                        showToast("请输入验证码");
                    } else {
                        // The callback is handed this activity for both of its constructor
                        // arguments.
                        ApiClient.loginByCode(this, new LoginByCodeCallback(this, this), phoneNumber, codeValue);
                    }
                } else {
                    String passwordValue = this.passwordInput.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast("请先输入手机号码");
                    } else if (TextUtils.isEmpty(passwordValue)) {
                        showToast("请输入登录密码");
                    } else {
                        ApiClient.loginByPassword(this, new LoginByPasswordCallback(this, this), phoneNumber, passwordValue);
                    }
                }
                break;
            case R.id.codelogin:
                // The label always names the other mode, the one a tap will switch to. In code
                // mode it offers password login, and the reverse in password mode.
                if (this.codeMode) {
                    this.codeLoginSwitch.setText("验证码登录");
                    this.codeLayout.setVisibility(View.GONE);
                    this.passwordLayout.setVisibility(View.VISIBLE);
                    this.codeMode = false;
                } else {
                    this.codeLoginSwitch.setText("密码登录");
                    this.codeLayout.setVisibility(View.VISIBLE);
                    this.passwordLayout.setVisibility(View.GONE);
                    this.codeMode = true;
                }
                break;
            case R.id.login_code_tv:
                String phoneValue = this.phoneInput.getText().toString();
                // An empty number and a badly formed one get different messages. The format check
                // is AmountUtils.isPhoneNumber.
                if (!TextUtils.isEmpty(phoneValue)) {
                    if (AmountUtils.isPhoneNumber(phoneValue)) {
                        ApiClient.sendSmsCode(this, new LoginErrorCallback(this), phoneValue);
                        // The timer is built with 60000 and 1000 milliseconds and starts as soon
                        // as the request is issued, without waiting for its result. The send view
                        // then stops taking clicks, and nothing in this class makes it clickable
                        // again; outside code can reach it through getSendCodeView.
                        this.countDownTimer = new LoginCountDownTimer(this, 60000L, 1000L);
                        this.countDownTimer.start();
                        this.sendCodeView.setClickable(false);
                    } else {
                        showToast("请检查手机号是否正确");
                    }
                } else {
                    showToast("请先输入手机号");
                }
                break;
            case R.id.login_forget:
                Intent forgetIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                forgetIntent.putExtra("typepage", false);
                startActivity(forgetIntent);
                break;
            case R.id.login_passlook:
                // Both branches swap the transformation method and icon, then set the selection to
                // the text length so the cursor sits after the last character.
                if (this.passwordVisible) {
                    this.passwordVisible = false;
                    this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.passwordToggleIcon.setImageResource(R.drawable.password_pre);
                    int position = this.passwordInput.getText().length();
                    this.passwordInput.setSelection(position);
                } else {
                    this.passwordVisible = true;
                    // HideReturnsTransformationMethod shows the typed characters as they are.
                    this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.passwordToggleIcon.setImageResource(R.drawable.password_nor);
                    int position = this.passwordInput.getText().length();
                    this.passwordInput.setSelection(position);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever sent, so no timer exists.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
