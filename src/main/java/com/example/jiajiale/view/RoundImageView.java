/*
 * Draws the drawable as a circle or a rounded rectangle through a BitmapShader. In circle mode
 * onMeasure squares the view to its smaller measured side and sets the radius, and in round-rect
 * mode onSizeChanged sets the drawing rect. Each draw rebuilds the shader and scales the bitmap to
 * cover the shape with its top-left corner at the view's origin, so any excess is cut from the
 * right or bottom. The shape type and corner radius are saved in a Bundle that wraps the
 * superclass state.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.example.jiajiale.R;

public class RoundImageView extends ImageView {
    /**
     * In dp; the constructor converts it to pixels for the default corner radius.
     */
    public static final int DEFAULT_BORDER_RADIUS = 10;
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    public static final String STATE_INSTANCE = "state_instance";
    public static final String STATE_TYPE = "state_type";
    public static final String STATE_BORDER_RADIUS = "state_border_radius";
    /**
     * setScale replaces the whole matrix at each shader build, so nothing carries over.
     */
    public Matrix shaderMatrix = new Matrix();
    public BitmapShader bitmapShader;
    public Paint paint = new Paint();
    public int borderRadius;
    public RectF rectF;
    /**
     * Half of viewSize, truncated: a 101px view gives 50.
     */
    public int circleRadius;
    public int shapeType;
    public int viewSize;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // Defaults: a 10dp corner radius and circle shape.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        borderRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_riv_border_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        shapeType = typedArray.getInt(R.styleable.RoundImageView_riv_type, SHAPE_CIRCLE);
        typedArray.recycle();
    }

    private void initShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (SHAPE_CIRCLE == shapeType) {
            // Fits the shorter side to viewSize. Example: a 200x100 bitmap in a 50px circle gives
            // scale 0.5, so the height fills the circle and the extra width lies to its right.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = viewSize * 1.0f / bSize;
        } else if (shapeType == SHAPE_ROUND_RECT) {
            float scaleW = getWidth() * 1.0f / bitmap.getWidth();
            float scaleH = getHeight() * 1.0f / bitmap.getHeight();
            // The larger ratio makes both sides cover the view: a 100x100 bitmap in a 300x200 view
            // scales by 3.
            scale = Math.max(scaleW, scaleH);
        }
        shaderMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        paint.setShader(bitmapShader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        initShader();
        if (shapeType == SHAPE_ROUND_RECT) {
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        } else {
            // The center and radius are both circleRadius, so the circle touches the top and left
            // edges of the square view.
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("TAG", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == SHAPE_CIRCLE) {
            // Squares the view to the smaller side that super measured; viewSize is set only in
            // circle mode.
            viewSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            circleRadius = viewSize / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A Bundle comes from onSaveInstanceState, and its STATE_INSTANCE entry holds the
        // superclass state, which goes to super unwrapped. Any other state is passed through
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            shapeType = bundle.getInt(STATE_TYPE);
            borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wrapping super's state keeps the ImageView's own saved state next to the two fields.
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, shapeType);
        bundle.putInt(STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == SHAPE_ROUND_RECT) {
            rectF = new RectF(0, 0, getWidth(), getHeight());
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps are rendered once, at their intrinsic size, into a new
        // ARGB bitmap.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
