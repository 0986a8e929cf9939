/*
 * Grid layout manager for HomeDetailActivity that lays items out in spanCount columns but never
 * scrolls vertically.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.HomeDetailActivity;

//设置一个重写的CanScrollVertically的方法，就能取消recyclerview的滚动
public class FurnitureGridLayoutManager extends GridLayoutManager {
  /**
   * Stored only; no method here uses the activity.
   */
  public final HomeDetailActivity activity;
  public FurnitureGridLayoutManager(HomeDetailActivity activity, Context context, int spanCount) {
    super(context, spanCount);
    this.activity =activity;
  }

  /**
   * Vertical scrolling of the grid is off regardless of content height. Horizontal behaviour
   * follows GridLayoutManager.
   */
  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
