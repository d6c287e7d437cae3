package com.bridarex.lib_media.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Saves the picture as a JPEG under external storage/dir and returns its path, or "" when it
     * cannot be written.
     */
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String jpegName = folder.getPath() + File.separator + "picture_" + System.currentTimeMillis() + ".jpg";
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jpegName));
            try {
                if (!b.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                    return "";
                }
                bos.flush();
            } finally {
                bos.close();
            }
            return jpegName;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
