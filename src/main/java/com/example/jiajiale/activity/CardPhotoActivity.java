/*
 * Camera screen for photographing a card: a CameraSurfaceView and a take-photo button. The
 * button's clicks go to CardPhotoClickListener, which gets this activity and can reach the camera
 * through getCameraView. The back layout finishes the activity, and initData does nothing.
 */
package com.example.jiajiale.activity;

import app.callback.CardPhotoClickListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.CameraSurfaceView;

public class CardPhotoActivity extends BaseActivity implements View.OnClickListener {
    public CameraSurfaceView cameraView;
    public TextView takePhotoButton;
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        cameraView = findViewById(R.id.cameraSurfaceView);
        takePhotoButton = findViewById(R.id.takePic);
        LinearLayout linearLayout = findViewById(R.id.card_back);
        linearLayout.setOnClickListener(this);
        // The shutter uses its own listener class, so onClick handles only card_back.
        takePhotoButton.setOnClickListener(new CardPhotoClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_photo;
    }

    public static CameraSurfaceView getCameraView(CardPhotoActivity activity) {
        return activity.cameraView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.card_back){
            this.finish();
        }
    }
}
