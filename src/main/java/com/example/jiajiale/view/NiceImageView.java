/*
 * Draws the image view's drawable clipped to a circle, a rounded rectangle or an oval, with a
 * stroked border painted over it. The constructor reads the shape, border and radii from XML
 * attributes, and setters take dp values, convert them and invalidate. In circle mode measurement
 * squares the view and records viewSize. Each onDraw then recomputes the border insets, rebuilds a
 * BitmapShader scaled to cover the target area and centered on it, and paints the fill and then
 * the border along the same geometry. onDraw does not call super, so the drawable appears only
 * through the shader.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.jiajiale.R;

/**
 * 圆角Image
 */
public class NiceImageView extends AppCompatImageView {
    /**
     * onDraw treats any value other than these three as oval, and setShapeMode stores any other
     * value as SHAPE_OVAL.
     */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_OVAL = 2;
    /**
     * Fill paint for the image; updateShader gives it a new shader before every shaped draw.
     */
    public Paint bitmapPaint;
    /**
     * Stroke paint for the border; onDraw copies its color and width from the fields each time, so
     * the setters only need to invalidate.
     */
    public Paint borderPaint;
    public BitmapShader bitmapShader;
    /**
     * Reused for every shader and reset at each update, so no scale or translation carries over.
     */
    public Matrix shaderMatrix;
    public int shapeMode;
    // 边框颜色
    public int borderColor;
    // 边框宽度
    public float borderWidth;
    // 圆角半径
    public float cornerRadius;
    // 左上角圆角半径
    public float topLeftRadius;
    // 左下角圆角半径
    public float bottomLeftRadius;
    // 右上角圆角半径
    public float topRightRadius;
    // 右下角圆角半径
    public float bottomRightRadius;
    /**
     * Rebuilt from borderRect on every round-rect draw.
     */
    public Path roundRectPath;
    // 如果不是圆的，显示区域
    public RectF borderRect = new RectF();
    // 圆形半径
    public float circleRadius;
    // 圆形模式view的大小
    public int viewSize;

    public NiceImageView(Context context) {
        this(context, null);
    }

    /**
     * Passes defStyleAttr 0, so all three constructors end in the one that reads the attributes.
     */
    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
        // Defaults are an oval shape, a transparent border of width 0, a 10dp uniform corner
        // radius and no per-corner radii; getDimension already returns pixels.
        shapeMode = typedArray.getInt(R.styleable.NiceImageView_niv_shape, SHAPE_OVAL);
        borderColor = typedArray.getColor(R.styleable.NiceImageView_niv_border_color, Color.TRANSPARENT);
        borderWidth = typedArray.getDimension(R.styleable.NiceImageView_niv_border_width, 0);
        cornerRadius = typedArray.getDimension(R.styleable.NiceImageView_niv_corner_radius, dipToPx(10));
        topLeftRadius = typedArray.getDimension(R.styleable.NiceImageView_niv_left_top_radius, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.NiceImageView_niv_left_bottom_radius, 0);
        topRightRadius = typedArray.getDimension(R.styleable.NiceImageView_niv_right_top_radius, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.NiceImageView_niv_right_bottom_radius, 0);
        // Releases the TypedArray after the last read; it must not be used afterwards.
        typedArray.recycle();
        initPaints();


    }

    /**
     * Anti-aliasing smooths the curved edges, and the border paint strokes the outline instead of
     * filling it.
     */
    private void initPaints() {

        roundRectPath = new Path();
        shaderMatrix = new Matrix();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The per-corner radii take over only when at least one is non-zero, and then any corner left
     * at 0 is square and cornerRadius is ignored; when all four are 0, cornerRadius applies to
     * every corner.
     */
    private void buildRoundRectPath() {
        roundRectPath.reset();
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            roundRectPath.addRoundRect(borderRect,
                    new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                    Path.Direction.CW);
        } else {
            // The array holds x,y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, as Path.addRoundRect expects.
            roundRectPath.addRoundRect(borderRect,
                    new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius},
                    Path.Direction.CW);
        }
    }

    /**
     * Builds a shader that covers the target area with the bitmap's center at the area's center;
     * it returns without changes when there is no drawable.
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A bitmap of exactly the view's size sets no translation below, so none may stay from the
        // previous one.
        shaderMatrix.reset();
        float scale = 1.0f;
        if (shapeMode == SHAPE_CIRCLE) {
            // Circle mode scales the shorter bitmap side to viewSize and shifts the longer side to
            // center it. Example: a 200x100 bitmap in a 50px view gives scale 0.5, a 100x50 image,
            // dx 25 and dy 0, so 25px are cut from each side.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = viewSize * 1.0f / bSize;
            float dx = (bitmap.getWidth() * scale - viewSize) / 2;
            float dy = (bitmap.getHeight() * scale - viewSize) / 2;
            //移动到中心
            shaderMatrix.setTranslate(-dx, -dy);

        } else if (shapeMode == SHAPE_ROUND_RECT || shapeMode == SHAPE_OVAL) {
            // Rect and oval modes scale by the larger ratio so both dimensions cover the view.
            // Example: a 100x100 bitmap in a 300x200 view gives scaleW 3, scaleH 2 and scale 3, a
            // 300x300 image and dy 50, cropping 50px at top and bottom. A bitmap already the
            // view's size keeps scale 1.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleW, scaleH);
                float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                //移动到中心
                shaderMatrix.setTranslate(-dx, -dy);
            }
        }

        // preScale makes the scale apply before the translation set above, so dx and dy are in
        // view pixels.
        shaderMatrix.preScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(bitmapShader);
    }

    /**
     * A BitmapDrawable's own bitmap is returned without copying. Other drawables are rendered at
     * their intrinsic size, or at 1px where they have none, such as the -1 a ColorDrawable
     * reports, because createBitmap rejects zero or negative sizes.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * The result is truncated: at density 2.0, 10dp gives 20px, and a 1.5px result becomes 1.
     */
    private int dipToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Takes a color int unchanged. Like the other setters it invalidates only when the value
     * changes and returns this for chaining.
     */
    public NiceImageView setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
        return this;
    }

    /**
     * 设置边框宽度
     */
    public NiceImageView setBorderWidth(int borderWidth) {
        // The argument is in dp, while the XML attribute yields pixels. The comparison uses the
        // converted value, so setting the same dp twice does not redraw.
        int bw = dipToPx(borderWidth);
        if (this.borderWidth != bw) {
            this.borderWidth = bw;
            invalidate();
        }
        return this;
    }

    /**
     * 设置圆角半径
     */
    public NiceImageView setCornerRadius(int cornerRadius) {
        int cr = dipToPx(cornerRadius);
        if (this.cornerRadius != cr) {
            this.cornerRadius = cr;
            invalidate();
        }
        return this;
    }

    /**
     * Any non-zero corner switches buildRoundRectPath from cornerRadius to the four per-corner
     * radii.
     */
    public NiceImageView setTopLeftRadius(int topLeftRadius) {
        int tlr = dipToPx(topLeftRadius);
        if (this.topLeftRadius != tlr) {
            this.topLeftRadius = tlr;
            invalidate();
        }
        return this;
    }

    public NiceImageView setBottomLeftRadius(int bottomLeftRadius) {
        int blr = dipToPx(bottomLeftRadius);
        if (this.bottomLeftRadius != blr) {
            this.bottomLeftRadius = blr;
            invalidate();
        }
        return this;
    }

    public NiceImageView setBottomRightRadius(int bottomRightRadius) {
        int brr = dipToPx(bottomRightRadius);
        if (this.bottomRightRadius != brr) {
            this.bottomRightRadius = brr;
            invalidate();
        }
        return this;
    }

    public NiceImageView setTopRightRadius(int topRightRadius) {
        int trr = dipToPx(topRightRadius);
        if (this.topRightRadius != trr) {
            this.topRightRadius = trr;
            invalidate();
        }
        return this;
    }

    public NiceImageView setShapeMode(int shapeMode) {
        if (this.shapeMode != shapeMode) {
            this.shapeMode = shapeMode;
            if (this.shapeMode != SHAPE_ROUND_RECT && this.shapeMode != SHAPE_CIRCLE && this.shapeMode != SHAPE_OVAL) {
                this.shapeMode = SHAPE_OVAL;
            }
            // A relayout is needed because only circle mode squares the view in onMeasure.
            requestLayout();
        }
        return this;
    }


    @Override
    public void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // The insets follow the border width and shape set since the last size change too.
        circleRadius = viewSize / 2 - borderWidth / 2;
        // Insets by half the stroke because a stroke is centered on its path; this keeps the
        // border inside the view.
        borderRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Rebuilt on every draw, so a new drawable or size takes effect without any other hook.
        updateShader();
        if (shapeMode == SHAPE_ROUND_RECT) {
            buildRoundRectPath();
            // The fill goes first and the border second, so the border covers the image's edge.
            canvas.drawPath(roundRectPath, bitmapPaint);
            canvas.drawPath(roundRectPath, borderPaint);
        } else if (shapeMode == SHAPE_CIRCLE) {
            // The center is viewSize/2 after integer halving. Example: viewSize 101 and
            // borderWidth 4 give radius 48 and center 50, so the 4px stroke spans 46 to 50 from
            // the center and stays inside the square.
            canvas.drawCircle(circleRadius + borderWidth / 2, circleRadius + borderWidth / 2, circleRadius, bitmapPaint);
            canvas.drawCircle(circleRadius + borderWidth / 2, circleRadius + borderWidth / 2, circleRadius, borderPaint);
        } else {
            canvas.drawOval(borderRect, bitmapPaint);
            canvas.drawOval(borderRect, borderPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeMode == SHAPE_CIRCLE) {
            // Uses the sizes offered by the parent's specs rather than super's measured size, and
            // squares the view to the smaller one; viewSize changes only here, in circle mode.
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            circleRadius = viewSize / 2 - borderWidth / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeMode == SHAPE_ROUND_RECT || shapeMode == SHAPE_OVAL) {
            // Only the round-rect and oval modes draw with this rect.
            borderRect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }
}
