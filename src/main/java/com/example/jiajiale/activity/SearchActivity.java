/*
 * Search screen that loads saved search history from SearchHistoryStore, shows it as wrapping
 * chips in a Flexbox-managed RecyclerView, and can clear it. initView reads the history and builds
 * a reversed copy. initData then either binds the adapter or hides the history section when there
 * is none. Keyboard search actions and chip taps go to SearchEditorActionListener and
 * SearchHistoryItemListener, which receive the activity. hideKeyboard and the static getters
 * expose the edit field, the store and both lists to code outside the class.
 */
package com.example.jiajiale.activity;

import app.callback.SearchEditorActionListener;
import app.callback.SearchHistoryItemListener;
import app.main.core.db.SearchHistoryStore;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.SerchHistoryAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */


public class SearchActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public RelativeLayout searchLayout;
    public SearchHistoryStore historyStore;
    /**
     * History in the order the store returns it; this is the list the adapter displays.
     */
    public ArrayList<String> historyList;
    /**
     * The same entries in reverse order, built once in initView and not updated when the store is
     * cleared.
     */
    public List<String> reversedHistory;
    public Paint paint;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.tv_title);
        searchEdit = findViewById(R.id.search_edit);
        ImageView delectIcon = findViewById(R.id.serch_detele);
        recyclerView = findViewById(R.id.serch_rv);
        searchLayout = findViewById(R.id.serch_layout);
        TextView cancelText = findViewById(R.id.serch_cancel);

        delectIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        historyStore = new SearchHistoryStore(this);
        // The cast requires getAll to return an ArrayList instance.
        historyList = (ArrayList<String>) historyStore.getAll();
        //将list逆序
        reversedHistory = new ArrayList<String>();
        // Walks from the last index down to 0, so [a, b, c] becomes [c, b, a].
        for (int i= historyList.size()-1;i>=0;i--){
            reversedHistory.add(historyList.get(i));
        }
        //软键盘输入完成监听
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    @Override
    public void initData() {
        titleText.setText("搜索");
        // Null or empty history hides both the header layout and the list.
        if (historyList != null && historyList.size() > 0) {
            SerchHistoryAdapter serchHistoryAdapter = new SerchHistoryAdapter(this, historyList);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            // Row direction with wrapping places chips left to right and starts a new line when
            // one is full.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

            recyclerView.setLayoutManager(flexboxLayoutManager);
            recyclerView.setAdapter(serchHistoryAdapter);
            serchHistoryAdapter.setListener(new SearchHistoryItemListener(this));

        } else {
            searchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            // Back and cancel share one path, and overridePendingTransition(0,0) right after
            // finish turns off the exit animation.
            case R.id.serch_cancel:
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.serch_detele:
                // Deletes the stored history and hides the section; historyList and
                // reversedHistory in memory keep their old entries.
                historyStore.deleteAll();
                searchLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }


    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public static EditText getSearchEdit(SearchActivity activity) {
        return activity.searchEdit;
    }

    public static SearchHistoryStore getHistoryStore(SearchActivity activity) {
        return activity.historyStore;
    }

    public static ArrayList<String> getHistoryList(SearchActivity activity) {
        return activity.historyList;
    }

    public static List<String> getReversedHistory(SearchActivity activity) {
        return activity.reversedHistory;
    }
}
