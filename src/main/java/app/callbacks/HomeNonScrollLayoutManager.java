/*
 * A linear layout manager for the home fragment that refuses vertical scrolling, so the
 * RecyclerView using it never scrolls vertically by itself.
 */
package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.fragment.HomeFragment;

public class HomeNonScrollLayoutManager extends LinearLayoutManager {
    public final HomeFragment fragment;

    public HomeNonScrollLayoutManager(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
