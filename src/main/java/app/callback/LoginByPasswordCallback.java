/*
 * Completes a password login the same way LoginByCodeCallback completes a code login: a toast, the
 * token and login flag in preferences, the UserBean cached on disk and in memory, then
 * MainActivity. Failures arrive here through onFailure rather than onError.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import app.network.api.BaseObjectCallback;
import app.main.core.util.SpUtils;
import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.bean.UserBean;

/**
 * Handles a successful login reply carrying the UserBean.
 */
public class LoginByPasswordCallback extends BaseObjectCallback<UserBean> {
    public final LoginActivity activity;

    public LoginByPasswordCallback(LoginActivity loginActivity, Context context) {
        super(context);
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(UserBean user) {
        activity.showToast("登录成功");
        // Token, login flag, the user saved under "usermessage" and MyApplition.userBean are all
        // set before MainActivity opens; the login screen is not finished here.
        MyApplition.preferences.put("token", user.getToken());
        MyApplition.preferences.put("logintype", true);
        // Saved under the same key as the code login, so either path leaves the same stored user.
        SpUtils.saveObject(activity, user, "usermessage");
        MyApplition.userBean = user;
        Intent it_main = new Intent(activity, MainActivity.class);
        activity.startActivity(it_main);

    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        // Only the message is shown, and no saved state is touched on failure.
        activity.showToast(errorMessage);

    }
}
