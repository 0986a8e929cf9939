/*
 * Turns messages from the wheel's scroll tasks into work on the handler's looper thread: finishing
 * selects the item, fling continues a fling scroll, and invalidate redraws.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class ScrollHandler extends Handler {

  public static final int MESSAGE_INVALIDATE = 1000;
  
  public static final int MESSAGE_FLING = 2000;
  
  public static final int MESSAGE_SCROLL_FINISHED = 3000;
  public final WheelView wheelView;

  /**
   * The no-argument Handler constructor binds to the looper of the creating thread, so this must
   * be built on a thread that has one.
   */
  public ScrollHandler(WheelView wheelView) {
    super();
    this.wheelView = wheelView;
  }

  @Override
  public final void handleMessage(Message message) {
    // Message codes other than the three constants are ignored.
    switch (message.what) {
      case MESSAGE_SCROLL_FINISHED:
        wheelView.onItemSelected();
        break;
      case MESSAGE_FLING:
        wheelView.smoothScroll(WheelView.ACTION.FLING);
        break;
      case MESSAGE_INVALIDATE:
        wheelView.invalidate();
        break;
    }
  }

}
