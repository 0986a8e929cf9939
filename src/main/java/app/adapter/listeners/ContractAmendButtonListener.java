/*
 * Forwards a click on the ContractAmendAdapter button to the adapter's listener as onAddClick. It
 * keeps only the adapter and reads the listener through the static getListener each time the
 * button is pressed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.ContractAmendAdapter;

//定义ContractAmendAdapter按钮点击事件
public class ContractAmendButtonListener implements View.OnClickListener {

    public final ContractAmendAdapter adapter;

    public ContractAmendButtonListener(ContractAmendAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The button click goes to onAddClick, not onItemClick. There is no null check on the
        // listener.
        ContractAmendAdapter.getListener(adapter).onAddClick();
    }
}
