package com.bridarex.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the folders, then the files, of a folder below the start folder; a folder opens, a file
 * is returned as "result_file_path". Back goes up until the start folder, then cancels.
 */
public class FilePickerActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final String ARG_START_PATH = "arg_start_path";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private File mStart;
    private File mCurrent;
    private boolean mShowHidden;
    private final List<File> mFiles = new ArrayList<>();
    private TextView mPathView;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        mPathView = (TextView) findViewById(R.id.tv_file_picker_path);
        mListView = (ListView) findViewById(R.id.lv_file_picker);
        mListView.setOnItemClickListener(this);
        mStart = new File(getIntent().getStringExtra(ARG_START_PATH));
        mShowHidden = getIntent().getBooleanExtra(ARG_SHOW_HIDDEN, false);
        show(mStart);
    }

    private void show(File dir) {
        mCurrent = dir;
        mFiles.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (mShowHidden || !file.isHidden()) {
                    mFiles.add(file);
                }
            }
        }
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        mPathView.setText(dir.getAbsolutePath());
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = mFiles.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrent.equals(mStart) || mCurrent.getParentFile() == null) {
            super.onBackPressed();
        } else {
            show(mCurrent.getParentFile());
        }
    }
}
