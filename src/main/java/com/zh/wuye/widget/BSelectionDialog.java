/*
 * A bottom-sheet dialog that lists strings, highlights one chosen row and reports it through
 * OnSureClickListener. Either constructor fills dateList and calls initDialog, which builds a
 * full-width, bottom-aligned Dialog and wires up the list and the OK and cancel buttons. Taps
 * store the row index in selecteditem. The inner adapter reads it to colour rows, and the OK
 * handler reads it to report the position and its text.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.wuye.R;

import java.util.ArrayList;

public class BSelectionDialog implements AdapterView.OnItemClickListener {
    private Context mContext;
    private Dialog mDialog;
    private ListView setting_dialog_listview;
    private TextView setting_dialog_button_ok , setting_dialog_button_cancel;
    private String[] dateList;
    private CommonListSelectionAdapter mCommonListSelectionAdapter;
    private int selecteditem;
    private OnSureClickListener mOnSureClickListener;
    private TextView tv_top_title;
    private String title;

    public interface OnSureClickListener{
        void OnSure(int position , String text);
    }

    public BSelectionDialog(Context context , String[] dateList , String title){
        this.mContext = context;
        this.dateList = dateList;
        this.title = title;
        initDialog();
    }

    public BSelectionDialog(Context context , ArrayList list , String title){
        this.mContext = context;
        this.dateList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each element becomes its display text through String.valueOf, so a null element
            // shows as "null".
            this.dateList[i] = String.valueOf(list.get(i));
        }
        this.title = title;
        initDialog();
    }

    private void initDialog(){
        View rootView =  LayoutInflater.from(mContext).inflate(R.layout.dialog_common_bottom_list_selection_layout , null);
        mDialog = new Dialog(mContext, R.style.MyLoadingDailogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(rootView);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomDialogAnimStyle);

        setting_dialog_listview = (ListView) rootView.findViewById(R.id.setting_dialog_listview);
        setting_dialog_button_ok = (TextView) rootView.findViewById(R.id.setting_dialog_button_ok);
        setting_dialog_button_cancel = (TextView) rootView.findViewById(R.id.setting_dialog_button_cancel);
        tv_top_title = (TextView) rootView.findViewById(R.id.tv_top_title);
        tv_top_title.setText(title);
        mCommonListSelectionAdapter = new CommonListSelectionAdapter(mContext);
        setting_dialog_listview.setAdapter(mCommonListSelectionAdapter);
        // The dialog object handles row taps itself, so the selection state lives in this class
        // and is shared with the adapter.
        setting_dialog_listview.setOnItemClickListener(this);

        setting_dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSureClickListener != null){
                    // The bounds check matters for an empty list: selecteditem starts at 0, which
                    // is not below a length of 0, so nothing is reported, though the dialog still
                    // closes.
                    if (selecteditem<dateList.length){
                        mOnSureClickListener.OnSure(selecteditem,dateList[selecteditem]);
                    }
                    mDialog.dismiss();
                    // The listener is cleared after the first confirm. Later OK taps on the same
                    // instance then neither report nor dismiss until setOnSureClickListener is
                    // called again.
                    mOnSureClickListener = null;
                }
            }
        });
        setting_dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selecteditem = i;
        // Colours the tapped row at once. notifyDataSetChanged then makes getView repaint every
        // row, which turns the previous row back to white.
        view.setBackgroundColor(Color.parseColor("#5FDCDCDC"));
        mCommonListSelectionAdapter.notifyDataSetChanged();
    }

    /**
     * A second call while the dialog is showing does nothing. Returning this allows chaining after
     * the constructor.
     */
    public BSelectionDialog show(){
        if (!(mDialog.isShowing())){
            mDialog.show();
        }

        return this;
    }

    public void setOnSureClickListener(OnSureClickListener  mOnSureClickListener){
        this.mOnSureClickListener = mOnSureClickListener;
    }





    class CommonListSelectionAdapter extends BaseAdapter{

        public CommonListSelectionAdapter(Context context){

        }

        @Override
        public int getCount() {
            return dateList.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (null == view){
                view = View.inflate(mContext, R.layout.item_dialog_commonlist_selection_layout, null);
            }
            TextView mTextView = (TextView) view.findViewById(R.id.text);
            mTextView.setText(dateList[i]);
            // Both branches set colours because recycled convertView rows may still carry another
            // position's highlight. Row 0 starts highlighted, since selecteditem defaults to 0.
            if (i == selecteditem){
                mTextView.setBackgroundColor(Color.parseColor("#5FDCDCDC"));
                mTextView.setTextColor(0xff1c6eea);
            }else {
                mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                mTextView.setTextColor(0xff999999);
            }
            return view;
        }
    }

}
