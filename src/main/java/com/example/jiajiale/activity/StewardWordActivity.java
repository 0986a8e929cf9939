/*
 * Workbench screen whose title and top banner depend on the "toptitle" extra, with three entries
 * that open the client, house and customer list screens. The same topTitle is forwarded as
 * "titlestatu" to each of those screens.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

public class StewardWordActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public ImageView topImage;
    /**
     * Read from the intent in initData; it must be non-null there, since equals is called on it.
     */
    public String topTitle;

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);//返回按钮
        titleText = findViewById(R.id.tv_title);//title
        RelativeLayout myclientlayout = findViewById(R.id.steward_myclient);//我的客户布局
        RelativeLayout myhomeslayout = findViewById(R.id.steward_myhomes);//我的房屋布局
        RelativeLayout steawrdlayout = findViewById(R.id.steward_client);//客户布局
        topImage = findViewById(R.id.steward_topimg);//顶部图片
        back.setOnClickListener(this);
        myclientlayout.setOnClickListener(this);
        myhomeslayout.setOnClickListener(this);
        steawrdlayout.setOnClickListener(this);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topTitle = intent.getStringExtra("toptitle");
        // Only the exact value "商户" selects the merchant title and image; any other value gets the
        // platform variants.
        if (topTitle.equals("商户")) {
            titleText.setText("管家工作台");
            topImage.setImageResource(R.drawable.workimg);
        } else {
            titleText.setText("管家工作台(平台)");
            topImage.setImageResource(R.drawable.workimgs);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_steward_word;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Each entry forwards topTitle unchanged, so the opened screen gets exactly the value
            // this screen received.
            case R.id.steward_myclient:
                Intent myclient = new Intent(this, MyClientActivity.class);
                myclient.putExtra("titlestatu", topTitle);
                startActivity(myclient);
                break;
            case R.id.steward_myhomes:
                Intent myhomes = new Intent(this, MyHomesActivity.class);
                myhomes.putExtra("titlestatu", topTitle);
                startActivity(myhomes);
                break;
            case R.id.steward_client:
                Intent steward = new Intent(this, ClientsActivity.class);
                steward.putExtra("titlestatu", topTitle);
                startActivity(steward);
                break;
        }
    }
}
