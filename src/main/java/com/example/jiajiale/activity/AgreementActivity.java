/*
 * Shows either the registration or the privacy agreement in a WebView, chosen by the boolean extra
 * "isreset", where true gives the registration page. The WebView is built in code, added to
 * fl_agreement, and then paused, resumed and destroyed along with the activity.
 */
package com.example.jiajiale.activity;

import app.callback.AgreementCloseListener;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    public TextView titleText;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        FrameLayout flAgreement = findViewById(R.id.fl_agreement);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, so the view is not bound to
        // this activity's context.
        webView = new WebView(getApplicationContext());

        webView.setLayoutParams(params);
        flAgreement.addView(webView);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript runs on the loaded pages, while single-column layout and overview mode fit
        // the page to the screen width.
        settings.setJavaScriptEnabled(true);

        back.setOnClickListener(new AgreementCloseListener(this));
    }

    @Override
    public void initData() {
        boolean isreset = getIntent().getBooleanExtra("isreset", false);

        if (isreset){
            titleText.setText("用户注册协议");
            webView.loadUrl("http://file.homeapp.example/public/brace/html/registration.html");
        }else {
            titleText.setText("用户隐私协议");
            webView.loadUrl("http://file.homeapp.example/public/brace/html/privacy.html");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        webView.onPause();
        // pauseTimers acts on every WebView in the process, not only this one; the resumeTimers
        // call in onResume undoes it.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onDestroy() {
        //释放WebView资源
        if (webView != null){
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.stopLoading();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
