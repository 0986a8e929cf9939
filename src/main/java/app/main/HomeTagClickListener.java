/*
 * Turns a tag tapped on the home fragment into a switch to the second pager page plus a filter
 * passed to the rent-type listener.
 */
package app.main;

import com.example.jiajiale.MainActivity;
import com.example.jiajiale.fragment.HomeFragment;

public class HomeTagClickListener implements HomeFragment.OnTextChosenListener {
  public final MainActivity activity;

  public HomeTagClickListener(MainActivity activity) {
    this.activity =activity;
  }
  @Override
  public void onTextChosen(String text) {
    // The page switches first for every tag, including "查看更多", which changes nothing else.
    MainActivity.getViewPager(activity).setCurrentItem(1);
    if (text.equals("合租")) {
      MainActivity.getRentTypeListener(activity).onRentTypeSelected("合租");
    } else if (text.equals("整租")) {
      MainActivity.getRentTypeListener(activity).onRentTypeSelected("整租");
    } else if (text.equals("一居室")) {
      MainActivity.getRentTypeListener(activity).onRentTypeSelected("一居室");
    }  else if (!text.equals("查看更多")) {
      MainActivity.getRentTypeListener(activity).onAreaSelected(text);
    }
  }
}
