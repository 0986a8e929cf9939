/*
 * Lets the user edit their nickname, prefilled from MyApplition.userBean, and sends it through
 * ApiClient.updateNickname only when it is 2 to 8 characters long. UpdateNameCallback is given the
 * new name and handles the reply.
 */
package com.example.jiajiale.activity;

import app.callback.UpdateNameCallback;
import app.network.api.ApiClient;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.UserBean;

public class UpdataNameActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public EditText nameEdit;

    @Override
    public void initView() {
        nameEdit = findViewById(R.id.update_edit);
        TextView success = findViewById(R.id.updata_success);
        LinearLayout back = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        ImageView clear = findViewById(R.id.updata_clear);
        success.setOnClickListener(this);
        back.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText("修改昵称");
        UserBean model = MyApplition.userBean;
        // With no cached user, the field starts empty.
        if (model != null) {
            nameEdit.setText(model.getNickname());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updata_success:
                //拿到EditText中的string
                String nicknames = nameEdit.getText().toString();
                // Empty text gets its own prompt. Otherwise the field's text must be 2 to 8
                // characters inclusive: "ab" is sent, while one character or nine characters get
                // the length message.
                if (TextUtils.isEmpty(nicknames)) {
                    showToast("请输入昵称");
                } else if (nameEdit.length() >= 2 && nameEdit.length() <= 8) {
                    //调用修改昵称的接口
                    ApiClient.updateNickname(this, new UpdateNameCallback(UpdataNameActivity.this, UpdataNameActivity.this, nicknames), nicknames);
                } else {
                    showToast("昵称长度不符合");
                }
                break;
            //清除
            case R.id.updata_clear:
                // Only empties the field; nothing is sent.
                nameEdit.getText().clear();
                break;
        }
    }
}
