/*
 * Reports which button was pressed as a string tag; the caller sets the listener with setListener
 * before showing the dialog.
 */
package app.main.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.jiajiale.R;

/**
 * Asks where a photo comes from: the camera ("photograph") or the album ("album"). Any choice
 * closes the dialog; the two sources are handed to the listener, cancel only closes it.
 */
public class ProgressDialog extends Dialog implements View.OnClickListener {
    public OptionSelectListener listener;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        findViewById(R.id.progress_photograph).setOnClickListener(this);
        findViewById(R.id.progress_album).setOnClickListener(this);
        findViewById(R.id.progress_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click, so cancel needs no branch of its own; a photograph or album
        // click with no listener set throws NullPointerException.
        dismiss();
        if (v.getId() == R.id.progress_photograph) {
            listener.onOptionSelected("photograph");
        } else if (v.getId() == R.id.progress_album) {
            listener.onOptionSelected("album");
        }
    }

    public interface OptionSelectListener {
        /**
         * tag is "photograph" or "album", nothing else.
         */
        void onOptionSelected(String tag);
    }
}
