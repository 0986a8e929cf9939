/*
 * Reads the role label from the "fillmess" extra and shows it as the title. On submit it checks
 * the fields and posts them through ApiClient.contactUs, with FillMessSubmitCallback handling the
 * reply. Name and phone are required; apartment, scale and remark may be empty.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.FillMessSubmitCallback;
import app.main.core.util.AmountUtils;
import app.network.api.ApiClient;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * The contact form that RelationActivity opens for an owner (业主), an operator (运营商) or a user
 * (用户): name, apartment, its size in rooms, phone and a note, sent to the back end.
 */
public class FillMessActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public EditText nameEdit, apartmentEdit, scaleEdit, phoneEdit, remarkEdit;
    /**
     * The role also decides the numeric identity sent on submit.
     */
    public String role;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_mess;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        nameEdit = findViewById(R.id.fillmess_name);
        apartmentEdit = findViewById(R.id.fillmess_apartment);
        scaleEdit = findViewById(R.id.fillmess_scale);
        phoneEdit = findViewById(R.id.fillmess_phone);
        remarkEdit = findViewById(R.id.fillmess_remark);
        TextView submit = findViewById(R.id.fillmess_submit);

        backLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // This is null when the extra is missing, which leaves the title empty and the identity at
        // 3.
        role = getIntent().getStringExtra("fillmess");
        titleText.setText(role);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Leaves the form without sending anything.
                finish();
                break;
            case R.id.fillmess_submit:
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String scale = scaleEdit.getText().toString();
                // Checks run in order: a missing name or phone is reported before a badly formed
                // phone number.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    showToast("请输入完整信息");
                } else if (!AmountUtils.isPhoneNumber(phone)) {
                    showToast("请检查手机号是否正确");
                } else {
                    // 1 owner, 2 operator, 3 user: the order RelationActivity lists them in.
                    int ident = "业主".equals(role) ? 1 : "运营商".equals(role) ? 2 : 3;
                    // Any role other than the first two, including a missing extra, counts as 3.
                    // An empty scale is sent as 0 rooms: "" gives 0 and "12" gives 12.
                    ApiClient.contactUs(this, new FillMessSubmitCallback(this, this), ident, name,
                            apartmentEdit.getText().toString(), TextUtils.isEmpty(scale) ? 0 : Integer.parseInt(scale),
                            phone, remarkEdit.getText().toString());
                }
                break;
        }
    }
}
