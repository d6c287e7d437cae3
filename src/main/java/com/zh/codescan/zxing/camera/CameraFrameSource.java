/*
 * Feeds the scanner from the camera preview. The camera opens once the preview surface exists,
 * either straight from start or later in surfaceCreated, and closes in surfaceDestroyed or stop.
 * Frames come through a one-shot preview callback, so each requestFrame yields at most one
 * onPreviewFrame.
 */
package com.zh.codescan.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Frames from the back camera's preview, one at a time.
 */
@SuppressWarnings("deprecation")
public class CameraFrameSource implements FrameSource, SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder mHolder;
    private Callback mCallback;
    private Camera mCamera;

    @Override
    public void start(SurfaceView preview, Callback callback) {
        mCallback = callback;
        mHolder = preview.getHolder();
        mHolder.addCallback(this);
        if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            open();
        }
    }

    private void open() {
        // This check prevents a second open when start and surfaceCreated both find a valid
        // surface.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mHolder);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where it is supported; other devices keep their default
            // mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // no camera or no permission: the preview stays empty
            close();
        }
    }

    private void close() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Setting mCamera to null makes open and requestFrame treat the camera as gone.
            mCamera = null;
        }
    }

    @Override
    public void requestFrame() {
        if (mCamera != null) {
            // Each call registers for only the next preview frame; without another call, no
            // further frames arrive.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void stop() {
        if (mHolder != null) {
            mHolder.removeCallback(this);
        }
        close();
        // A frame delivered after stop is ignored, because onPreviewFrame checks mCallback.
        mCallback = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCallback != null && data != null) {
            // The frame's dimensions come from the camera's current preview size.
            Camera.Size size = camera.getParameters().getPreviewSize();
            mCallback.onFrame(data, size.width, size.height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        close();
    }
}
