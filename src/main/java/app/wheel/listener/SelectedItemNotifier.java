/*
 * Reports the wheel's current item to its item-selected listener when run, so the notification can
 * be posted or scheduled as a Runnable.
 */
package app.wheel.listener;

import com.contrarywind.view.WheelView;

public class SelectedItemNotifier implements Runnable {

  public final WheelView wheelView;

  public SelectedItemNotifier(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public void run() {
    WheelView.getOnItemSelectedListener(wheelView).onItemSelected(wheelView.getCurrentItem());
  }
}
