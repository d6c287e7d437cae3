/*
 * Shows a titled single-choice list in a MiddleDialog and reports the chosen position and its text
 * when OK is tapped. Either constructor fills dateList; showMiddleDialog then builds and shows the
 * view, wires the adapter, the row clicks and both buttons, and returns this for chaining. A row
 * tap stores its index in selecteditem and refreshes the inner adapter, which colours that row.
 * The OK handler reads selecteditem and dateList only when tapped, so the listener can be set
 * before or after the dialog is shown.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SelectionDialog implements AdapterView.OnItemClickListener {
    private MiddleDialog dialog;
    private Context mContext;
    private String[] dateList;
    private MaxListView setting_dialog_listview;
    private Button setting_dialog_button_ok;
    private Button setting_dialog_button_cancel;
    /**
     * Starts at 0, so tapping OK without touching any row reports the first entry when the list is
     * not empty.
     */
    private int selecteditem;
    private CommonListSelectionAdapter mCommonListSelectionAdapter;
    private String title;
    private TextView tv_top_title;
    private OnSureClickListener mOnSureClickListener;

    public SelectionDialog(Context mContext
            , String[] dat, String titles) {
        this.mContext = mContext;
        this.dateList = dat;
        this.title = titles;
    }

    public SelectionDialog(Context mContext
            , ArrayList listdate, String titles) {
        this.mContext = mContext;
        this.dateList = new String[listdate.size()];
        // Each element becomes text through String.valueOf, so a null element turns into the text
        // "null"; for example the list [3, 7] gives {"3", "7"}.
        for (int k = 0; k < listdate.size(); k++) {
            this.dateList[k] = String.valueOf(listdate.get(k));
        }
        this.title = titles;
    }

    public void setOnSureClickListener(OnSureClickListener l) {
        mOnSureClickListener = l;
    }

    public SelectionDialog showMiddleDialog() {
        // Each call builds a new dialog and new views, and the fields then point at the newest
        // ones.
        dialog = new MiddleDialog(mContext);
        View contentView = View.inflate(mContext,
                R.layout.dialog_common_list_selection_layout, null);
        dialog.addContentView(contentView);
        dialog.show();
        setting_dialog_listview = (MaxListView) contentView
                .findViewById(R.id.setting_dialog_listview);
        setting_dialog_listview.setListViewHeight(500);
        setting_dialog_button_ok = (Button) contentView
                .findViewById(R.id.setting_dialog_button_ok);
        setting_dialog_button_cancel = (Button) contentView
                .findViewById(R.id.setting_dialog_button_cancel);
        tv_top_title = (TextView) contentView.findViewById(R.id.tv_top_title);
        tv_top_title.setText(title);
        mCommonListSelectionAdapter = new CommonListSelectionAdapter(mContext);
        setting_dialog_listview.setAdapter(mCommonListSelectionAdapter);
        setting_dialog_listview.setOnItemClickListener(this);
        setting_dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureClickListener != null) {
                    // Guards against an empty list: with zero entries, selecteditem 0 is not below
                    // length 0, so no callback fires and the dialog just closes.
                    if (selecteditem < dateList.length) {
                        mOnSureClickListener.OnSure(selecteditem,
                                dateList[selecteditem]);
                    }
                    // Cleared after the first OK, so later OK taps report nothing and only close
                    // the dialog.
                    mOnSureClickListener = null;
                }
                dialog.hint();
            }
        });
        setting_dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        return this;
    }

    public interface OnSureClickListener {
        void OnSure(int i, String value);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Colours the tapped view at once; the refresh then makes getView repaint every visible
        // row from selecteditem, so the row picked before turns white again.
        selecteditem = i;
        view.setBackgroundColor(Color.parseColor("#f0ffff"));
        mCommonListSelectionAdapter.notifyDataSetChanged();
    }

    class CommonListSelectionAdapter extends BaseListAdapter {
        public CommonListSelectionAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return dateList.length;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused as they are, so both branches below must set the
            // background; otherwise a reused row would keep the highlight of an earlier position.
            if (convertView == null) {
                convertView = View.inflate(
                        mContext,
                        R.layout.item_dialog_commonlist_selection_layout,
                        null);
            }
            TextView textView = (TextView) convertView
                    .findViewById(R.id.text);
            textView.setText(dateList[i]);
            if (i == selecteditem) {
                textView.setBackgroundColor(Color.parseColor("#f0ffff"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return convertView;
        }
    }
}
