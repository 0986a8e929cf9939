/*
 * Vertical linear layout manager that reports it cannot scroll vertically, so the list it lays out
 * does not scroll on its own; the activity is only stored.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jiajiale.activity.BankSortActivity;

public class BankSortLayoutManager extends LinearLayoutManager {

    public final BankSortActivity activity;

    public BankSortLayoutManager(BankSortActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
