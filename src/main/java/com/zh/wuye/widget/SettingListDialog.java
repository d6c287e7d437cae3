/*
 * Dialog that lists ListViewEntity rows, each a title with an image showing whether it is
 * selected, above OK and Cancel buttons. init builds the views and the inner MyListViewAdapter in
 * the constructor. setData hands the adapter the caller's list, and setCurrentSelectedItem marks
 * one entity selected and refreshes the rows. Cancel always dismisses; row taps and OK reach the
 * caller only through setOnItemClickListener and setOnClickOKListener, and a tap changes the
 * selection only if the caller does so.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class SettingListDialog extends Dialog
{
	private MaxListView listView = null;

	private MyListViewAdapter adapter = null;

	private Button setting_dialog_button_cancel = null;
	private Button setting_dialog_button_ok = null;
	private TextView topTitleView;

	public SettingListDialog(Context context)
	{
		super(context, R.style.MyLoadingDailogStyle);
		init();
	}

	private void init()
	{
		setContentView(R.layout.setting_dailog_listview);
		listView = (MaxListView) findViewById(R.id.setting_dialog_listview);
		listView.setListViewHeight(500);
		setting_dialog_button_cancel = (Button) findViewById(R.id.setting_dialog_button_cancel);
		setting_dialog_button_ok = (Button) findViewById(R.id.setting_dialog_button_ok);
		topTitleView = (TextView) findViewById(R.id.tv_top_title);
		// A transparent selector means the list adds no highlight of its own; the selected look
		// comes only from the image and the item background.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new MyListViewAdapter();
		listView.setAdapter(adapter);
		setting_dialog_button_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	public void setData(String titles, List<ListViewEntity> entitys)
	{
		topTitleView.setText(titles);
		if (entitys != null && entitys.size() > 0)
		{
			// The caller's list itself is kept, not copied, so later changes to it show on the
			// next refresh; a null or empty list leaves the old rows in place.
			adapter.entityList = entitys;
			adapter.notifyDataSetChanged();
		}

	}

	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * 用于设置Item点击监听
	 *
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
		if (listView != null)
		{
			listView.setOnItemClickListener(onItemClickListener);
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

	/**
	 * As a non-static inner class it can only be created through a dialog instance, as in
	 * dialog.new ListViewEntity().
	 */
	public class ListViewEntity
	{
		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public boolean isSelected()
		{
			return isSelected;
		}

		public void setSelected(boolean selected)
		{
			isSelected = selected;
		}

		private String title;
		private boolean isSelected;
	}

	class MyListViewAdapter extends BaseAdapter
	{
		private List<ListViewEntity> entityList;

		MyListViewAdapter()
		{
			entityList = new ArrayList<ListViewEntity>();
		}

		@Override
		public int getCount()
		{
			return entityList.size();
		}

		@Override
		public Object getItem(int i)
		{
			return entityList.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup)
		{
			// A fresh row is inflated on every call and convertView is not reused, so each row
			// starts with the default image before the selected check runs.
			View layout = LinearLayout.inflate(getContext(),
					R.layout.setting_dialog_list_item, null);
			TextView itemTitleView = (TextView) layout.findViewById(R.id.setting_dialog_list_item_title);
			ImageView selectImageView = (ImageView) layout.findViewById(R.id.setting_dialog_list_item_image_select);
			selectImageView.setImageResource(R.drawable.setting_dialog_list_item_image_select_default);
			View itemContainerView = layout.findViewById(R.id.setting_dialog_list_item_container);
			itemContainerView.setBackgroundResource(R.drawable.setting_listview_item_background_selector);
			if (entityList.get(i).isSelected)
			{
				selectImageView.setImageResource(R.drawable.setting_dialog_list_item_image_select_selected);
			}
			itemTitleView.setText(entityList.get(i).getTitle());

			return layout;
		}

		public void setCurrentSelectedItem(int currentSelected)
		{
			// Positions that are negative or not below the list size change nothing and trigger no
			// refresh. For example, with three entries, position 1 leaves the flags false, true,
			// false, while position 3 is ignored.
			if (currentSelected >= 0 && currentSelected < entityList.size())
			{
				for (int i = 0; i < entityList.size(); i++)
				{
					if (currentSelected != i)
					{
						entityList.get(i).setSelected(false);
					}
					else
					{
						entityList.get(i).setSelected(true);
					}
				}
				notifyDataSetChanged();
			}

		}
	}

	public void setCurrentSelectedItem(int position)
	{
		adapter.setCurrentSelectedItem(position);
	}
}
