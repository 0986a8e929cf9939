/*
 * Completes a login made with a verification code. It shows a success toast, stores the token and
 * login flag in MyApplition.preferences, caches the UserBean under "usermessage" and in
 * MyApplition.userBean, then opens MainActivity. Errors only show the message.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.bean.UserBean;

import app.network.api.BaseObjectCallback;
import app.main.core.util.SpUtils;

public class LoginByCodeCallback extends BaseObjectCallback<UserBean> {
    public final LoginActivity activity;

    public LoginByCodeCallback(LoginActivity activity, Context context) {
        // The context goes to BaseObjectCallback, while the activity is kept for toasts and
        // navigation.
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean userBean) {
        activity.showToast("登录成功");
        // The token and login flag are saved before navigating, so SplashNavigator sends later
        // launches straight to MainActivity. The user is cached both on disk and in memory.
        MyApplition.preferences.put("token", userBean.getToken());
        MyApplition.preferences.put("logintype", true);
        SpUtils.saveObject(activity, userBean, "usermessage");
        MyApplition.userBean = userBean;
        // LoginActivity is not finished here, so it stays beneath MainActivity in the back stack.
        Intent mintent = new Intent(activity, MainActivity.class);
        activity.startActivity(mintent);
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
