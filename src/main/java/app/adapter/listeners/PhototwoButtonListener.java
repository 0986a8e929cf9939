package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhototwoAdapter;

//定义PhototwoAdapter按钮点击事件
public class PhototwoButtonListener implements View.OnClickListener {

    public final PhototwoAdapter adapter;

    public PhototwoButtonListener(PhototwoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Fires the adapter's button callback. The listener is called without a null check.
        PhototwoAdapter.getListener(adapter).onAddClick();
    }
}
