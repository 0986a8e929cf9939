/*
 * Lets each row of the list slide left to reveal a delete view on its right by scrolling the row's
 * own content. ACTION_DOWN picks the row under the finger or closes another open row. ACTION_MOVE
 * scrolls the row between 0 and the delete view's width when the gesture is mostly horizontal and
 * the list is not being dragged. ACTION_UP chooses open or closed from release velocity or
 * position and animates there with a Scroller that computeScroll advances each frame. Taps without
 * movement go to a SlideItemListener as item or delete clicks, and menuState and openPosition
 * carry the open row between gestures.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;

/**
 * 类似QQ滑动删除item列表
 */
public class SlideRecyclerView extends RecyclerView {
    public String TAG = "SlideRecyclerView";
    // recyclerView的滑动状态
    public int scrollState;

    // 手指按下时的x位置
    public int downX = 0;
    // 手指按下时的Y位置
    public int downY = 0;
    // 单击事件listener
    public SlideItemListener itemListener;

    // 当前滑动的itemView
    public View contentView;
    // 标记滑动动作是否已经发生了
    public boolean hasMoved;
    // 上次手指所在的x、y位置
    public int lastX, lastY;

    // 菜单状态：0关闭，1正在关闭，2正在打开，3已打开
    public int menuState;
    // 专用于实现delete view的滚动
    public Scroller scroller;
    // 是否正在自动滚动
    public boolean isAutoScrolling;
    // 最大滑动长度（也即删除view的长度）
    public int maxOffset;
    /**
     * Width of the row's delete view, read on ACTION_DOWN; it equals maxOffset, so the tap regions
     * in ACTION_UP meet without a gap.
     */
    public int deleteButtonWidth;
    // 当前滑动所在的item位置
    public int adapterPosition;
    // 打开删除按钮的所在位置。因为只允许一个item被打开
    public int openPosition;
    // 当手指滑动的速度超出此值时（数值越小，越敏感），就不视作滑动相应的距离，而是直接展开或收块收缩
    private static final int THRESHOLD = 100;
    // 为了防止从竖直方向滑过来时，item也跟随水平移动了
    public boolean isItemMoving;
    // 当RecyclerView从静止开始被拖动时，不再执行item的水平滑动
    public boolean isRecyclerScrolling;
    // 速度追踪器，用于捕捉手指动作与滑动速度
    public VelocityTracker mVelocityTracker;
    // 屏幕最小滑动距离
    private static final int TOUCH_SLOP = 16;

    public SlideRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * One VelocityTracker serves the view's whole life and is cleared after each ACTION_UP; the
     * Scroller only computes positions and moves nothing itself.
     */
    private void initView() {
        mVelocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(getContext());
    }

    @Override
    public void computeScroll() {
        // Runs during drawing: while the Scroller is active, each frame moves contentView and
        // invalidates to request the next frame. When an ACTION_UP settle (isAutoScrolling) ends,
        // closing (1) becomes closed (0) and opening (2) becomes open (3); closes started
        // elsewhere set 0 directly.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            if (isAutoScrolling) {
                isAutoScrolling = false;
                if (menuState == 1) {
                    menuState = 0;
                }
                if (menuState == 2) {
                    menuState = 3;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // isRecyclerScrolling is true only for the change from IDLE to DRAGGING, and any later
        // change clears it; scrollState must be updated after that check because it holds the
        // previous state.
        super.onScrollStateChanged(state);
        // 记录滚动状态
        isRecyclerScrolling = (state == SCROLL_STATE_DRAGGING) && scrollState == SCROLL_STATE_IDLE;
        scrollState = state;
    }


    /**
     * 实现水平滑动及item的点击事件处理等
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event goes to the tracker so ACTION_UP can read the release velocity.
        mVelocityTracker.addMovement(e);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                isItemMoving = false;
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                int x = downX;
                int y = downY;
                lastX = x;
                lastY = y;
                View itemView = findChildViewUnder(x, y);
                if (itemView == null) {
                    // Returning false for a touch outside any row declines the gesture, so this
                    // view gets none of its later events.
                    return false;
                }
                RecyclerView.ViewHolder vh = getChildViewHolder(itemView);
                adapterPosition = vh.getAdapterPosition();

                // With no menu open, the touched row becomes the slide target. Each item layout
                // must contain view_item_delete, and that view's width sets how far the row can
                // slide.
                if (menuState == 0) {
                    {
                        // 只允许同时展开一个
                        contentView = itemView;
                        deleteButtonWidth = contentView.findViewById(R.id.view_item_delete).getWidth();
                        maxOffset = deleteButtonWidth;
                    }
                } else if (menuState == 3 || menuState == 2 || menuState == 1) {
                    // Touching the open row consumes the gesture. Touching another row animates
                    // the open one shut over 400 ms, marks it closed and declines the rest of the
                    // gesture.
                    if (openPosition == adapterPosition) {
                        return true;
                    } else {
                        scroller.startScroll(contentView.getScrollX(), 0, 0 - contentView.getScrollX(), 0, 400);
                        invalidate();
                        menuState = 0;
                        return false;
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                // Recorded on every release, so the row last released is the one ACTION_DOWN later
                // treats as open.
                openPosition = adapterPosition;
                // 如果RecyclerView滚动状态改变，就不再执行接下来的滑动操作了。
                if (isRecyclerScrolling) {
                    // While the list itself is dragged, the row stays where it is.
                    return super.onTouchEvent(e);
                }

                // 可以通过手指滑动速度判断意图，如果滑动速度足够快，就可以直接判断手动意图是往左边移还是往右边移
                // 从而根据不同意图执行不同的操作，而速度变化缓慢时，需要通过偏移量进行情况
                mVelocityTracker.computeCurrentVelocity(1000);
                // In pixels per second after computeCurrentVelocity(1000); a negative value means
                // leftwards.
                float xVelocity = mVelocityTracker.getXVelocity();

                int desX = 0;
                int scrollX = contentView.getScrollX();
                // A fast release decides by direction; otherwise the position decides at half the
                // menu width. Example with maxOffset 200: a release at -500 px/s from scrollX 120
                // opens with desX 80, while a slow release at scrollX 100 opens and one at 99
                // closes with desX -99. A velocity of exactly ±100 counts as slow.
                if (Math.abs(xVelocity) > THRESHOLD) {
                    if (xVelocity <= -THRESHOLD) {
                        desX = maxOffset - scrollX;
                        menuState = 2;
                    } else if (xVelocity > THRESHOLD) {
                        desX = 0 - scrollX;
                        menuState = 1;
                    }
                } else if (scrollX >= maxOffset / 2) {
                    desX = maxOffset - scrollX;
                    menuState = 2;
                } else if (scrollX < maxOffset / 2 && scrollX >= maxOffset / 2) {
                    desX = 0;
                } else if (scrollX < maxOffset / 2) {
                    desX = 0 - scrollX;
                    // A plain tap on a closed item leaves nothing closing, so the next tap counts.
                    menuState = scrollX == 0 ? 0 : 1;
                }

                // desX is relative to scrollX, and invalidate starts the computeScroll frames.
                scroller.startScroll(scrollX, 0, desX, 0, 400);
                isAutoScrolling = true;
                invalidate();
                mVelocityTracker.clear();

                // 这里是判断点击事件需要的位置
                int upX = (int) (e.getX() + 0.5f);
                if (itemListener != null && !hasMoved) {
                    // getScrollX still gives the release position here because the Scroller has
                    // not moved the row yet; clicks count only when the finger stayed within
                    // TOUCH_SLOP.
                    if (contentView.getScrollX() == 0) {
                        // item未打开，点击即条目点击
                        itemListener.onItemClick(contentView, adapterPosition);
                    } else if (maxOffset == contentView.getScrollX()) {
                        // Regions are measured from the right edge. With width 1080 and maxOffset
                        // 200, upX below 880 is an item click and 880 to 1080 is the delete
                        // button; the middle band is empty because both widths are equal.
                        if (upX >= 0 && upX < getWidth() - maxOffset) {
                            // item已经打开，点击的是删除按钮以外的条目区域
                            itemListener.onItemClick(contentView, adapterPosition);

                        } else if (upX >= getWidth() - maxOffset && upX < getWidth() - deleteButtonWidth) {
                            // item打开了，但此时点击的是删除以外的区域，不做处理

                        } else if (upX >= getWidth() - deleteButtonWidth && upX <= getWidth()) {
                            // item打开了，点击的正好是删除按钮
                            itemListener.onDeleteClick(contentView, adapterPosition);
                            // After a delete click the row animates shut and is marked closed at
                            // once.
                            scroller.startScroll(contentView.getScrollX(), 0, 0 - contentView.getScrollX(), 0, 400);
                            invalidate();
                            menuState = 0;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (e.getX() + 0.5f);
                int moveY = (int) (e.getY() + 0.5f);
                // dx and dy measure from the down point and decide slop and direction, while stepX
                // and stepY measure from the last handled event and drive the scroll.
                int dx = moveX - downX;
                int dy = moveY - downY;
                int stepX = moveX - lastX;
                int stepY = moveY - lastY;

                if (Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                    hasMoved = true;
                }

                // Once set, isItemMoving holds for the rest of the gesture even if the motion
                // turns vertical; only ACTION_DOWN clears it.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // 滑动动作在水平方向更多，此时执行item水平滑动。
                    isItemMoving = true;
                }
                int currentScrollX = contentView.getScrollX();
                Log.d(TAG, "onTouchEvent: @@@@@@ ACTION_MOVE isRlvScrolling = " + isRecyclerScrolling);
                Log.d(TAG, "onTouchEvent: @@@@@@ ACTION_MOVE isItemEnterMoving= " + isItemMoving);
                // Until the row starts moving, lastX stays at the down point, so the first step
                // covers all horizontal movement since then. Returning true skips super, so the
                // list does not scroll while a row slides.
                if (isItemMoving && !isRecyclerScrolling) {
                    // Moving the finger left (stepX < 0) increases the scroll and reveals the menu.
                    // Example: scrollX 50 with stepX -20 gives 70. The result is clamped to
                    // 0..maxOffset.
                    int targetScrollX = currentScrollX - stepX;
                    if (targetScrollX >= maxOffset) {
                        contentView.scrollTo(maxOffset, 0);
                        lastX = moveX;
                        lastY = moveY;
                        return true;
                    } else if (targetScrollX <= 0) {
                        contentView.scrollTo(0, 0);
                        lastX = moveX;
                        lastY = moveY;
                        return true;
                    }
                    Log.d(TAG, "onTouchEvent: scrollX = " + currentScrollX);
                    Log.d(TAG, "onTouchEvent: -dx = " + -stepX);
                    contentView.scrollBy(-stepX, 0);
                    Log.d(TAG, "onTouchEvent: scrollX New = " + contentView.getScrollX());

                    lastX = moveX;
                    lastY = moveY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the touched item closes, so no half-open item stays.
                scroller.startScroll(contentView.getScrollX(), 0, 0 - contentView.getScrollX(), 0, 400);
                invalidate();
                menuState = 0;
                break;
            default:
                break;
        }
        // Other events and moves that the row does not handle reach RecyclerView for its own
        // scrolling.
        return super.onTouchEvent(e);
    }

    /**
     * Passing null stops click reporting, since ACTION_UP checks for a listener.
     */
    public void setOnItemClickListener(SlideItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Both callbacks receive the row view and the adapter position found on ACTION_DOWN.
     */
    public interface SlideItemListener {
        /**
         * RecyclerView的条目点击事件
         */
        void onItemClick(View view, int position);

        /**
         * RecyclerView的删除按钮点击事件
         */
        void onDeleteClick(View view, int position);
    }
}
