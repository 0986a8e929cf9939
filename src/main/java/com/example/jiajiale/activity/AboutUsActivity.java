/*
 * Shows the about screen with a fixed version label, and lets the user go back or ask for an
 * update check, which ApiClient.checkUpdate runs with an AboutUpdateCallback bound to this
 * activity. The forcedUpdate flag starts false and is read and written only through the static
 * isForcedUpdate and setForcedUpdate, so that code outside the class can hold the activity and
 * record it.
 */
package com.example.jiajiale.activity;

import app.callback.AboutUpdateCallback;
import app.network.api.ApiClient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public TextView appCodeText;
    public TextView updateText;

    public boolean forcedUpdate = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        appCodeText = findViewById(R.id.tv_appcode_about);
        updateText = findViewById(R.id.tv_updata_about);

        back.setOnClickListener(this);
        updateText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText("关于安居小屋");

        // The version text is a literal, so changing the app's own version number does not change
        // what this screen shows.
        appCodeText.setText("版本号V1.0.0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_updata_about:
                checkUpdate();
                break;
        }
    }

    private void checkUpdate() {
        ApiClient.checkUpdate(this, new AboutUpdateCallback(this));
    }

    public static boolean isForcedUpdate(AboutUsActivity activity) {
        return activity.forcedUpdate;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setForcedUpdate(AboutUsActivity activity, boolean forcedUpdate) {
        activity.forcedUpdate = forcedUpdate;
        return forcedUpdate;
    }
}
