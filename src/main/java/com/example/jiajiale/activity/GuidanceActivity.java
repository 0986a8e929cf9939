/*
 * Shows three full-screen intro images in a ViewPager and moves a dot indicator along with them.
 * GuidancePageListener reacts to page changes, and GuidanceLayoutListener runs after layout; both
 * receive this activity. The static getters and setters expose its views, pages and the measured
 * dot spacing to code holding the activity. Pressing the finish button stores "guidance" as true,
 * opens MainActivity and closes this screen.
 */
package com.example.jiajiale.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callback.GuidanceLayoutListener;
import app.callback.GuidancePageListener;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro pages of a first start. A red dot slides over the grey ones as the pages move; the
 * button on the last page marks the intro as seen and opens MainActivity.
 */
public class GuidanceActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public ImageView indicator;
    public Button finishButton;
    public List<View> pages;

    /**
     * Distance in px between two grey dots, measured once after layout.
     */
    public int indicatorOffset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guidance;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.guidance_vp);
        indicatorLayout = findViewById(R.id.guidance_dots);
        indicator = findViewById(R.id.guidance_dot);
        finishButton = findViewById(R.id.guidance_finish);

        finishButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // One ImageView is built per drawable, once, and the adapter hands out these same
        // instances.
        pages = new ArrayList<>();
        int[] images = {R.drawable.guidance_one, R.drawable.guidance_two, R.drawable.guidance_three};
        for (int image : images) {
            ImageView page = new ImageView(this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(image);
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages, one for each entry of the images array.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // right test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A page view can sit in the container only once. This holds because destroyItem
                // removes it before the pager asks for that position again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new GuidancePageListener(this));
        // Dot positions are only known after layout, so the spacing is measured from a layout
        // callback rather than here.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new GuidanceLayoutListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guidance_finish) {
            // The flag is stored before leaving, so it is already set when MainActivity opens.
            MyApplition.preferences.put("guidance", true);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the back key from returning to the intro.
            finish();
        }
    }

    public static int getIndicatorOffset(GuidanceActivity activity) {
        return activity.indicatorOffset;
    }

    /**
     * Returns the value it stored.
     */
    public static int setIndicatorOffset(GuidanceActivity activity, int indicatorOffset) {
        activity.indicatorOffset = indicatorOffset;
        return indicatorOffset;
    }

    public static ImageView getIndicator(GuidanceActivity activity) {
        return activity.indicator;
    }

    public static LinearLayout getIndicatorLayout(GuidanceActivity activity) {
        return activity.indicatorLayout;
    }

    public static List<View> getPages(GuidanceActivity activity) {
        return activity.pages;
    }

    public static Button getFinishButton(GuidanceActivity activity) {
        return activity.finishButton;
    }
}
