/*
 * Contact screen with a back button and three entries, each opening FillMessActivity with a
 * different "fillmess" extra naming a contact role. initView wires all four clickable views to
 * onClick, which dispatches by view id.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class RelationActivity extends BaseActivity implements View.OnClickListener {


    public TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);

        RelativeLayout ownerLayout = findViewById(R.id.relation_ownerlayout);
        RelativeLayout operatorLayout = findViewById(R.id.relation_operatorlayout);
        RelativeLayout userLayout = findViewById(R.id.relation_userlayout);

        backLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
        operatorLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

    }

    @Override
    public void initData() {
        titleText.setText("联系我们");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.relation_ownerlayout:
                // The three entries differ only in the "fillmess" string that FillMessActivity
                // receives, so one handler serves all of them.
                Intent intent = new Intent(this, FillMessActivity.class);
                intent.putExtra("fillmess", "业主");
                startActivity(intent);
                break;
            case R.id.relation_operatorlayout:
                Intent operatorIntent = new Intent(this, FillMessActivity.class);
                operatorIntent.putExtra("fillmess", "运营商");
                startActivity(operatorIntent);
                break;
            case R.id.relation_userlayout:
                Intent userIntent = new Intent(this, FillMessActivity.class);
                userIntent.putExtra("fillmess", "用户");
                startActivity(userIntent);
                break;
        }
    }


}
