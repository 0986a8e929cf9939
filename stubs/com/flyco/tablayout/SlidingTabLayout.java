// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout; not served by any registry here), not the library itself.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: a tap on a title shows its page, and the title of the page
 * shown is the selected one (orange, underlined), the others grey.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Fixed colors here, unlike the library, which reads the selected and unselected text colors
     * from its tl_ layout attributes and marks the selected tab with a separate indicator bar
     * rather than underlined text.
     */
    private static final int SELECTED = Color.parseColor("#FA8614");
    private static final int UNSELECTED = Color.parseColor("#666666");

    private final LinearLayout tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per title, in the pager's page order.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        viewPager = vp;
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    /**
     * Only recolors the titles; the library also moves its indicator and scrolls the row so that
     * the selected tab stays in view.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED : UNSELECTED);
            tab.getPaint().setUnderlineText(i == position);
            tab.invalidate();
        }
    }
}
