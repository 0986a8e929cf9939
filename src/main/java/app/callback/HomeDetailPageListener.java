/*
 * Keeps the top image counter of the home detail screen in step with the image pager.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.HomeDetailActivity;

public class HomeDetailPageListener implements ViewPager.OnPageChangeListener {
  public final HomeDetailActivity activity;

  public HomeDetailPageListener(HomeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {//指定位置
    // Positions are zero-based, so selecting index 2 with 5 image URLs shows "3/5"; only a
    // finished selection updates the counter, not scrolling.
    HomeDetailActivity.getTopImageCounter(activity).setText((position + 1) + "/" + HomeDetailActivity.getImageUrls(activity).size());
  }

  @Override
  public void onPageScrollStateChanged(int state) {//正在滚动状态发生改变时会触发的方法。

  }
}
