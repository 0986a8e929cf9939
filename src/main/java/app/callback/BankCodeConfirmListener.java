/*
 * Bridges the bank card verification dialog to the bind request. Once a code is confirmed, it
 * sends the stored name, phone and account, plus the activity's bank id and the code, to
 * ApiClient.bindBankCard, and BankSaveCallback handles the reply. Because the bank id is not
 * captured here, a bank changed while the dialog is open is the one sent.
 */
package app.callback;

import com.example.jiajiale.activity.BankCardActivity;
import com.example.jiajiale.dialog.BankDialogFragment;

import app.network.api.ApiClient;

/**
 * Holds the form values captured when the code dialog opened.
 */
public class BankCodeConfirmListener implements BankDialogFragment.VerifyCodeListener {

    public final BankCardActivity activity;
    public final String trueName;
    public final String phone;
    public final String account;

    public BankCodeConfirmListener(BankCardActivity activity, String trueName, String phone, String account) {
        this.activity = activity;
        this.trueName = trueName;
        this.phone = phone;
        this.account = account;
    }

    /**
     * The bank id is read from the activity at confirm time; this listener is passed on so the
     * save callback can reach name, phone and account.
     */
    @Override
    public void onCodeConfirmed(String code) {
        ApiClient.bindBankCard(activity, new BankSaveCallback(this, activity), trueName, phone, BankCardActivity.getBankId(activity), account, code);
    }
}
