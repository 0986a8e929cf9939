/*
 * Forwards a click on the ContractPhotoAdapter button to onAddClick on the adapter's listener. The
 * listener is looked up at click time, so one set after construction is still used.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.ContractPhotoAdapter;

//定义ContractPhotoAdapter按钮点击事件
public class ContractPhotoButtonListener implements View.OnClickListener {

    public final ContractPhotoAdapter adapter;

    public ContractPhotoButtonListener(ContractPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Fires the adapter's button callback. The listener is called without a null check.
        ContractPhotoAdapter.getListener(adapter).onAddClick();
    }
}
