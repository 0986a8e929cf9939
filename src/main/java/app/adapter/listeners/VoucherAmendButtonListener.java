/*
 * Sends a click on the VoucherAmendAdapter button to onAddClick on the adapter's listener, which
 * is fetched through the static getListener each time the button is pressed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.VoucherAmendAdapter;

//定义VoucherAmendAdapter按钮点击事件
public class VoucherAmendButtonListener implements View.OnClickListener {

    public final VoucherAmendAdapter adapter;

    public VoucherAmendButtonListener(VoucherAmendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Fires onAddClick on the adapter's listener, which must be set beforehand.
        VoucherAmendAdapter.getListener(adapter).onAddClick();
    }
}
