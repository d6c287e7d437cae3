package com.bridarex.fileselector;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

/**
 * Opens {@link FilePickerActivity} from a fragment, which gets the chosen file's path as the
 * "result_file_path" extra of a RESULT_OK result for the request code given here.
 */
public class MaterialFilePicker {

    private Fragment mFragment;
    private int mRequestCode;
    private boolean mShowHidden;

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        mShowHidden = show;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mFragment.getActivity(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_START_PATH, Environment.getExternalStorageDirectory().getAbsolutePath());
        intent.putExtra(FilePickerActivity.ARG_SHOW_HIDDEN, mShowHidden);
        mFragment.startActivityForResult(intent, mRequestCode);
    }
}
