/*
 * Full-screen, portrait-only pager of images. A JSON list of image paths comes from the intent
 * extra "image_list", and the starting page from the int extra "page". The adapter builds a
 * PhotoView per page on demand, loading either a local file or a remote URL with Glide. It removes
 * each page again when the pager discards it.
 */
package com.zh.wuye.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotoViewPagerActivity extends Activity {

	private ViewPager mPager;
	private List<String> imageList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.photo_view_pager_activity);
		// Extras must be present and "image_list" must be a JSON string of image paths; the cast
		// to String elements is unchecked.
		imageList.addAll((Collection<? extends String>) GJsonUtils.jsonToList((String) getIntent().getExtras().get("image_list")));
		// The page gap is 15 dp in pixels, so a screen density of 3 gives 45 px.
		mPager = (ViewPager) findViewById(R.id.pager);
		//设置页卡间的距离
		mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
		//设置适配器
		mPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return imageList.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView imageView = new PhotoView(PhotoViewPagerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.enable();

				// Entries containing "storage" are treated as local file paths and loaded from
				// disk.
				if(!TextUtils.isEmpty(imageList.get(position)) && imageList.get(position).contains("storage")){
					File image = new File(imageList.get(position));
					Glide.with(PhotoViewPagerActivity.this).load(image).error(R.drawable.pic_logo).into(imageView);

				}else{
					// Entries containing "aliyuncs" are used as-is. Anything else gets the image
					// domain (which ends with "/") prepended, less the path's own leading "/".
					String imgUrl = imageList.get(position).contains("aliyuncs") ? imageList.get(position) : imageList.get(position).startsWith("/") ? PreferenceManager.getImgDoman() + imageList.get(position).substring(1) : PreferenceManager.getImgDoman() + imageList.get(position);
					// Example: "/img/a.jpg" with image domain D ending in "/" loads D +
					// "img/a.jpg". Remote images skip the memory cache but are cached on disk.
					Glide.with(PhotoViewPagerActivity.this).load(imgUrl).error(R.drawable.pic_logo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
				}

				//Add to the container
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages the pager drops are detached, so only the views it keeps around stay in
				// the container.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so an identity check is
				// enough.
				return view == object;
			}
		});

		//默认，并显示第几个
		mPager.setCurrentItem(getIntent().getExtras().getInt("page"));
	}
}
