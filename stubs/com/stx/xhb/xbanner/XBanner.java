// Stand-in for XBanner 1.x (not served by any registry here): a ViewPager-based frame that shows one page per model, filled by an XBannerAdapter, with an optional timer that moves to the next page.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /** Puts one model (e.g. a drawable id) into the view of its page. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /**
     * Fixed here; the library takes the interval and whether to auto play from its layout
     * attributes.
     */
    private static final long AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final TextView tipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter bannerAdapter;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                // Back to the first page without sliding through all the others.
                pager.setCurrentItem(next % count, next < count);
            }
            if (autoPlay) {
                handler.postDelayed(this, AUTO_PLAY_INTERVAL_MS);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x66000000);
        tipView.setVisibility(View.GONE);
        // Only a caption is drawn here; the library also shows a row of page indicator points by
        // default.
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    /** One page per model; tips (may be null) is a caption per page. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        refreshPages();
    }

    /** The callback that fills each page; pages already shown are filled again. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        refreshPages();
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL_MS);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    private void refreshPages() {
        pager.getAdapter().notifyDataSetChanged();
        showTip(pager.getCurrentItem());
    }

    private void showTip(int position) {
        boolean hasTip = tips != null && position >= 0 && position < tips.size();
        tipView.setText(hasTip ? tips.get(position) : null);
        tipView.setVisibility(hasTip ? View.VISIBLE : View.GONE);
    }

    /** A finger on the banner holds the timer; it starts again on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (autoPlay && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        } else if (autoPlay && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, models.get(position), page, position);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Every page is made again on notifyDataSetChanged, so a new adapter or data shows. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
