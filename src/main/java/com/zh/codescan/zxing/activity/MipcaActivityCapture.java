/*
 * Scans a code from camera frames and returns it to the caller. onCreate reads the photo flag and
 * sets the decode hints once. onResume picks a frame source and starts it, and onPause stops it.
 * Each frame reaches onFrame, which either asks the source for the next frame when nothing
 * decodes, or builds the result intent and finishes, saving the frame through toBitmap and
 * savePhoto when asked.
 */
package com.zh.codescan.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zh.codescan.zxing.camera.CameraFrameSource;
import com.zh.codescan.zxing.camera.FrameSource;
import com.zh.codescan.zxing.camera.StillImageFrameSource;
import com.zh.wuye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码: decodes a QR or bar code from the camera's frames and returns its text as the "result"
 * extra with RESULT_OK; with the "isNeedSavePhoth" extra true, the frame that held the code is
 * saved as a JPEG whose path is the "picPath" extra. Back cancels.
 */
@SuppressWarnings("deprecation")
public class MipcaActivityCapture extends Activity implements FrameSource.Callback {

    /**
     * One reader is reused for every frame. The hints set in onCreate stay, while reset after each
     * attempt clears per-image state.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private FrameSource mFrameSource;
    private boolean mNeedPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        mNeedPhoto = getIntent().getBooleanExtra("isNeedSavePhoth", false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a camera on the host, frames come from the still-image stand-in.
        mFrameSource = Camera.getNumberOfCameras() > 0 ? new CameraFrameSource() : new StillImageFrameSource();
        // A new source is made on each resume, replacing the one stopped in onPause; frames start
        // arriving after this call.
        mFrameSource.start((SurfaceView) findViewById(R.id.preview_view), this);
    }

    @Override
    protected void onPause() {
        mFrameSource.stop();
        super.onPause();
    }

    @Override
    public void onFrame(byte[] nv21, int width, int height) {
        Result result;
        try {
            // The whole frame is the crop area, without reversal, so a code anywhere in it can be
            // found.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Only a frame that fails to decode asks for another, so scanning is a loop of one
            // frame at a time until a result is found.
            mFrameSource.requestFrame();
            return;
        } finally {
            mReader.reset();
        }
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        if (mNeedPhoto) {
            // The path is null when saving fails, but the result text is still returned.
            data.putExtra("picPath", savePhoto(nv21, width, height));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** NV21 (Y plane, then interleaved V and U at half resolution) to colour pixels. */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The interleaved chroma plane follows the width*height luminance bytes. Each of its
            // rows serves two pixel rows and holds width bytes.
            int uv = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = Math.max((nv21[y * width + x] & 0xff) - 16, 0) * 1192;
                // x & ~1 rounds x down to an even number, so pixels 4 and 5 both read V at uv+4
                // and U at uv+5.
                int v = (nv21[uv + (x & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (x & ~1) + 1] & 0xff) - 128;
                int r = Math.min(Math.max(lum + 1634 * v, 0), 262143);
                int g = Math.min(Math.max(lum - 833 * v - 400 * u, 0), 262143);
                int b = Math.min(Math.max(lum + 2066 * u, 0), 262143);
                // Each channel is clamped to 0..262143, which is 18 bits, and each shift keeps its
                // top 8 bits in that channel's byte. For example, r = 262143 gives a red byte of
                // 0xff.
                pixels[y * width + x] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The frame as a JPEG file; null when it can't be written. */
    private String savePhoto(byte[] nv21, int width, int height) {
        File dir = new File(Environment.getExternalStorageDirectory(), "codescan");
        // The name uses the current time in milliseconds, so each save makes a new file.
        File file = new File(dir, "scan_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            dir.mkdirs();
            // When the folder can't be made, opening the stream throws an IOException and the
            // method returns null.
            out = new FileOutputStream(file);
            if (!toBitmap(nv21, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
