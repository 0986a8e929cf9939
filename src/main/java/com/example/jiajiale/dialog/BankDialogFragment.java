/*
 * Shows a centered, full-width verification dialog: tapping the code text requests an SMS code for
 * the current user's phone and starts a countdown, and confirm hands the typed code to the
 * VerifyCodeListener. onCreateView must set contentView before onActivityCreated binds the views
 * from it. onCreate closes the dialog when no listener was set, and onDestroy cancels any running
 * timer.
 */
package com.example.jiajiale.dialog;

import app.main.core.dialog.CodeCountDownTimer;
import app.main.core.dialog.SendCodeCallback;
import app.network.api.ApiClient;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;

public class BankDialogFragment extends DialogFragment implements View.OnClickListener {

    public View contentView;
    public VerifyCodeListener listener;
    public EditText codeEdit;
    public TextView codeTv;
    public CountDownTimer countDownTimer;

    /**
     * Static accessor for codeTv, which stays null until onActivityCreated has bound the views.
     */
    public static TextView getCodeTv(BankDialogFragment fragment) {
        return fragment.codeTv;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.bank_prompt_dialog, container, false);

        // getDialog() is non-null only while the fragment is shown as a dialog. The transparent
        // background and zero decor padding leave the inflated layout to draw the dialog's visible
        // shape.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        codeEdit = contentView.findViewById(R.id.bankedit_dialog);

        codeTv = contentView.findViewById(R.id.banktv_dialog);

        TextView cancelTv = contentView.findViewById(R.id.bankcancel_dialog);
        TextView confirmTv = contentView.findViewById(R.id.bankconfirm_dialog);

        cancelTv.setOnClickListener(this);
        codeTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        // Re-created by the system, the dialog has lost the listener its host gave it, so it
        // closes; the form's button opens a new one.
        if (listener == null) {
            // A host must call setListener before showing the dialog; otherwise onCreate sees a
            // null listener and the dialog closes at once.
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcancel_dialog:

                dismiss();

                break;
            case R.id.bankconfirm_dialog:
                String code = codeEdit.getText().toString();
                // Empty input only shows a toast. A non-empty code goes to the listener, and this
                // branch does not dismiss the dialog.
                if(!TextUtils.isEmpty(code)){

                    listener.onCodeConfirmed(code);

                }else {
                    Toast.makeText(getContext(),"输入验证码",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.banktv_dialog:
                // The phone number comes from MyApplition.userBean, which must be non-null when
                // the code text is tapped.
                ApiClient.sendSmsCode(getContext(),new SendCodeCallback(this), MyApplition.userBean.getPhone());
                countDownTimer = new CodeCountDownTimer(this, 60000,1000);
                countDownTimer.start();
                // Making codeTv unclickable stops a second tap from sending another code and
                // starting a second timer while this one runs.
                codeTv.setClickable(false);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a dialog closed before any code was requested, when no timer
        // exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    public interface VerifyCodeListener {
        void onCodeConfirmed(String code);
    }
}
