/*
 * Reports a failed verification-code request of BankDialogFragment as a short toast.
 */
package app.main.core.dialog;

import android.widget.Toast;

import com.example.jiajiale.dialog.BankDialogFragment;

import app.network.api.ResultCallback;

/**
 * Result of the bank dialog's code request: only a failure acts, showing its message.
 */
public class SendCodeCallback extends ResultCallback<Object> {

    public final BankDialogFragment fragment;

    public SendCodeCallback(BankDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        // The toast uses the fragment's context as it is when the failure arrives.
        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
