/*
 * Closes the recommendation detail screen when the view it is attached to is clicked, by finishing
 * the activity it was built with.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.RecomendDetailActivity;

public class RecommendDetailCloseListener implements View.OnClickListener{
  public  final  RecomendDetailActivity activity;

  public RecommendDetailCloseListener(RecomendDetailActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
