/*
 * Handles taps on the rows of MyLookActivity's slide list. A row tap opens HomeDetailActivity for
 * the house of that record. A delete tap calls ApiClient.deleteLook with the record's own id and a
 * LookDeleteCallback holding the tapped position.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.view.SlideRecyclerView;

import app.network.api.ApiClient;

public class LookItemListener implements SlideRecyclerView.SlideItemListener {
    public final MyLookLoadCallback owner;

    public LookItemListener(MyLookLoadCallback myLookLoadCallback) {
        this.owner = myLookLoadCallback;
    }

    @Override // com.example.jiajiale.view.SlideRecyclerView.SlideItemListener
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(this.owner.activity, HomeDetailActivity.class);
        // The extra carries the id of the record's house, not the record id that the delete call
        // below uses.
        intent.putExtra("homeid", MyLookActivity.getList(this.owner.activity).get(i).getHouse().getId());
        intent.putExtra("myorpub", "普通");
        this.owner.activity.startActivity(intent);
    }

    @Override // com.example.jiajiale.view.SlideRecyclerView.SlideItemListener
    public void onDeleteClick(View view, int i) {
        MyLookActivity myLookActivity = this.owner.activity;
        ApiClient.deleteLook(myLookActivity, new LookDeleteCallback(this, myLookActivity, i), MyLookActivity.getList(this.owner.activity).get(i).getId());
    }
}
