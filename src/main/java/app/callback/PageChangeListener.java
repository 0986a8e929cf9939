/*
 * Keeps BigImageActivity's page counter in step with the ViewPager whenever a new page is
 * selected. The scroll-progress and scroll-state callbacks are left empty.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.BigImageActivity;

/**
 * Keeps the image viewer's counter on the page shown, e.g. "2/5".
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final BigImageActivity activity;

    public PageChangeListener(BigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so one is added: the third page, position 2, in a set of 5
        // images shows 3/5.
        BigImageActivity.getCountView(activity).setText((position + 1) + "/" + BigImageActivity.getImageCount(activity));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
