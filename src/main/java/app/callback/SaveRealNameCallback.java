/*
 * Handles the reply to saving real-name data: on success it copies the name, sex, ID number and
 * three photos into the application-wide cached user, sets the user's person status to 1 and
 * closes the screen.
 */
package app.callback;

import android.content.Context;

import app.network.api.BaseObjectCallback;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.RealNameActivity;

public class SaveRealNameCallback extends BaseObjectCallback<Object> {
  public final RealNameActivity activity;
  public final  String trueName;
  public final  String personCode;

  public SaveRealNameCallback(RealNameActivity activity, Context context, String trueName, String personCode) {
    // The context goes to BaseObjectCallback; the activity is kept separately for toasts, reading
    // the photos and finishing.
    super(context);
    this.activity=activity;
    this.trueName=trueName;
    this.personCode=personCode;
  }

  @Override
  public void onSuccess(Object data) {
    activity.showToast("保存成功");
    // The name and number are the values captured when the request was made, not read again from
    // the screen.
    MyApplition.userBean.setTruename(trueName);
    MyApplition.userBean.setPerson_sex(RealNameActivity.getPersonSex(activity));
    MyApplition.userBean.setPerson_code_num(personCode);
    MyApplition.userBean.setBackbitmap(RealNameActivity.getFrontBitmap(activity));
    MyApplition.userBean.setPositivebitmap(RealNameActivity.getBackBitmap(activity));
    MyApplition.userBean.setPersonbitmap(RealNameActivity.getPeopleBitmap(activity));
    MyApplition.userBean.setPerson_status(1);
    activity.finish();
  }

  /**
   * Failures show the message and leave the screen open and the cached user unchanged.
   */
  @Override
  public void onError(Throwable e, String msg) {
    activity.showToast(msg);
  }
}
