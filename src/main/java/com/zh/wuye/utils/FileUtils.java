package com.zh.wuye.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.zh.wuye.api.HttpCallBack;
import com.zh.wuye.model.entity.keyEvent.MyFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Files the app downloads, kept in one folder on external storage, and content uris for files
 * handed to other apps.
 */
public class FileUtils {

    private static final String AUTHORITY = "com.zh.wuye.fileprovider";

    /**
     * A content uri of the app's FileProvider for file (which must lie under external storage,
     * the files or the cache folder).
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /**
     * The download folder, made when missing.
     */
    private static File downloadDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "zhwy/download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file named name in the download folder (any old file of that name is replaced).
     */
    public static File createFile(Context context, String name) {
        File file = new File(downloadDir(context), name);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * The file a downloaded chat file is kept in: fileId + "_" + fileName in the download
     * folder, so that getLocalFiles finds it by its name.
     */
    public static File createFile(Context context, MyFile myFile) {
        return createFile(context, myFile.fileId + "_" + myFile.fileName);
    }

    /**
     * The files in the download folder.
     */
    public static List<File> getLocalFiles(Context context) {
        File[] files = downloadDir(context).listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    /**
     * Writes the body of response into file, reporting the bytes written and the body's length
     * to callBack as onLoading(current, total) after each chunk (the order its implementation
     * reads them in).
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, HttpCallBack callBack) {
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                callBack.onLoading(current, total);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
