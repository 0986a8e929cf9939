/*
 * Grid layout manager for SignActivity with a given span count. canScrollVertically always returns
 * false, so the RecyclerView it drives does not scroll vertically by itself.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.SignActivity;

public class SignGridLayoutManager extends GridLayoutManager {
    public final SignActivity activity;

    public SignGridLayoutManager(SignActivity signActivity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = signActivity;
    }

    @Override
    public boolean canScrollVertically() {
        //禁止垂直滑动
        return false;
    }
}
