/*
 * Shows a two-button confirm dialog whose texts are set on public fields before display and copied
 * into the layout in onCreate.
 */
package app.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;

/**
 * Asks the user to confirm an action: a title, a message, and cancel/confirm buttons that close
 * the dialog and tell the listener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public String title;
    public String message;
    /**
     * Defaults, used when setButtonTexts is never called.
     */
    public String cancelText = "取消";
    public String confirmText = "确定";
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Call before the first show: onCreate reads the fields once, so later changes do not reach
     * the views.
     */
    public void setTitleAndMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.confirm_title)).setText(title);
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        TextView cancel = findViewById(R.id.confirm_cancel);
        TextView confirm = findViewById(R.id.confirm_ok);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even with no listener set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any clicked view other than confirm_ok counts as cancel. Closing with the back key does
        // not pass through here, so the listener hears nothing then.
        if (v.getId() == R.id.confirm_ok) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
