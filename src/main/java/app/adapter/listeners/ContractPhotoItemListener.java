/*
 * Turns a tap on a ContractPhotoAdapter image into a delete request. The adapter position fixed at
 * construction is handed to onDeleteClick on the adapter's listener.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.ContractPhotoAdapter;

//定义ContractPhotoAdapter图片item点击事件
public class ContractPhotoItemListener implements View.OnClickListener {

    public final ContractPhotoAdapter adapter;
    /**
     * Captured at bind time, so it stays correct only while rows are rebound after they move.
     */
    public final int position;

    public ContractPhotoItemListener(ContractPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the raw adapter position with no offset. The adapter's listener must already be
        // set.
        ContractPhotoAdapter.getListener(adapter).onDeleteClick(position);
    }
}
