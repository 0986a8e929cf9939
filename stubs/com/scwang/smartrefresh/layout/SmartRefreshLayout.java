// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): a FrameLayout around one list that turns a pull down at the top into onRefresh and the end of the list into onLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (a RecyclerView, or a layout holding one). No header or footer is drawn:
 * while a pull is in progress the content follows the finger at half the distance.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Finger travel, in dp, past which a released pull starts a refresh or a load-more. */
    private static final int TRIGGER_DP = 60;

    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;

    private final int touchSlop;
    private final float triggerDistance;
    private float startY;
    /** 1 while pulling down (refresh), -1 while pulling up (load more), 0 otherwise. */
    private int pull;

    /** The list watched for reaching its end, while attached. */
    private View watched;

    private final RecyclerView.OnScrollListener listEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkListEnd();
            }
        }
    };

    /** For a scrollable that is not a RecyclerView: any scroll in the window. */
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkListEnd();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The attributes go only to the frame here; the library also reads its own srl layout
        // attributes from attrs, such as srlEnableRefresh and srlEnableLoadMore.
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Calls onRefresh at once, also while an earlier refresh or load-more is still open (the
     * screens call this after changing a filter, and the new filter must not be dropped).
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || listener == null) {
            return false;
        }
        // In the library, autoRefresh does nothing and returns false unless the layout is idle,
        // and it reaches onRefresh only after an animated pull of its header; here the state is
        // set and onRefresh is called at once.
        state = REFRESHING;
        noMoreData = false;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Goes back to idle at once, without the closing animation the library plays before it
        // returns to idle.
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private boolean canRefresh() {
        return enableRefresh && listener != null && state == IDLE;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && listener != null && state == IDLE;
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            state = LOADING;
            listener.onLoadMore(this);
        }
    }

    /** The first scrollable view inside, else the first child, else null. */
    private View findScrollTarget() {
        View found = findScrollable(this);
        return found != null ? found : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollable((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Only a list scrolled down to its end counts, not one shorter than the view. */
    private void checkListEnd() {
        if (watched != null && isShown() && watched.canScrollVertically(-1)
                && !watched.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private boolean atTop() {
        View target = findScrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean atBottom() {
        View target = findScrollTarget();
        return target == null || !target.canScrollVertically(1);
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * Watches every touch before the list sees it: once a drag goes down at the top (or up at the
     * bottom) the list gets a cancel and the rest of the gesture is the pull.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pull = 0;
        } else if (pull == 0) {
            float dy = ev.getY() - startY;
            if (action == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop) {
                if (dy > 0 && canRefresh() && atTop()) {
                    pull = 1;
                } else if (dy < 0 && canLoadMore() && atBottom()) {
                    pull = -1;
                }
                if (pull != 0) {
                    startY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
            }
        } else {
            float dy = ev.getY() - startY;
            if (action == MotionEvent.ACTION_MOVE) {
                setContentOffset((pull > 0 ? Math.max(0f, dy) : Math.min(0f, dy)) / 2f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int direction = pull;
                pull = 0;
                setContentOffset(0f);
                if (action == MotionEvent.ACTION_UP && dy * direction >= triggerDistance) {
                    if (direction > 0) {
                        if (canRefresh()) {
                            autoRefresh();
                        }
                    } else {
                        startLoadMore();
                    }
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watched = findScrollTarget();
        if (watched instanceof RecyclerView) {
            ((RecyclerView) watched).addOnScrollListener(listEndWatcher);
        } else {
            getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watched instanceof RecyclerView) {
            ((RecyclerView) watched).removeOnScrollListener(listEndWatcher);
        } else {
            getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        }
        watched = null;
        super.onDetachedFromWindow();
    }
}
