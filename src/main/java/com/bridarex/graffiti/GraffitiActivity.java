package com.bridarex.graffiti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zh.wuye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 涂鸦: draws on the image of {@link GraffitiParams#mImagePath}, saves the result as a new JPEG
 * and returns its path as the {@link #KEY_IMAGE_PATH} extra with RESULT_OK. Back cancels.
 */
public class GraffitiActivity extends Activity {

    public static final String KEY_PARAMS = "key_graffiti_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    /** Largest side of the image drawn on. */
    private static final int MAX_SIDE = 2048;

    private GraffitiParams mParams;
    private GraffitiView mGraffitiView;

    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParams = getIntent().getParcelableExtra(KEY_PARAMS);
        Bitmap image = mParams == null || TextUtils.isEmpty(mParams.mImagePath) ? null : loadImage(mParams.mImagePath);
        if (image == null) {
            Toast.makeText(this, R.string.graffiti_image_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_graffiti);
        mGraffitiView = (GraffitiView) findViewById(R.id.graffiti_view);
        mGraffitiView.setImage(image, mParams.mPaintSize);
        findViewById(R.id.btn_graffiti_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGraffitiView.undo();
            }
        });
        findViewById(R.id.btn_graffiti_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Decodes the image at most MAX_SIDE wide or high, turned upright by its EXIF orientation. */
    private static Bitmap loadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // no EXIF: taken as upright
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /** Saves the drawing, stamped with the user's name and the time, and returns its path. */
    private void save() {
        Bitmap result = mGraffitiView.getResult();
        if (!TextUtils.isEmpty(mParams.mUserName)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(Math.max(result.getWidth(), result.getHeight()) / 40f);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            String stamp = mParams.mUserName + " " + TimeUtil.gety_m_d_h_m_String(System.currentTimeMillis());
            new Canvas(result).drawText(stamp, paint.getTextSize() / 2, result.getHeight() - paint.getTextSize() / 2, paint);
        }
        long now = System.currentTimeMillis();
        File dir = new File(Environment.getExternalStorageDirectory(), "Graffiti");
        File file = new File(dir, TimeUtil.getymd_hmsString(now) + "_" + now % 1000 + ".jpg");
        OutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            if (!result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.graffiti_save_error, Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
