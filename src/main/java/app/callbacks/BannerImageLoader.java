/*
 * Fills each XBanner page by taking the drawable resource id stored at that page's position in the
 * banners list and setting it as the page view's background.
 */
package app.callbacks;

import android.view.View;

import com.example.jiajiale.fragment.HomeFragment;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class BannerImageLoader implements XBanner.XBannerAdapter {
    public final HomeFragment fragment;
    public final List banners;

    public BannerImageLoader(HomeFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Every banners entry must be an Integer resource id, or this cast fails.
        view.setBackgroundResource(((Integer) banners.get(position)).intValue());
    }
}
