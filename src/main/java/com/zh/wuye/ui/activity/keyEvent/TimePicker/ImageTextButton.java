/*
 * A button that draws an icon bitmap centred across its top edge and shifts its text down below
 * it. The icon comes from the "icon" XML attribute when the view is inflated, or later from either
 * setIcon overload; both overloads redraw the view.
 */
package com.zh.wuye.ui.activity.keyEvent.TimePicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.zh.wuye.R;

public class ImageTextButton extends AppCompatButton
{
	private final String namespace = "http://www.javaeye.com/custom";
	private int resourceId = 0;
	private Bitmap bitmap;
	
	public ImageTextButton(Context context, AttributeSet set)
	{
		super(context, set);
		this.setClickable(true);
		
		// The icon resource is read from the custom namespace, and ic_launcher is used when the
		// attribute is absent. Text size 12 is in scaled pixels.
		this.resourceId = set.getAttributeResourceValue(this.namespace, "icon", R.drawable.ic_launcher);
		this.bitmap = BitmapFactory.decodeResource(this.getResources(),
			this.resourceId);
		this.setTextSize(12);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The shift by one halves the free width to centre the icon, e.g. a width of 100 and a
		// bitmap 40 wide give x = 30.
		int bitmapX = (this.getMeasuredWidth() - this.bitmap.getWidth()) >> 1;
		canvas.drawBitmap(bitmap, bitmapX, 0, null);
		
		// The canvas moves down by half the height minus the text size, e.g. a height of 80 and a
		// text size of 24 px give 16, so the button's own text is drawn lower.
		canvas.translate(0, (this.getMeasuredHeight() >> 1)
			- (int) this.getTextSize());
		super.onDraw(canvas);
	}
	
	public void setIcon(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		
		this.invalidate();
	}
	
	public void setIcon(int resId)
	{
		this.bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
		this.invalidate();
	}
}
