/*
 * Stores fetched user data both as the application-wide user and in saved preferences under
 * "usermessage"; failures show the server message as a short toast.
 */
package app.main;

import app.network.api.ResultCallback;
import app.main.core.util.SpUtils;

import android.widget.Toast;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.bean.UserBean;

public class UserInfoCallback extends ResultCallback<UserBean> {
  public final MainActivity activity;

  public UserInfoCallback(MainActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onSuccess(UserBean data) {
    MyApplition.userBean = data;
    SpUtils.saveObject(activity, data, "usermessage");
  }

  @Override
  public void onError(Throwable e, String msg) {
    // The toast uses the application context rather than the activity.
    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
  }
}
