package com.zh.codescan.zxing.camera;

import android.view.SurfaceView;

/**
 * Where the scanner's frames come from: each frame is handed to the callback on the main thread
 * as NV21 bytes.
 */
public interface FrameSource {

    interface Callback {
        void onFrame(byte[] nv21, int width, int height);
    }

    /** Starts the preview on the view; a first frame follows. */
    void start(SurfaceView preview, Callback callback);

    /** Asks for one more frame (after one that held no code). */
    void requestFrame();

    void stop();
}
