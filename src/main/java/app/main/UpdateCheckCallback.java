/*
 * Handles the update-check reply: when the server's version code exceeds 1, it records on
 * MainActivity whether the update is mandatory and shows an UpdateDialog with the download path
 * and description.
 */
package app.main;

import app.network.api.ResultCallback;
import app.updater.dialog.UpdateDialog;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.R;
import com.example.jiajiale.bean.UpDataBean;

public class UpdateCheckCallback extends ResultCallback<UpDataBean> {
  public final MainActivity activity;

  public UpdateCheckCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(UpDataBean data) {
    // The comparison is against the fixed value 1, so codes of 1 or less show nothing.
    if (data.getVersion_code() > 1) {
      String[] mVersionInfo ={data.getVersion_desc()};
      // Only mandatory == 0 makes the update optional; any other value forces it.
      if (data.getMandatory() == 0) {
        MainActivity.setForceUpdate(activity, false);
      } else {
        MainActivity.setForceUpdate(activity, true);
      }
      new UpdateDialog
              .UpdateDialogBuilder(activity)
              .setDownloadUrl(data.getFile_path())
              .setVersionInfo(mVersionInfo)
              .setForceUpdate(MainActivity.isForceUpdate(activity))
              .setButtonBackground(R.drawable.shape4)
              .show();
    }
  }

  /**
   * A failed check is silent.
   */
  @Override
  public void onError(Throwable e, String msg) {
  }
}
