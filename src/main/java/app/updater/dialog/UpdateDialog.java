/*
 * Builds and runs the update prompt. UpdateDialogBuilder collects the activity, download URL, note
 * lines, force flag and button drawable, and its show() passes itself to the dialog's constructor,
 * which copies them. onCreate fills the layout from those values. Tapping update starts a download
 * into the cache directory; on success the dialog closes and the file goes to the system installer
 * through a FileProvider URI. On failure the button is restored so the user can try again.
 */
package app.updater.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.jiajiale.R;

import java.io.File;

import app.network.api.ApiClient;
import app.network.api.ResultCallback;

/**
 * The new-version dialog: shows the version notes; "立即更新" downloads the package and hands it
 * to the system installer. A forced update cannot be put off.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public final String downloadUrl;
    public final String[] versionInfo;
    public final boolean forceUpdate;
    public final int buttonBackground;
    public TextView updateButton;

    public UpdateDialog(UpdateDialogBuilder builder) {
        super(builder.activity, R.style.Dialog);
        activity = builder.activity;
        downloadUrl = builder.downloadUrl;
        versionInfo = builder.versionInfo;
        forceUpdate = builder.forceUpdate;
        buttonBackground = builder.buttonBackground;
        // A forced update also blocks the back key and outside taps, not only the hidden later
        // button.
        setCancelable(!forceUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView infoText = findViewById(R.id.update_info);
        updateButton = findViewById(R.id.update_ok);
        TextView laterButton = findViewById(R.id.update_later);

        // Each entry of versionInfo becomes its own line.
        infoText.setText(TextUtils.join("\n", versionInfo));
        updateButton.setBackgroundResource(buttonBackground);
        laterButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the later and update views have this listener, so any other id is the update
        // button.
        if (v.getId() == R.id.update_later) {
            dismiss();
            return;
        }
        // The button stays disabled until the download ends, so repeated taps cannot start a
        // second download.
        updateButton.setEnabled(false);
        updateButton.setText("下载中...");
        File target = new File(activity.getCacheDir(), "update.apk");
        ApiClient.download(downloadUrl, target, new ResultCallback<File>() {
            @Override
            public void onSuccess(File file) {
                dismiss();
                install(file);
            }

            @Override
            public void onError(Throwable e, String msg) {
                updateButton.setEnabled(true);
                updateButton.setText("立即更新");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File file) {
        // The authority must match a FileProvider declared for the app under the package name plus
        // ".fileprovider". A content URI, not a file path, is what the installer is handed to read
        // the file from the app's cache directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the URI, and NEW_TASK starts it in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Collects the dialog's settings; show() opens it.
     */
    public static class UpdateDialogBuilder {
        public final Activity activity;
        public String downloadUrl;
        public String[] versionInfo;
        /**
         * Defaults to false, so the dialog is cancelable unless this is set.
         */
        public boolean forceUpdate;
        public int buttonBackground;

        public UpdateDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public UpdateDialogBuilder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public UpdateDialogBuilder setVersionInfo(String[] versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public UpdateDialogBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public UpdateDialogBuilder setButtonBackground(int buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public void show() {
            new UpdateDialog(this).show();
        }
    }
}
