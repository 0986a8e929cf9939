/*
 * Item actions for the collection list: a tap opens the house detail screen for that item's id,
 * and a delete sends a remove-favourite request that carries the position on to its reply handler.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.view.SlideRecyclerView;

import app.network.api.ApiClient;

public class CollectItemListener implements SlideRecyclerView.SlideItemListener {

    public final CollectLoadCallback owner;

    public CollectItemListener(CollectLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(owner.activity, HomeDetailActivity.class);
        // The detail screen also receives a fixed mode string alongside the id.
        intent.putExtra("homeid", MyCollectActivity.getList(owner.activity).get(position).getId());
        intent.putExtra("myorpub", "普通");
        owner.activity.startActivity(intent);
    }

    @Override
    public void onDeleteClick(View view, int position) {
        ApiClient.removeFavorite(owner.activity, new CollectDeleteCallback(this, owner.activity, position), MyCollectActivity.getList(owner.activity).get(position).getId());
    }
}
