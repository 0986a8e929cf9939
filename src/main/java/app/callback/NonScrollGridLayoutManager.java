/*
 * A grid layout manager for the signing screen that always reports it cannot scroll vertically.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.SignActivity;

public class NonScrollGridLayoutManager extends GridLayoutManager {
    public final SignActivity activity;

    /**
     * The span count passes straight to GridLayoutManager.
     */
    public NonScrollGridLayoutManager(SignActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滚动
        return false;
    }
}
