/*
 * Draws a scrolling bar graph of recent audio levels across a horizontal centre line. addData
 * clamps and scales each level, appends it to a list capped at 120 entries and asks for a redraw.
 * onDraw paints the newest entry at the right edge and older ones one width/100 step further left
 * each.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

public class AudioWave extends View {

	/**
	 * 宽度，也就是X轴的长度
	 */
	private int width;
	/**
	 * 高度，也就是y轴的长度
	 */
	private int height;
	private Paint paint;
	private int lineColor = 0xFFD2D2D2;
	private int waveColor = 0xFFAAAAAA;

	private LinkedList<Integer> list = new LinkedList<>();

	public AudioWave(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setColor(lineColor);
		//绘制中心线
		canvas.drawLine(0, height / 2, width, height / 2, paint);

		//单位X轴长度
		int unit = width / 100 ;

		paint.setColor(waveColor);
		//绘制波形
		for (int i = 0; i < list.size(); i++)
		{

			// A bar's half-height is value/600 of half the view: with height 120, a stored 300
			// gives 300/600*60 = 30, a bar from y 30 to 90.
			int num = (int)(((float)(list.get(list.size() - i - 1))) / 600 * (height / 2));
			Rect rect = new Rect(width - i * unit   , height / 2 - num , width - i * unit  + unit * 2 / 3, height / 2 + num);
			canvas.drawRect(rect, paint);
		}
	}
	/**
	 * 添加音率波
	 * @param max 当前音量
	 */
	public void addData(int max)
	{

		max = max > 2500 ? 2500 : max;
		// Inputs are clamped to 2500 and then divided by 5, so stored values are at most 500. Once
		// 120 are held, the oldest is dropped for each new one.
		max = max / 5;
		if (list.size() < 120)
		{
			list.add(max);
		}else {
			list.removeFirst();
			list.add(max);
		}
		postInvalidate();
	}

	public void clear()
	{
		list.clear();
		postInvalidate();
	}

}
