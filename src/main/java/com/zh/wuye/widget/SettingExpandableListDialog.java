/*
 * Dialog with a title, an expandable list of EventTypeOne groups with EventTypeTwo children, and
 * OK and Cancel buttons. The constructor builds the views and the adapter at once, so setData,
 * setSelectItem and the listener setters can be called any time after construction. Cancel always
 * dismisses the dialog, while OK does nothing until setOnClickOKListener supplies a handler.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.EventTypeOne;
import com.zh.wuye.model.entity.keyEvent.EventTypeTwo;

import java.util.ArrayList;
import java.util.List;

public class SettingExpandableListDialog extends Dialog
{
	private Context mContext;

	private MaxExpandableListView expandableListView = null;

	private ExpandableListDialogAdapter adapter = null;

	private Button setting_dialog_button_cancel = null;
	private Button setting_dialog_button_ok = null;
	private TextView topTitleView;
	/**
	 * Both lists start empty, so the adapter has data to hand over even if setData is never
	 * called.
	 */
	private List<EventTypeOne> father_List;
	private List<List<EventTypeTwo>> child_List;
	private ExpandableListView.OnChildClickListener onChildClickListener;

	public SettingExpandableListDialog(Context context)
	{
		super(context, R.style.MyLoadingDailogStyle);
		mContext = context;
		init();
	}

	private void init()
	{
		setContentView(R.layout.setting_dailog_expandable_listview);
		expandableListView = (MaxExpandableListView) findViewById(R.id.setting_dialog_expandable_listview);
		expandableListView.setListViewHeight(500);
		setting_dialog_button_cancel = (Button) findViewById(R.id.setting_dialog_button_cancel);
		setting_dialog_button_ok = (Button) findViewById(R.id.setting_dialog_button_ok);
		topTitleView = (TextView) findViewById(R.id.tv_top_title);
		father_List = new ArrayList<EventTypeOne>();
		child_List = new ArrayList<List<EventTypeTwo>>();
		adapter = new ExpandableListDialogAdapter(mContext);
		expandableListView.setAdapter(adapter);

		setting_dialog_button_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	public void setData(String titles, List<EventTypeOne> one, List<List<EventTypeTwo>> two)
	{
		topTitleView.setText(titles);
		// A null or empty group list leaves the earlier data on screen, though the title is still
		// replaced.
		if (one != null && one.size() > 0)
		{
			father_List = one;
			// A null or empty child list keeps the earlier children, an empty list at first, next
			// to the new groups.
			if (two != null && two.size() > 0)
			{
				child_List = two;
			}
			adapter.setData(father_List, child_List);
			adapter.notifyDataSetChanged();
		}

	}

	public void setSelectItem(int group, int child)
	{
		// Passes the group and child positions straight to the adapter; no range check is made
		// here.
		adapter.setSelectedItem(group, child);
	}

	public void notifyDataSetChanged()
	{
		adapter.notifyDataSetChanged();
	}

	/**
	 * 用于设置Item点击监听
	 *
	 */
	public void setOnChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener)
	{
		// The listener is kept in a field as well as handed to the list view.
		this.onChildClickListener = onChildClickListener;
		if (expandableListView != null)
		{
			expandableListView.setOnChildClickListener(onChildClickListener);
		}
	}

	/**
	 * 设置OK按钮监听事件
	 *
	 * @param listener
	 */
	public void setOnClickOKListener(View.OnClickListener listener)
	{
		if (setting_dialog_button_ok != null)
		{
			setting_dialog_button_ok.setOnClickListener(listener);
		}
	}

}
