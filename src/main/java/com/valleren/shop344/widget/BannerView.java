/*
 * Builds an ad carousel in which each Advert gets an ImageView and a dot, a PagerAdapter hands out
 * those same views, and a page listener marks the selected dot. Auto rotation is a handler message
 * that reschedules itself: show sets running and schedules it, each message moves one page forward
 * with wrap-around and schedules the next, attaching to a window reschedules it, and detaching
 * cancels it. Rotation runs only when there is more than one ad.
 */
package com.valleren.shop344.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.valleren.shop344.R;
import com.valleren.shop344.model.Advert;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

/**
 * 广告轮换条：每条广告一张图，下方圆点指示，show()后每3秒换一张
 */
public class BannerView extends LinearLayout {

	private ViewPager pager;
	private final ArrayList<ImageView> images = new ArrayList<ImageView>();
	private final ArrayList<ImageView> dots = new ArrayList<ImageView>();
	private boolean running;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Wraps to the first page after the last; for example, with 3 ads page 2 moves to (2 +
			// 1) % 3 = 0.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
			next();
		}
	};

	public BannerView(Context context, ArrayList<Advert> adList, int style) {
		super(context);
		inflate(context, R.layout.banner_view, this);
		pager = (ViewPager) findViewById(R.id.ad_advpager);
		LinearLayout group = (LinearLayout) findViewById(R.id.viewGroup);
		AsyncImageLoader loader = new AsyncImageLoader(context);
		for (int i = 0; i < adList.size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setContentDescription(adList.get(i).getAdName());
			FileUtil.setImage(iv, adList.get(i).getAdPath(), loader, R.drawable.default_ad);
			images.add(iv);
			ImageView dot = new ImageView(context);
			dot.setPadding(4, 0, 4, 0);
			// Only the first dot starts focused, matching the pager's starting page 0.
			dot.setImageResource(i == 0 ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
			group.addView(dot);
			dots.add(dot);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The adapter hands out the same ImageView for a position each time, so
				// destroyItem must remove it from the container before instantiateItem adds it
				// again.
				container.addView(images.get(position));
				return images.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setImageResource(i == position ? R.drawable.banner_dian_focus
							: R.drawable.banner_dian_blur);
				}
			}
		});
	}

	/**
	 * 开始自动轮换
	 */
	public void show() {
		running = true;
		next();
	}

	private void next() {
		// Clearing pending messages first keeps at most one tick queued, so repeated show calls or
		// reattaching do not make rotation faster.
		handler.removeMessages(0);
		if (running && images.size() > 1) {
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reattaching resumes rotation only if show has already set running.
		next();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
