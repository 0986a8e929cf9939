/*
 * Moves a page indicator and shows or hides a finish button as the guidance ViewPager is swiped.
 * onPageScrolled sets the indicator's left margin from the current page and the scroll fraction.
 * onPageSelected shows the finish button only on the last page.
 */
package app.callback;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.activity.GuidanceActivity;

public class GuidancePageListener implements ViewPager.OnPageChangeListener {
    public final GuidanceActivity activity;

    public GuidancePageListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With an offset of 100 px, scrolling halfway from page 1 gives 0.5*100 + 1*100 = 150, so
        // the indicator slides smoothly between page slots; the cast drops only the fractional
        // part.
        int leftMargin = (int) (positionOffset * GuidanceActivity.getIndicatorOffset(activity)) + (position * GuidanceActivity.getIndicatorOffset(activity));
        // The cast requires the indicator's parent to be a RelativeLayout, or a ClassCastException
        // is thrown here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GuidanceActivity.getIndicator(activity).getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        GuidanceActivity.getIndicator(activity).setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == GuidanceActivity.getPages(activity).size() - 1) {
            GuidanceActivity.getFinishButton(activity).setVisibility(View.VISIBLE);
        } else {
            GuidanceActivity.getFinishButton(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
