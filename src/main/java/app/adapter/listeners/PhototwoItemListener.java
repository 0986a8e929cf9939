package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhototwoAdapter;

//定义PhototwoAdapter图片item点击事件
public class PhototwoItemListener implements View.OnClickListener {

    public final PhototwoAdapter adapter;
    public final int position;

    public PhototwoItemListener(PhototwoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the raw adapter position with no offset. The adapter's listener must already be
        // set.
        PhototwoAdapter.getListener(adapter).onDeleteClick(position);
    }
}
