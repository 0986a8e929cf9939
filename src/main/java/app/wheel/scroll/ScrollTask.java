/*
 * Eases the wheel toward rest by moving it a tenth of the remaining distance on each run, at least
 * one pixel, and hands redraws and the finish signal to the wheel's handler.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {

  public int distance;
  public int remaining;
  public int step;
  public final WheelView wheelView;

  public ScrollTask(WheelView wheelView, int distance) {
    super();
    this.wheelView = wheelView;
    this.distance = distance;
    // Integer.MAX_VALUE marks the first run, which then loads distance into remaining.
    this.remaining = Integer.MAX_VALUE;
    this.step = 0;
  }

  @Override
  public final void run() {
    if (remaining == Integer.MAX_VALUE) {
      remaining = distance;
    }
    // Remaining 50 gives step 5, then 45 gives 4; 9 truncates to 0 and becomes 1, and -5 becomes
    // -1.
    step = (int)(remaining * 0.1F);
    if (step == 0) {
      if (remaining < 0) {
        step = -1;
      } else {
        step = 1;
      }
    }
    // Within one pixel the task cancels itself and signals finish without moving.
    if (Math.abs(remaining) <= 1) {
      wheelView.cancelFuture();
      wheelView.getHandler().sendEmptyMessage(ScrollHandler.MESSAGE_SCROLL_FINISHED);
    } else {
      wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
      // Without looping, top and bottom are the scroll offsets of the first and last items
      // relative to the start item; initPosition 2, height 40 and 10 items give -80 and 280, and
      // reaching either undoes the step and finishes.
      if (!wheelView.isLoop()) {
        float itemHeight = wheelView.getItemHeight();
        float top = -wheelView.getInitPosition() * itemHeight;
        float bottom = (-wheelView.getInitPosition() + wheelView.getItemsCount() - 1) * itemHeight;
        if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
          wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
          wheelView.cancelFuture();
          wheelView.getHandler().sendEmptyMessage(ScrollHandler.MESSAGE_SCROLL_FINISHED);
          return;
        }
      }
      wheelView.getHandler().sendEmptyMessage(ScrollHandler.MESSAGE_INVALIDATE);
      remaining -= step;
    }
  }
}
