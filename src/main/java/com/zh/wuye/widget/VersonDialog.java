/*
 * Wraps a Dialog that shows a version name and text with a sure button and, unless modal, a cancel
 * button. The constructor inflates the layout and applies the modal flag at once, so modality is
 * fixed for the object's life. The text setters, listener adders and show all return this for
 * chaining. Each button dismisses the dialog, clears the context and then calls its listener if
 * one was added.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zh.wuye.R;

public class VersonDialog
{
	private Dialog mDialog;
	private Context mContext;
	private TextView tv_version;
	private TextView tv_version_info;
	private boolean isModal = false;
	private OnSureClickListener mOnSureClickListener;
	private OnCancelClickListener mOnCancelClickListener;

	/**
	 * 构建对话框
	 *
	 * @param context
	 */
	public VersonDialog(Context context, boolean isModal)
	{
		this.mContext = context;
		this.isModal = isModal;
		initDialog();
	}

	private void initDialog()
	{
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verson, null);

		mDialog = new Dialog(mContext, R.style.MyLoadingDailogStyle);

		TextView tv_cancel = view.findViewById(R.id.cancel);

		View line = view.findViewById(R.id.line);

		TextView tv_sure = view.findViewById(R.id.sure);

		tv_version = view.findViewById(R.id.tv_version);

		tv_version_info = view.findViewById(R.id.tv_version_info);

		// Modal mode blocks the back key and outside taps and hides cancel and its divider, so
		// sure is the only way out.
		if (isModal)
		{
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			tv_cancel.setVisibility(View.GONE);
			line.setVisibility(View.GONE);

		}
		else
		{
			// Here the dialog can also close by the back key or an outside tap; those paths do not
			// go through tv_cancel, so the cancel listener is not called for them.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(true);
			tv_cancel.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}

		mDialog.setContentView(view);
		Window window = mDialog.getWindow();

		// 设置弹窗位置、大小
		WindowManager.LayoutParams params = window.getAttributes();
		// Full screen width, height taken from the content, centred on screen.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(params);

		tv_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				mContext = null;
				// Listeners are read at click time, so adding them after show still works.
				if (mOnSureClickListener != null)
					mOnSureClickListener.sureClick();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				mContext = null;
				if (mOnCancelClickListener != null)
					mOnCancelClickListener.cancelClick();
			}
		});
	}

	public VersonDialog setVersonInfo(String version_info)
	{
		tv_version_info.setText(version_info);
		return this;
	}

	public VersonDialog setVersonName(String version_name)
	{
		tv_version.setText(version_name);
		return this;
	}

	public VersonDialog show()
	{
		mDialog.show();
		return this;
	}

	public VersonDialog addSureClickListener(OnSureClickListener mOnSureClickListener)
	{
		this.mOnSureClickListener = mOnSureClickListener;
		return this;
	}

	public VersonDialog addCancelClickListener(OnCancelClickListener mOnCancelClickListener)
	{
		this.mOnCancelClickListener = mOnCancelClickListener;
		return this;
	}

	public interface OnSureClickListener
	{
		void sureClick();
	}

	public interface OnCancelClickListener
	{
		void cancelClick();
	}
}
