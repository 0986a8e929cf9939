/*
 * Base class for activities. onCreate stores the activity as context, sets the content view from
 * getLayoutId, then calls initView, initViews and initData in that order, so the views exist
 * before any data code runs.
 */
package com.example.jiajiale.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every screen: sets the layout from getLayoutId, then runs initView (or initViews) and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so subclasses can use context inside initView and initData.
        context = this;
        setContentView(getLayoutId());
        initView();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    /**
     * Looks up the views; most screens override this one.
     */
    public void initView() {
    }

    /**
     * The same hook under the name two screens override.
     */
    public void initViews() {
    }

    public abstract void initData();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
