package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeTypetwoAdapter;

public class HomeTypetwoItemListener implements View.OnClickListener{
    public final HomeTypetwoAdapter adapter;
    public final int position;

    public HomeTypetwoItemListener(HomeTypetwoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is attached do nothing. The position is the value captured when
        // this was built.
        if (HomeTypetwoAdapter.getItemClickListener(adapter)!= null) {
            HomeTypetwoAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
