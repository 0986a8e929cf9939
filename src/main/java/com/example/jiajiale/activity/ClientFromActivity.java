/*
 * Lets the user pick where a client came from. Two groups, online and offline platforms, each with
 * a fixed list of names, are shown in an ExpandableListView. Child clicks go to
 * ClientFromChildClickListener with the same nested list. Tapping the "other" row returns
 * "fromtype" set to "其他" with RESULT_OK and closes the screen.
 */
package com.example.jiajiale.activity;

import app.adapter.listeners.ExpandableGroupAdapter;
import app.callback.ClientFromChildClickListener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientFromActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public ExpandableListView expandableList;
    @Override
    public void initView() {
        LinearLayout linearLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        expandableList = findViewById(R.id.exListView);
        RelativeLayout layout = findViewById(R.id.from_othre);
        layout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText("客户来源");
        List<String> gList = new ArrayList<>();
        gList.add("线上平台");
        gList.add("线下平台");
        List<String> upList = new ArrayList<>();
        upList.add("58同城");
        upList.add("闲鱼");
        upList.add("贝壳");
        upList.add("安居客");
        upList.add("蘑菇租房");
        upList.add("赶集网");
        List<String> downList = new ArrayList<>();
        downList.add("租客介绍");
        downList.add("中介介绍");
        downList.add("传单宣传");
        // cList order must match gList: index 0 holds the first group's children, index 1 the
        // second's.
        List<List<String>> cList = new ArrayList<>();
        cList.add(upList);
        cList.add(downList);
        ExpandableGroupAdapter gAdapter = new ExpandableGroupAdapter(this,gList,cList);
        expandableList.setAdapter(gAdapter);
        // The listener gets the same cList the adapter shows, so a group and child position pair
        // maps to the name displayed.
        expandableList.setOnChildClickListener(new ClientFromChildClickListener(this,cList));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_from;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.from_othre:
                Intent intent = new Intent();
                intent.putExtra("fromtype","其他");
                // The result is set before finish so the calling activity receives it.
                this.setResult(Activity.RESULT_OK,intent);
                this.finish();
                break;
        }
    }
}
