/*
 * Settings screen linking to the about page and two agreement pages, with a logout entry for a
 * logged-in user. Login state lives in the static MyApplition.userBean and the "logintype"
 * preference. Logout clears both, empties the "usermessage" store through SpUtils and closes the
 * screen.
 */
package com.example.jiajiale.activity;

import app.main.core.util.SpUtils;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    public TextView titleText;
    public TextView exitText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        exitText = findViewById(R.id.login_out);
        titleText = findViewById(R.id.tv_title);
        RelativeLayout aboutSetting = findViewById(R.id.rl_message_setting);
        RelativeLayout policySetting = findViewById(R.id.rl_policy_setting);
        RelativeLayout privateSetting = findViewById(R.id.rl_privacy_setting);

        exitText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        aboutSetting.setOnClickListener(this);
        policySetting.setOnClickListener(this);
        privateSetting.setOnClickListener(this);

    }

    @Override
    public void initData() {
        titleText.setText("设置");
        // The logout entry appears only when a user is logged in, that is, when
        // MyApplition.userBean is non-null.
        if (MyApplition.userBean != null) {
            exitText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;


            case R.id.rl_message_setting:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;


            case R.id.rl_policy_setting:
                Intent policyIntent = new Intent(SettingActivity.this, AgreementActivity.class);
                // Uses the same "isreset" convention as RegisterActivity, where true and false
                // open the two different agreement pages.
                policyIntent.putExtra("isreset", true);
                this.startActivity(policyIntent);
                break;

            case R.id.rl_privacy_setting:
                Intent privacyIntent = new Intent(SettingActivity.this, AgreementActivity.class);
                privacyIntent.putExtra("isreset", false);
                this.startActivity(privacyIntent);
                break;

            case R.id.login_out:
                // The login flag is set false, then the in-memory user is dropped, then the saved
                // user data is cleared; any code reading MyApplition.userBean afterwards sees no
                // user.
                MyApplition.preferences.put("logintype", false);
                MyApplition.userBean = null;
                SpUtils.clear(this, "usermessage");
                this.finish();
                break;
        }
    }

}
