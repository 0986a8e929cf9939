package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.AddClientActivity;

/**
 * Grid for AddClientActivity with vertical scrolling always off; spanCount is the span count passed to
 * GridLayoutManager.
 */
public class AddClientGridLayoutManager extends GridLayoutManager {
    public final AddClientActivity activity;

    public AddClientGridLayoutManager(AddClientActivity addClientActivity, Context mContext, int spanCount) {
        super(mContext, spanCount);
        this.activity = addClientActivity;
    }

    @Override
    public boolean canScrollVertically() {
        //禁止垂直滑动
        return false;
    }
}
