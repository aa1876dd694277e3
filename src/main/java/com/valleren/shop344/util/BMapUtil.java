/*
 * Draws a view that has not been laid out into a bitmap. It measures the view with no size limit,
 * lays it out at the measured size (at least 1×1, since createBitmap rejects zero) and draws it
 * onto an ARGB canvas.
 */
package com.valleren.shop344.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 地图工具
 */
public class BMapUtil {

	/**
	 * 将（未显示的）View 绘制成 Bitmap
	 */
	public static Bitmap getBitmapFromView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
