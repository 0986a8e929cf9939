/*
 * Screen serving both account registration and password reset, chosen by the boolean "typepage"
 * extra read into isRegister. Both modes share the phone, SMS code and two password fields, and
 * registration adds a nickname and an agreement checkbox. The code button sends an SMS through
 * ApiClient and starts a 60-second SmsCountDownTimer, which onDestroy cancels. The submit button
 * validates input locally, then calls ApiClient.register or ApiClient.resetPassword with a
 * callback given this activity. Static getters expose codeButton and passLookImage to code outside
 * the class.
 */
package com.example.jiajiale.activity;

import app.callback.PassLookTextWatcher;
import app.callback.PasswordResetCallback;
import app.callback.RegisterErrorCallback;
import app.callback.RegisterSuccessCallback;
import app.callback.SmsCountDownTimer;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public TextView codeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText nameInput;

    public LinearLayout nameLayout;

    /**
     * Whether both password fields currently show plain text. It starts false (masked) and is
     * flipped by the eye icon.
     */
    public boolean passwordVisible = false;
    public ImageView passLookImage;

    public TextView registerButton;
    public CheckBox agreeCheck;

    public boolean isRegister;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Read in initView because initData's title and field visibility depend on it. A missing
        // extra means reset mode.
        isRegister = getIntent().getBooleanExtra("typepage", false);
        LinearLayout backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        codeButton = findViewById(R.id.register_code_tv);
        phoneInput = findViewById(R.id.register_phone);
        registerButton = findViewById(R.id.register_success);
        agreeCheck = findViewById(R.id.register_check);
        codeInput = findViewById(R.id.register_code);
        passwordInput = findViewById(R.id.register_password);
        confirmPasswordInput = findViewById(R.id.register_password_algin);
        nameInput = findViewById(R.id.register_name);
        nameLayout = findViewById(R.id.register_layout);
        passLookImage = findViewById(R.id.login_passlook);
        TextView resetInfo = findViewById(R.id.tv_reset_register);
        TextView privateInfo = findViewById(R.id.tv_private_register);

        backLayout.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        passLookImage.setOnClickListener(this);
        resetInfo.setOnClickListener(this);
        privateInfo.setOnClickListener(this);

    }

    @Override
    public void initData() {
        if (isRegister) {
            titleText.setText("注册账号");
            // Registration shows the nickname row. In reset mode the name is neither validated nor
            // sent.
            nameLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("修改密码");
            nameInput.setVisibility(View.GONE);


        }
        // PassLookTextWatcher receives the activity and is attached only to the first password
        // field.
        passwordInput.addTextChangedListener(new PassLookTextWatcher(this));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            //眼睛是否可见
            case R.id.login_passlook:
                // Both password fields switch together between masked and plain text, and the eye
                // drawable follows the new state.
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passLookImage.setImageResource(R.drawable.password_pre);
                    // After the transformation changes, the cursor of each field is placed at the
                    // end of its current text.
                    int index = passwordInput.getText().length();
                    passwordInput.setSelection(index);
                    int confirmIndex = confirmPasswordInput.getText().length();
                    confirmPasswordInput.setSelection(confirmIndex);

                } else {
                    passwordVisible = true;
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passLookImage.setImageResource(R.drawable.password_nor);
                    int index = passwordInput.getText().length();
                    passwordInput.setSelection(index);
                    int confirmIndex = confirmPasswordInput.getText().length();
                    confirmPasswordInput.setSelection(confirmIndex);

                }
                break;

            //获取验证码
            case R.id.register_code_tv:
                String phone = phoneInput.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // The format check comes before any request. An invalid number breaks out
                    // without sending the SMS or starting the timer.
                    boolean isMobileNO = AmountUtils.isPhoneNumber(phone);
                    if (isMobileNO == false) {
                        showToast("请检查手机号是否正确");
                        break;
                    }
                    ApiClient.sendSmsCode(this, new RegisterErrorCallback(this), phone);
                    // 60000 ms in total with 1000 ms ticks, so the countdown runs 60 one-second
                    // steps. The button is made unclickable so another code can't be requested
                    // meanwhile. The timer starts right after the request call, whatever that
                    // request's outcome.
                    countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
                    countDownTimer.start();
                    codeButton.setClickable(false);

                } else {
                    showToast("请先输入手机号");
                }
                break;

            //注册和修改密码
            case R.id.register_success:
                String name = nameInput.getText().toString();
                // Reuses the phone variable declared in the code-button case, since all cases of a
                // Java switch share one scope.
                phone = phoneInput.getText().toString();
                String code = codeInput.getText().toString();
                String password = passwordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                if (isRegister) {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                        // Checks run in order: nickname length 2 to 10 inclusive, password at
                        // least 6 characters, both passwords equal, then agreement checked. The
                        // first failure shows its toast and breaks, so only one message appears; a
                        // one-character nickname, for example, is rejected before the password is
                        // looked at.
                        if (!(nameInput.length() >= 2 && nameInput.length() <= 10)) {
                            showToast("昵称必须大2位小于10位");
                            break;
                        }
                        if (passwordInput.length() < 6) {
                            showToast("密码不可少于6位");
                            break;
                        }
                        if (!password.equals(confirmPassword)) {
                            showToast("两次密码不一致");
                            break;
                        }
                        if (agreeCheck.isChecked() == false) {
                            showToast("请先同意用户服务协议");
                            break;
                        }
                        ApiClient.register(this, new RegisterSuccessCallback(this, this), name, phone, password, code);

                    } else {
                        showToast("请输入完整信息");
                    }
                } else {
                    // Reset mode skips the nickname and agreement checks but keeps the same
                    // password length and match rules.
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                        if (passwordInput.length() < 6) {
                            showToast("密码不可少于6位");
                            break;
                        }
                        if (!password.equals(confirmPassword)) {
                            showToast("两次密码不一致");
                            break;
                        }
                        ApiClient.resetPassword(this, new PasswordResetCallback(this, this), phone, password, code);
                    } else {
                        showToast("请输入完整信息");
                    }

                }
                break;

            //协议
            case R.id.tv_reset_register:
                Intent serviceIntent=new Intent(this, AgreementActivity.class);
                // "isreset" true and false make AgreementActivity open two different agreement
                // pages; SettingActivity passes the same flag.
                serviceIntent.putExtra("isreset",true);
                startActivity(serviceIntent);
                break;

            case R.id.tv_private_register:
                Intent intent=new Intent(this, AgreementActivity.class);
                intent.putExtra("isreset",false);
                startActivity(intent);
                break;
        }
    }


    /**
     * Static accessor that hands out the code button of a given activity instance.
     */
    public static TextView getCodeButton(RegisterActivity activity) {
        return activity.codeButton;
    }

    public static ImageView getPassLookImage(RegisterActivity activity) {
        return activity.passLookImage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was requested on this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
