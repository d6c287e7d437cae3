package com.zh.codescan.zxing.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

/**
 * Stand-in for the camera (a device) where the host has none, as under Robolectric: the scanner
 * reads its frames here when Camera.getNumberOfCameras() is 0. Each start of the scanner is handed
 * the still image set with {@link #setImage(Bitmap)} (by a test, before the scanner starts) once,
 * as an NV21 frame made from the image's pixels; without an image no frame comes, like a camera
 * that sees nothing.
 */
public class StillImageFrameSource implements FrameSource {

    private static Bitmap sImage;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Callback mCallback;

    /** The image the camera "sees"; null for none. */
    public static void setImage(Bitmap image) {
        sImage = image;
    }

    @Override
    public void start(SurfaceView preview, Callback callback) {
        mCallback = callback;
        final Bitmap image = sImage;
        if (image == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onFrame(toNv21(image), image.getWidth(), image.getHeight());
                }
            }
        });
    }

    /** A still image gives no other frame. */
    @Override
    public void requestFrame() {
    }

    @Override
    public void stop() {
        mCallback = null;
    }

    /** Luminance of each pixel, then neutral chroma (the image comes out grey). */
    private static byte[] toNv21(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            nv21[i] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
        }
        for (int i = pixels.length; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }
}
