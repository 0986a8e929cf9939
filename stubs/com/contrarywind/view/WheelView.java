// Stand-in for Android-PickerView's WheelView (com.contrarywind.view; not served by any registry here), not the library itself.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.wheel.listener.SelectedItemNotifier;
import app.wheel.scroll.ScrollHandler;
import app.wheel.scroll.ScrollTask;

/**
 * A vertical wheel of text items with the chosen one in the middle row between two divider lines.
 *
 * <p>The position is kept as a scroll offset in pixels, {@link #getTotalScrollY()}, measured from
 * the item {@link #getInitPosition()} (offset 0 puts that item in the middle). Dragging moves the
 * offset; a fling coasts on a timer thread and then sends {@link ScrollHandler#MESSAGE_FLING};
 * every scroll ends with a {@link ScrollTask} that eases the offset onto the nearest item and
 * sends {@link ScrollHandler#MESSAGE_SCROLL_FINISHED}, after which {@link #onItemSelected()}
 * settles the position and a {@link SelectedItemNotifier} tells the listener. A non-cyclic wheel
 * stops at its first and last item; a cyclic one wraps around.
 */
public class WheelView extends View {

    /**
     * Why a scroll is being settled: a tap on a row, the end of a fling, or the end of a drag.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final long TICK_MS = 10;
    private static final float FLING_DECAY = 0.92f;
    private static final float FLING_MIN_VELOCITY = 120f;

    private static ScheduledExecutorService executor;

    private final ScrollHandler handler;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private ScheduledFuture<?> future;

    private boolean loop = true;
    private volatile float totalScrollY;
    private volatile int initPosition;
    private float itemHeight;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;

    private int clickItems;
    private boolean flung;
    private boolean dragged;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener());
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    // ---------------------------------------------------------------- configuration

    public final void setCyclic(boolean cyclic) {
        loop = cyclic;
        clampScroll();
        invalidate();
    }

    /**
     * Shows these items; the selected index is kept where the new items allow it.
     */
    public final void setAdapter(WheelAdapter<?> adapter) {
        int current = getCurrentItem();
        cancelFuture();
        this.adapter = adapter;
        setCurrentItem(current);
        requestLayout();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Puts this item in the middle at once, without telling the listener.
     */
    public final void setCurrentItem(int index) {
        cancelFuture();
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item in (or nearest to) the middle row, also while the wheel is moving.
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (loop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public static OnItemSelectedListener getOnItemSelectedListener(WheelView wheelView) {
        return wheelView.onItemSelectedListener;
    }

    /**
     * Item text size in sp.
     */
    public final void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        remeasure();
    }

    /**
     * Row height as a multiple of the text height (at least 1).
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        remeasure();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    /**
     * A unit written after the items, such as "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * True writes the label only after the middle item, false after every item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    // ---------------------------------------------------------------- scrolling (app.wheel)

    public final boolean isLoop() {
        return loop;
    }

    public final float getItemHeight() {
        return itemHeight;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final float getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * The handler the scroll tasks post to: messages run on the thread that made this view.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public final void cancelFuture() {
        synchronized (this) {
            if (future != null && !future.isCancelled()) {
                future.cancel(false);
            }
            future = null;
        }
    }

    /**
     * Eases the wheel onto the nearest item (plus the tapped rows for a click).
     */
    public final void smoothScroll(ACTION action) {
        cancelFuture();
        float target = nearestItemOffset();
        if (action == ACTION.CLICK) {
            target += clickItems * itemHeight;
            clickItems = 0;
            target = clampOffset(target);
        }
        schedule(new ScrollTask(this, Math.round(target - totalScrollY)));
    }

    /**
     * A scroll has ended: the middle item becomes the start position and the listener is told.
     */
    public final void onItemSelected() {
        initPosition = getCurrentItem();
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            handler.post(new SelectedItemNotifier(this));
        }
    }

    private void schedule(TimerTask task) {
        synchronized (this) {
            future = executor().scheduleAtFixedRate(task, 0, TICK_MS, TimeUnit.MILLISECONDS);
        }
    }

    private static synchronized ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "WheelView");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    /**
     * The offset of the item boundary nearest to the current offset.
     */
    private float nearestItemOffset() {
        if (itemHeight <= 0) {
            return totalScrollY;
        }
        return clampOffset(Math.round(totalScrollY / itemHeight) * itemHeight);
    }

    private float clampOffset(float offset) {
        if (loop || getItemsCount() == 0) {
            return offset;
        }
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(offset, bottom));
    }

    private void clampScroll() {
        totalScrollY = clampOffset(totalScrollY);
    }

    /**
     * Coasts after a fling, slowing down each tick, then asks for the settling scroll.
     */
    private final class FlingTask extends TimerTask {
        private float velocity;

        FlingTask(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            float next = totalScrollY + velocity * TICK_MS / 1000f;
            float clamped = clampOffset(next);
            totalScrollY = clamped;
            velocity *= FLING_DECAY;
            if (clamped != next || Math.abs(velocity) < FLING_MIN_VELOCITY) {
                cancelFuture();
                handler.sendEmptyMessage(ScrollHandler.MESSAGE_FLING);
            } else {
                handler.sendEmptyMessage(ScrollHandler.MESSAGE_INVALIDATE);
            }
        }
    }

    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (getItemsCount() == 0) {
                return false;
            }
            flung = true;
            cancelFuture();
            schedule(new FlingTask(-velocityY));
            return true;
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0 || !isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                flung = false;
                dragged = false;
                downY = event.getY();
                lastY = downY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                lastY = event.getY();
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                totalScrollY = clampOffset(totalScrollY + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!flung) {
                    if (!dragged) {
                        clickItems = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        performClick();
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- measure and draw

    private void remeasure() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Never less than the text size, also where a renderer reports no font metrics.
        float textHeight = Math.max(metrics.descent - metrics.ascent, centerPaint.getTextSize());
        itemHeight = Math.max(1f, textHeight * lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, centerPaint.measureText(textOf(i, true)));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight()
                + (int) (centerPaint.getTextSize() * 2);
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop()
                + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = itemHeight / 2;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float scrolled = totalScrollY;
        int steps = (int) Math.floor(scrolled / itemHeight);
        float rest = scrolled - steps * itemHeight;
        int rows = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int row = -rows; row <= rows + 1; row++) {
            int index = initPosition + steps + row;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - rest;
            boolean middle = Math.abs(y - centerY) < itemHeight / 2;
            canvas.drawText(textOf(index, middle), centerX, y + baseline,
                    middle ? centerPaint : outerPaint);
        }
    }

    private String textOf(int index, boolean middle) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        if (label != null && (middle || !centerLabel)) {
            text = text + label;
        }
        return text;
    }
}
