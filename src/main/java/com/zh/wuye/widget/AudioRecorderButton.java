/*
 * Draws a round record button: a filled disc holding a scaled microphone bitmap, under a
 * translucent ripple ring. onMeasure sizes the disc and the room left for the ripple. Touches and
 * volumeChanged start Scroller runs. computeScroll turns the Scroller's x into activeActureRadius,
 * the ring's extra width that onDraw reads. A press calls the listener's onStart and a release
 * calls its onPause.
 */
package com.zh.wuye.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.zh.wuye.R;

public class AudioRecorderButton extends View {

	private int width;
	/**
	 * 高
	 */
	private int height;
	/**
	 * 背景颜色
	 */
	private int color;
	/**
	 * 中心背景圆的半径
	 */
	private int radius;
	/**
	 * 由音量决定的波纹外扩圆
	 */
	private int activeRadius;
	/**
	 * 波纹外扩圆的实际半径
	 */
	private int activeActureRadius;
	/**
	 * 音量改变时外扩圆的移动量
	 */
	private int VolumeChangedRate;

	private int VolumeActureChangedRate;

	/**
	 * 滑动器
	 */
	private Scroller mScroller;

	private  AudioRecorderButtonClickListener mAudioRecorderButtonClickListener;

	{
		color = 0xFFF17777;
	}
	/**
	 * 麦克风的图片
	 */
	private int micImg = R.drawable.icon_video_big;

	private boolean isRecording = false;

	private int oldVolume = 0;

	public AudioRecorderButton(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		mScroller = new Scroller(context);

	}

	public AudioRecorderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = getMeasuredWidth();
		height = getMeasuredHeight();

		// Disc radius is two thirds of half the smaller side: a 300x300 view gives 300/2/3*2 = 100
		// px.
		radius = Math.min(width, height) / 2 / 3 * 2;

		// Ripple room is half the gap left between the disc and the edge: (150 - 100) / 2 = 25 px
		// in that case.
		activeRadius = (Math.min(width, height) / 2 - radius) / 2;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0x3FF17777);
		//绘制扩散圆
		canvas.drawCircle(width / 2, height / 2, radius + activeActureRadius, paint);

		paint.setColor(color);
		//绘制背景圆
		canvas.drawCircle(width / 2, height / 2, radius, paint);


		//麦克风图片
		Bitmap bm = BitmapFactory.decodeResource(getResources(), micImg);


		//绘制麦克风图片
		Rect src = null;
		// The bitmap's height is set to radius and its width keeps the aspect ratio, so a 64x128
		// image with radius 100 gets width 64*100/128 = 50, centred in a 50x100 box. A null source
		// rect draws the whole bitmap.
		int bimg_w = bm.getWidth() * radius / bm.getHeight();
		Rect dst = new Rect(width / 2 - bimg_w / 2, height / 2 - radius / 2 , width / 2 + bimg_w / 2, height / 2 + radius / 2);
		canvas.drawBitmap(bm, src, dst, paint);

	}

	/**
	 * Returning true keeps the gesture routed here, so the ACTION_UP after a consumed ACTION_DOWN
	 * arrives and shrinks the ring back.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				isRecording = true;
				//移动大小
				mScroller.startScroll(radius, 0, activeRadius, 0 ,300);
				if (mAudioRecorderButtonClickListener != null)
				{
					mAudioRecorderButtonClickListener.onStart();
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				isRecording = false;
				mScroller.startScroll(activeRadius + radius, 0, -activeRadius, 0 ,300);
				invalidate();
				if (mAudioRecorderButtonClickListener != null)
				{
					mAudioRecorderButtonClickListener.onPause();
				}
				break;
		}

		return true;
	}


	/**
	 * 系统自动调用,只有当执行 invalidate() 时才会重新绘制才会重执行当前方法
	 */
	@Override
	public void computeScroll() {
		//判断mScroller是否执行完毕,当前是否还有动画
		if (mScroller.computeScrollOffset()) {
			//如果动画没有执行完毕 , 当前动画执行的位置
			activeActureRadius = Math.abs(mScroller.getCurrX() - radius);
			// Each redraw calls computeScroll again, so frames keep coming until
			// computeScrollOffset returns false and the ring keeps its last size.
			postInvalidate();
		}
	}


	public void setAudioRecorderButtonClickListener(AudioRecorderButtonClickListener mAudioRecorderButtonClickListener)
	{
		this.mAudioRecorderButtonClickListener = mAudioRecorderButtonClickListener;
	}


	/**
	 * 当前音量改变
	 * @param speed 当前音量
	 */
	public void volumeChanged(int speed)
	{
		if (speed > 2000)
		{
			speed = 2000;
		}
		speed = speed > 100 ? speed : 0;

		// Levels over 2000 are clamped and those of 100 or less count as silence. With
		// activeRadius 25, a level of 1000 and oldVolume 0 give 1000/2000*25 = 12 after
		// truncation. The scroll then moves x from radius+25 by 12, so the ring animates from 25
		// to 37 px over 300 ms.
		VolumeChangedRate = (int)((float)(speed - oldVolume) / 2000 * activeRadius);
		Log.i("AudioRecorderButton", VolumeChangedRate + "");
		mScroller.startScroll(radius + activeRadius, 0, VolumeChangedRate, 0 ,300);
		postInvalidate();
	}





	public interface AudioRecorderButtonClickListener
	{
		public void onStart();
		public void onPause();
		public void onFinish();
	}



}
