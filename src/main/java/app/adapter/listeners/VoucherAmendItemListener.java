/*
 * Forwards a tap on a VoucherAmendAdapter image to onItemClick, converting the adapter position
 * into an index counted past the voucher entries.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.VoucherAmendAdapter;

//定义VoucherAmendAdapter图片item点击事件
public class VoucherAmendItemListener implements View.OnClickListener {

    public final VoucherAmendAdapter adapter;
    /**
     * This is the raw adapter position; the offset is applied only at click time, using the
     * voucher count at that moment.
     */
    public final int position;

    public VoucherAmendItemListener(VoucherAmendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Index counts from the end of the voucher list: 2 vouchers make position 3 report 1.
        VoucherAmendAdapter.getListener(adapter).onItemClick(position-VoucherAmendAdapter.getVouchers(adapter).size());
    }
}
