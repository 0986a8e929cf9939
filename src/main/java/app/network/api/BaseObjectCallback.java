/*
 * Ties the request hooks to a loading dialog: onStart shows it, onFinish dismisses it, and execute
 * calls them in that order.
 */
package app.network.api;

import android.app.Activity;
import android.content.Context;

import app.main.core.dialog.LoadingDialog;

/**
 * A callback bound to a screen: the loading dialog shows while its request runs.
 */
public class BaseObjectCallback<T> extends ResultCallback<T> {
    public final Context context;
    public LoadingDialog loadingDialog;

    public BaseObjectCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // Only an Activity that is not finishing gets a dialog; any other context shows none.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context, "加载中...");
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second onFinish does nothing.
            loadingDialog = null;
        }
    }
}
