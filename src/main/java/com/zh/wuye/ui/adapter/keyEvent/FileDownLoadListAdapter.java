/*
 * Shows a list of downloadable files, each with an icon picked from its file name and one button
 * that either downloads the file or opens the local copy. A download builds a Retrofit client for
 * the stored base domain, saves the file on a background thread and posts progress back to the
 * main thread. The button keeps the MyFile it is bound to as a tag, and download callbacks compare
 * against that tag, so a recycled row never shows another file's progress. Finishing a download
 * sets isLook, which turns the button into the open action.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.api.ApiService;
import com.zh.wuye.api.HttpCallBack;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.OpenFiles;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.ProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FileDownLoadListAdapter extends BaseListAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before setData is first called.
     */
    private List<MyFile> fileList = new ArrayList<>();

    public FileDownLoadListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Keeps the caller's list itself and refreshes; the list must not be null, since getCount
     * calls size() on it.
     */
    public void setData(List<MyFile> fileList) {
        this.fileList = fileList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow an item when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MyFile myFile = fileList.get(position);
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext.getSystemService
                    (mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_file_download, parent, false);
            holder = new ViewHolder();
            holder.fileImageView = (ImageView) convertView.findViewById(R.id.file_image);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.file_name);
            holder.fileDiscussView = (TextView) convertView.findViewById(R.id.file_discuss);
            holder.downloadBtnView = (ProgressButton) convertView.findViewById(R.id.file_btn_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These are substring tests run in order, so the first match wins: "notes.txt.pdf"
        // contains ".txt" and gets the text icon because that test comes before the pdf test; a
        // name that matches none of them gets the generic icon.
        if (myFile.fileName.contains(".png") || myFile.fileName.contains(".gif") || myFile.fileName.contains(".jpg") ||
                myFile.fileName.contains(".jpeg") || myFile.fileName.contains(".bmp")) {
            holder.fileImageView.setImageResource(R.drawable.pic_pic);
        } else if (myFile.fileName.contains(".txt")) {
            holder.fileImageView.setImageResource(R.drawable.txt_pic);
        } else if (myFile.fileName.contains(".ppt") || myFile.fileName.contains(".pptx")) {
            holder.fileImageView.setImageResource(R.drawable.ppt_pic);
        } else if (myFile.fileName.contains(".doc") || myFile.fileName.contains(".docx")) {
            holder.fileImageView.setImageResource(R.drawable.word_pic);
        } else if (myFile.fileName.contains(".xls") || myFile.fileName.contains(".xlsx")) {
            holder.fileImageView.setImageResource(R.drawable.excel_pic);
        } else if (myFile.fileName.contains(".pdf")) {
            holder.fileImageView.setImageResource(R.drawable.pdf_pic);
        } else {
            holder.fileImageView.setImageResource(R.drawable.file_pic);
        }
        // isLook is true once a local copy exists; it is also set by the finish listener and by
        // the detached progress path below.
        if (myFile.isLook) {
            holder.downloadBtnView.setText("查看");
        } else {
            holder.downloadBtnView.setText("下载");
        }
        // A recycled button may still show another item's download; it is cleared when the item
        // changes.
        if (holder.downloadBtnView.getTag(R.id.file_btn_action) != myFile) {
            holder.downloadBtnView.setProgress(0);
        }
        // The tag is set after the comparison above, so the next bind can tell whether the item
        // changed; downloadFile reads this same tag.
        holder.downloadBtnView.setTag(R.id.file_btn_action, myFile);
        // The listener is rebuilt on every bind, so it always captures the item and holder of the
        // latest bind.
        holder.downloadBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myFile.isLook) {
                    // extrFilePath is filled in downloadFile as soon as the target file is
                    // created.
                    OpenFiles.open(mContext, new File(myFile.extrFilePath));
                } else {
                    downloadFile(myFile.filePath,holder.downloadBtnView, myFile);
                }
            }
        });
        // Relabels the button, marks the item as viewed, re-enables the button and refreshes the
        // list so other rows redraw.
        holder.downloadBtnView.setOnFinishListener(new ProgressButton.OnFinishListener() {
            @Override
            public void onFinish() {
                holder.downloadBtnView.setText("查看");
                myFile.isLook = true;
                holder.downloadBtnView.setEnabled(true);
                notifyDataSetChanged();
            }
        });

        holder.fileNameView.setText(myFile.fileName);
        // The sender suffix is added only when fileUser is neither null nor empty; otherwise only
        // the formatted chatTime is shown.
        if (!"".equals(myFile.fileUser) && myFile.fileUser != null) {
            holder.fileDiscussView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(myFile.chatTime)) + "来自 " + myFile.fileUser);
        } else {
            holder.fileDiscussView.setText(TimeUtils.getM_D_H_M_String(Long.valueOf(myFile.chatTime)));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView fileImageView;
        TextView fileNameView;
        TextView fileDiscussView;
        ProgressButton downloadBtnView;
    }

    private String fileUrl(String fileRuls){
        String filePath = fileRuls.replaceAll("\\\\" , "/");
        String replaceFilePath = filePath.substring(1,filePath.length());
        return replaceFilePath.substring(replaceFilePath.indexOf('/')+1, replaceFilePath.length());
    }

    /**
     * A new Retrofit client is built for each call, using the base domain stored in
     * PreferenceManager; enqueue returns at once, and Retrofit on Android delivers the callbacks
     * on the main thread.
     */
    private void downloadFile(String fileUrl, final ProgressButton fileProgressView, final MyFile myFile) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PreferenceManager.getBaseDoman())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> call = apiService.downloadFile(fileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    final Response<ResponseBody> finalResponse = response;
                    // The file is created and its path recorded before any bytes are written, so
                    // the open action has a path to use.
                    final File file = FileUtils.createFile(mContext,
                            myFile);
                    myFile.extrFilePath = file.getAbsolutePath();
                    // Writing to disk happens off the main thread; only progress updates go back
                    // to it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // A main-looper Handler is needed because ProgressButton is a view and
                            // may only be touched on the UI thread.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            FileUtils.writeFile2Disk(finalResponse, file, new HttpCallBack() {
                                @Override
                                public void onLoading(final long current, final long total) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The button may now show another item; then only
                                            // this item's state is updated.
                                            if (fileProgressView.getTag(R.id.file_btn_action) != myFile) {
                                                // Once the button is bound to another item, only
                                                // completion (current equal to total) matters: the
                                                // item is marked viewed and the list refreshed so
                                                // its own row shows the open label.
                                                if (current == total) {
                                                    myFile.isLook = true;
                                                    notifyDataSetChanged();
                                                }
                                                return;
                                            }
                                            // The maximum is set before the progress each time, so
                                            // the current value is measured against the full size
                                            // reported for this download.
                                            fileProgressView.setMaxProgress((int) total);
                                            fileProgressView.setProgress((int) current);
                                        }
                                    });
                                }
                            });
                        }
                    }.start();

                } else {
                    // A non-success status is only logged; the item keeps isLook false and can be
                    // downloaded again.
                    Log.d("AVC", "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only printed; the button and the item state stay unchanged.
                t.printStackTrace();
            }
        });
    }
}
