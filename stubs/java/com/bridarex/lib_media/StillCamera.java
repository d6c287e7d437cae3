package com.bridarex.lib_media;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera (a device) where the host has none, as under Robolectric:
 * {@link JCameraView} takes its pictures and recordings here when Camera.getNumberOfCameras() is
 * 0. A picture is a plain grey 640x480 frame. A recording writes that frame as JPEG into the given
 * file (no MP4 stream: nothing here plays it back) and returns it as its first frame.
 */
public class StillCamera {

    static Bitmap takePicture() {
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    static Bitmap record(String path) {
        Bitmap frame = takePicture();
        try {
            FileOutputStream out = new FileOutputStream(path);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frame;
    }
}
