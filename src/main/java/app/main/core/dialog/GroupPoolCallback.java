/*
 * Passes the release request's result to FangDialogFragment, reaching the host's listener through
 * the fragment's static getListener accessor.
 */
package app.main.core.dialog;

import android.content.Context;
import android.widget.Toast;

import com.example.jiajiale.dialog.FangDialogFragment;

import app.network.api.BaseObjectCallback;

/**
 * Handles the answer to releasing an order from the release dialog: on success the dialog closes
 * and tells its host; on failure the message is shown and the dialog stays open.
 */
public class GroupPoolCallback extends BaseObjectCallback<Object> {
    public final FangDialogFragment fragment;

    public GroupPoolCallback(FangDialogFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.dismiss();
        // The listener is fetched from the fragment when the answer arrives, so it must be set by
        // then.
        FangDialogFragment.getListener(fragment).onConfirmed();
    }

    @Override
    public void onError(Throwable e, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
