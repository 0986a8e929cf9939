/*
 * Shows a full-screen splash screen: onCreate applies the full-screen flags, and initView posts a
 * SplashNavigator for this activity to run after 2000 ms; initData does nothing.
 */
package com.example.jiajiale.activity;

import app.callback.SplashNavigator;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class LoadingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initData() {

    }

    /**
     * True ORs FLAG_FULLSCREEN into the window attributes and adds FLAG_LAYOUT_NO_LIMITS; false
     * clears both. Only true is used here.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void initView() {
        // The Handler is tied to the looper of the calling thread, and the delayed task holds this
        // activity until it runs, even if the screen closes sooner.
        new Handler().postDelayed(new SplashNavigator(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
    }
}
