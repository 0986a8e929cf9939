/*
 * Client pool menu. It titles itself from the "titlestatu" extra and has two rows, public pool and
 * group pool. Both rows open PublicClientsActivity with the same titlestatu and a different
 * "title" extra.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * 客户池
 */
public class ClientsActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public String titleStatus;
    @Override
    public void initView() {
        LinearLayout linearLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        RelativeLayout publicLayout = findViewById(R.id.client_public);
        RelativeLayout groupLayout = findViewById(R.id.client_group);
        linearLayout.setOnClickListener(this);
        publicLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleStatus = getIntent().getStringExtra("titlestatu");
        // The value "商户" gives the plain title. Any other value is appended in parentheses, e.g.
        // "X" -> "客户池(X)".
        if (titleStatus.equals("商户")){
            titleView.setText("客户池");
        }else {
            titleView.setText("客户池(" + titleStatus + ")");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clients;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.client_public:
                Intent intent = new Intent(this, PublicClientsActivity.class);
                // The received titlestatu is passed on unchanged; only the title extra tells the
                // two pools apart.
                intent.putExtra("titlestatu",titleStatus);
                intent.putExtra("title","公共客户池");
                startActivity(intent);
                break;
            case R.id.client_group:
                Intent groupIntent = new Intent(this, PublicClientsActivity.class);
                groupIntent.putExtra("titlestatu",titleStatus);
                groupIntent.putExtra("title","小组客户池");
                startActivity(groupIntent);
                break;
        }
    }
}
