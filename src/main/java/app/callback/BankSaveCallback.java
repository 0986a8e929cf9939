/*
 * Handles the reply to a bank card save request. On success it copies the name, phone and account
 * held by its owning listener, plus the bank chosen on the bank card screen, into the shared user
 * record, then closes that screen. On failure it only shows the server message.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.BankCardActivity;
import com.example.jiajiale.bean.UserBean;

import app.network.api.BaseObjectCallback;

public class BankSaveCallback extends BaseObjectCallback<Object> {

    public final BankCodeConfirmListener owner;

    public BankSaveCallback(BankCodeConfirmListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.activity.showToast("保存成功");
        MyApplition.userBean.setBank_status(1);
        MyApplition.userBean.setBank_truename(owner.trueName);
        MyApplition.userBean.setBank_phone(owner.phone);
        // A user with no card yet may have no bank record, so one is created before its name and
        // id are set.
        if (MyApplition.userBean.getBank() == null) {
            MyApplition.userBean.setBank(new UserBean.BankBean());
        }
        MyApplition.userBean.getBank().setName(BankCardActivity.getBankName(owner.activity));
        MyApplition.userBean.getBank().setId(BankCardActivity.getBankId(owner.activity));
        MyApplition.userBean.setBank_account(owner.account);
        owner.activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        owner.activity.showToast(msg);
    }
}
