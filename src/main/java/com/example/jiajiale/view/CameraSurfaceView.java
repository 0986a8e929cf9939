/*
 * Binds the camera to the view's life. onAttachedToWindow opens it, surfaceCreated points the
 * preview at this view's surface and starts it, surfaceDestroyed stops the preview and
 * onDetachedFromWindow releases it. takePicture may only be called between attach and detach,
 * while camera is set. The JPEG callback writes the bytes to a new file and posts its path to the
 * listener on the main thread.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.main.core.util.FileUtils;

/**
 * Camera preview of the card photo screen. The back camera is held while the view is attached and
 * previews on its surface; takePicture saves the shot as a JPEG in the app's picture folder and
 * reports the file's path to the OnPathChangedListener.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PictureCallback {
    /**
     * Null before attach and after detach.
     */
    public Camera camera;
    /**
     * Must be set before a picture arrives, since the posted call uses it without a null check.
     */
    public OnPathChangedListener pathChangedListener;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPathChangedListener(OnPathChangedListener pathChangedListener) {
        this.pathChangedListener = pathChangedListener;
    }

    public void takePicture() {
        // No shutter or raw callbacks are passed, so only the JPEG bytes come back, to
        // onPictureTaken.
        camera.takePicture(null, null, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Camera.open() with no argument opens the first back-facing camera and returns null if
        // the device has none.
        camera = Camera.open();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing lets other apps open the camera; the field is cleared to mark that none is
        // held.
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If setting the display fails, the error is only logged and the preview is still
            // started below.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The screen is portrait, the camera sensor landscape.
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera stays open until detach.
        camera.stopPreview();
    }

    /**
     * The path is reported on a later turn of the main loop, since the listener may be set only
     * after takePicture returns. Nothing is reported when the file cannot be written.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The millisecond time gives each shot its own file name.
        final File file = new File(FileUtils.getImageDir(), "card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                pathChangedListener.onPathChanged(file.getAbsolutePath());
            }
        });
    }

    public interface OnPathChangedListener {
        void onPathChanged(String path);
    }
}
