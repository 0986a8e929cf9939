/*
 * Wraps Glide's RequestManager and RequestBuilder so callers load images without touching Glide
 * types: with makes the manager, load makes a Request, and into runs it.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's name for image loading, a thin facade over Glide:
 * {@code ImageLoader.with(context).load(url).placeholder(resId).into(view)}.
 */
public final class ImageLoader {

    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Starts a load tied to the given context; an Activity context follows that screen's
     * lifecycle, as Glide.with does.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /**
     * The image at this URL; a null or empty URL leaves the placeholder (if any) in the view.
     */
    public Request load(String url) {
        // Nothing is fetched yet; the load starts only in into.
        return new Request(requestManager.load(url));
    }

    /**
     * One load, configured before {@link #into(ImageView)} starts it.
     */
    public static final class Request {

        /**
         * Not final, because each option returns a builder that is stored back; into uses the last
         * one, so options set after into have no effect.
         */
        private RequestBuilder<Drawable> builder;

        private Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        /**
         * Shown while the image loads.
         */
        public Request placeholder(@DrawableRes int resId) {
            builder = builder.placeholder(resId);
            return this;
        }

        /**
         * Starts the load into the view, replacing any earlier load into the same view.
         */
        public void into(ImageView view) {
            // Glide requires this call on the main thread.
            builder.into(view);
        }
    }
}
