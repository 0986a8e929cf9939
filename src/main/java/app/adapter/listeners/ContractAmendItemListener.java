/*
 * Forwards a tap on a ContractAmendAdapter image row to the adapter's onItemClick. It first turns
 * the row position into an index counted past the lease images.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.ContractAmendAdapter;

//定义ContractAmendAdapter图片item点击事件
public class ContractAmendItemListener implements View.OnClickListener {

    public final ContractAmendAdapter adapter;
    /**
     * This is the adapter position captured when the row was bound, and later list changes do not
     * update it.
     */
    public final int position;

    public ContractAmendItemListener(ContractAmendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Offsets by the lease image count: with 4 lease images, position 6 is reported as 2.
        ContractAmendAdapter.getListener(adapter).onItemClick(position-ContractAmendAdapter.getLeaseImages(adapter).size());
    }
}
