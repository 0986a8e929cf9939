// Stand-in for the AMap 3D SDK's TextureMapView (com.amap.api.maps; not served by any registry here), not the SDK itself: a plain renderer, nothing fetched.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * A map view that draws no map: a grey area with a faint grid, each marker's image placed around
 * the camera target by a Web Mercator projection at the camera's zoom (anchored at the image's
 * bottom middle; a dot when it has no image), the target's coordinates in a corner, and zoom
 * buttons while they are enabled. It takes the activity lifecycle calls the SDK's view takes;
 * after onDestroy it draws nothing.
 */
public class TextureMapView extends View {

    private static final int BACKGROUND = 0xFFE5E3DF;
    private static final int GRID = 0xFFD6D3CD;
    private static final int TEXT = 0xFF666666;

    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private AMap map;
    private boolean destroyed;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(GRID);
        gridPaint.setStrokeWidth(Math.max(1f, density));
        textPaint.setColor(TEXT);
        textPaint.setTextSize(11 * density);
        markerPaint.setColor(0xFFE84C3D);
        buttonPaint.setColor(0xFFFFFFFF);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The saved state is ignored here, whereas the SDK's view uses this call to create its map
        // and restore that state.
        destroyed = false;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Nothing runs in the background, so there is nothing to pause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        if (map != null) {
            map.clear();
        }
        invalidate();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(200 * density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec),
                resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(BACKGROUND);
        float step = 48 * density;
        for (float x = step; x < width; x += step) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (float y = step; y < height; y += step) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        if (camera != null && camera.target != null) {
            for (MarkerOptions options : map.markerOptions()) {
                if (options.getPosition() != null) {
                    drawMarker(canvas, camera, options);
                }
            }
            canvas.drawText(String.format(java.util.Locale.US, "%.5f, %.5f  z%.0f",
                    camera.target.latitude, camera.target.longitude, camera.zoom),
                    6 * density, height - 6 * density, textPaint);
        }
        // The buttons are only drawn: nothing here handles taps on them, whereas the SDK's zoom
        // controls zoom the map when pressed.
        if (map.getUiSettings().isZoomControlsEnabled()) {
            float size = 28 * density;
            float left = width - size - 8 * density;
            float top = height - 2 * size - 8 * density;
            canvas.drawRect(left, top, left + size, top + 2 * size, buttonPaint);
            canvas.drawLine(left, top + size, left + size, top + size, gridPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float middle = -(metrics.ascent + metrics.descent) / 2;
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("+", left + size / 2, top + size / 2 + middle, textPaint);
            canvas.drawText("-", left + size / 2, top + size * 1.5f + middle, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawMarker(Canvas canvas, CameraPosition camera, MarkerOptions options) {
        // Tilt and bearing are not used, so markers sit as on a flat, north-up map, unlike the
        // SDK, which turns and tilts the map with the camera.
        float scale = (float) (256 * density * Math.pow(2, camera.zoom));
        float x = getWidth() / 2f + scale * (float) (projectX(options.getPosition())
                - projectX(camera.target));
        float y = getHeight() / 2f + scale * (float) (projectY(options.getPosition())
                - projectY(camera.target));
        BitmapDescriptor icon = options.getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        if (bitmap == null) {
            canvas.drawCircle(x, y, 6 * density, markerPaint);
        } else {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
        }
    }

    /** Longitude as a share of the world's width, 0 to 1. */
    private static double projectX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Latitude as a share of the world's height, 0 (north) to 1 (south), Web Mercator. */
    private static double projectY(LatLng point) {
        double latitude = Math.max(-85.05, Math.min(85.05, point.latitude));
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
