/*
 * Click listener that calls finish on MyRecommendActivity when its view is clicked; it holds only
 * that activity and changes nothing else.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyRecommendActivity;

public class MyRecommendCloseListener implements View.OnClickListener {
    public final MyRecommendActivity activity;

    public MyRecommendCloseListener(MyRecommendActivity myRecommendActivity) {
        this.activity = myRecommendActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
