/*
 * Opens OrderDetailActivity when a row of AlreadyFragment's client list is tapped, sending the
 * row's id and the "puborder" marker. The fragment is reached through the owning
 * AlreadyMyGroupCallback.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class AlreadyOrderClickHandler implements AllClientAdapter.ClientItemClickListener {
    public final AlreadyMyGroupCallback owner;

    public AlreadyOrderClickHandler(AlreadyMyGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {//跳转到订单详情页面
        Intent intent = new Intent(owner.fragment.getContext(), OrderDetailActivity.class);
        // The list is read at tap time, so position must index it as it stands then, or get
        // throws.
        intent.putExtra("orderid", AlreadyFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        owner.fragment.startActivity(intent);
    }
}
