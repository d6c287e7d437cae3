/*
 * Fetches a file over HTTP into a local folder and opens it, as an AsyncTask run from an Activity.
 * onPreExecute shows a loading dialog. doInBackground returns the local file, or null on any
 * failure. onPostExecute closes the dialog and then either opens the file or shows a failure
 * toast. The body is written to a temporary file first and renamed only after all of it has
 * arrived.
 */
package com.zh.wuye.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder (once: a file already there is opened as it is) and opens it.
 * A url without a scheme is a path on the file server (the image domain).
 */
public class DownloadAndOpenFileUtils extends AsyncTask<Void, Void, File> {

    private final String url;
    private final String name;
    private final String dir;
    private final Activity activity;
    private Dialog loading;

    public DownloadAndOpenFileUtils(String url, String name, String dir, Activity activity) {
        this.url = url;
        this.name = name;
        this.dir = dir;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Created before the background work so that onPostExecute can close it on every outcome.
        loading = LoadingDialog.createLoadingDialog(activity, "下载中...");
    }

    @Override
    protected File doInBackground(Void... params) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // If the folder cannot be made, opening the temporary file fails below and the task
            // ends with null.
            folder.mkdirs();
        }
        File file = new File(folder, name);
        if (file.exists()) {
            return file;
        }
        // Example: url "/docs/a.pdf" loses its leading slash and becomes the image domain followed
        // by "docs/a.pdf". Any url starting with "http", https included, is used as it is.
        String address = url.startsWith("http") ? url : PreferenceManager.getImgDoman() + (url.startsWith("/") ? url.substring(1) : url);
        // The body goes to name + ".tmp", so an interrupted download never leaves a partial file
        // under the final name, which the exists check above would later reuse.
        File part = new File(folder, name + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute();
            // A non-success status gives null without writing anything.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            in = response.body().byteStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closed before the rename so all bytes are written out, then nulled so that finally
            // does not close it again.
            out.close();
            out = null;
            // A failed rename gives null and leaves the temporary file in place.
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the network or while copying, deletes the partial temporary
            // file.
            part.delete();
            return null;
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

    @Override
    protected void onPostExecute(File file) {
        LoadingDialog.closeDialog(loading);
        // Null covers every failure path of doInBackground.
        if (file == null) {
            Toast.makeText(activity, "文件下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        OpenFiles.open(activity, file);
    }
}
