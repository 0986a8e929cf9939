/*
 * Checks the server's update info on the About screen and either opens an update dialog or tells
 * the user they are current. The mandatory flag is stored on the activity first and then read back
 * for the dialog, so the dialog and the activity agree on whether the update is forced.
 */
package app.callback;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.AboutUsActivity;
import com.example.jiajiale.bean.UpDataBean;

import app.network.api.ResultCallback;
import app.updater.dialog.UpdateDialog;

public class AboutUpdateCallback extends ResultCallback<UpDataBean> {
    public final AboutUsActivity activity;

    public AboutUpdateCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpDataBean upDataBean) {
        // Only a version_code above 1 opens the dialog. A value of 1 or lower goes to the "already
        // the latest version" toast below.
        if (upDataBean.getVersion_code() > 1) {
            String[] versionInfo = {upDataBean.getVersion_desc()};
            // Mandatory 0 means an optional update. Any other value, not only 1, marks it forced.
            if (upDataBean.getMandatory() == 0) {
                //非强制更新
                AboutUsActivity.setForcedUpdate(activity, false);
            } else {
                //强制更新
                AboutUsActivity.setForcedUpdate(activity, true);
            }
            // The version description becomes a one-line array for setVersionInfo. The download
            // path comes straight from the response.
            new UpdateDialog.UpdateDialogBuilder(activity)
                    .setDownloadUrl(upDataBean.getFile_path())
                    .setVersionInfo(versionInfo)
                    .setForceUpdate(AboutUsActivity.isForcedUpdate(activity))
                    .setButtonBackground(R.drawable.shape4)
                    .show();
        } else {
            activity.showToast("目前已是最新版本");
        }
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
    }
}
