/*
 * Loads network images into ImageViews using a process-wide memory cache and a pool of three
 * download threads. A cache hit is applied at once on the calling thread. On a miss the image is
 * downloaded and decoded in the pool, cached, then posted to the main thread, which applies it
 * only if the view's tag still equals the url. Both constructors hold no state, so every instance
 * shares one cache and pool.
 */
package com.valleren.shop344.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片，内存缓存
 */
public class AsyncImageLoader {

	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	public AsyncImageLoader() {
	}

	public AsyncImageLoader(Context context) {
	}

	/**
	 * 加载 url 图片到 iv（iv 的 tag 仍为该 url 时才显示）
	 */
	public void loadBitmap(final String url, final ImageView iv) {
		Bitmap b;
		synchronized (cache) {
			b = cache.get(url);
		}
		if (b != null) {
			iv.setImageBitmap(b);
			return;
		}
		pool.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openConnection().getInputStream();
					final Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// A stream that does not decode gives null and is neither cached nor shown, so
					// a later call for the same url tries the download again.
					if (bitmap == null) return;
					synchronized (cache) {
						cache.put(url, bitmap);
					}
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							if (url.equals(iv.getTag())) iv.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					L.e("image " + url + " " + e);
				}
			}
		});
	}
}
