package com.valleren.shop344.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 只靠图片显示的按钮：在图片上居中写出它的contentDescription（放不下时缩小字号）
 */
public class LabelImageView extends ImageView {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabelImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence label = getContentDescription();
		if (label == null) {
			return;
		}
		String text = label.toString();
		int left = getPaddingLeft(), top = getPaddingTop();
		int width = getWidth() - left - getPaddingRight(), height = getHeight() - top - getPaddingBottom();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		float textWidth = paint.measureText(text);
		if (textWidth > width) {
			paint.setTextSize(paint.getTextSize() * width / textWidth);
		}
		canvas.drawText(text, left + width / 2f, top + (height - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
