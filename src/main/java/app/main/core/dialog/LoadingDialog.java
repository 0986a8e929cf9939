/*
 * A non-cancelable progress dialog whose message is fixed at construction and written to its
 * layout in onCreate.
 */
package app.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.jiajiale.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public final String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.Dialog);
        this.message = message;
        // The back key and outside touches cannot close it, so the code that showed it must
        // dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView messageText = findViewById(R.id.loading_text);
        messageText.setText(message);
    }
}
