package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeTypethreeAdapter;

public class HomeTypethreeItemListener implements View.OnClickListener{
    public final HomeTypethreeAdapter adapter;
    public final int position;

    public HomeTypethreeItemListener(HomeTypethreeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The null guard lets the adapter be shown before a listener is attached; such clicks are
        // simply lost.
        if (HomeTypethreeAdapter.getItemClickListener(adapter)!= null) {
            HomeTypethreeAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
