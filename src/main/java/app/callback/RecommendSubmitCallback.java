package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.RecommendActivity;

import app.network.api.BaseObjectCallback;

public class RecommendSubmitCallback extends BaseObjectCallback<Object> {

    public final RecommendActivity activity;

    public RecommendSubmitCallback(RecommendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The screen closes only after the server accepts; failures show the message, and the form
        // stays open.
        activity.showToast("推荐完成");
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.showToast(msg);
    }
}
