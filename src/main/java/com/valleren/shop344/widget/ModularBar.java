/*
 * Builds a horizontal bar of up to four equal-width clickable cells, one per Modular, entirely
 * inside init() from values passed to the long constructor. A bit mask held in state chooses the
 * bar background, whether each cell gets a background image, and how the cell's icon and name are
 * arranged. Sizes mix dp inputs, multiplied by screen density, with raw pixel values.
 * modularHeight, derived once from the bar height and vertical padding, drives every image size,
 * and clicks go to a listener built on the supplied HomeCaseActivity with the cell's index.
 */
package com.valleren.shop344.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.activity.HomeCaseActivity;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class ModularBar extends LinearLayout {

	private Context context;
	/**
	 * Flags for state, combined with bitwise OR: for example BarbgColor | TextPicTop is 2 | 32 =
	 * 34. BarbgPic outranks BarbgColor, and of TextPicLeft, TextPicTop, TextPicRight and
	 * TextPicDown only the first one set, in that order, is used.
	 */
	public final static int BarbgPic = 1;
	public final static int BarbgColor = 1 << 1;
	public final static int Modularbg = 1 << 2;
	public final static int ModularBG = 1 << 3;
	public final static int TextPicLeft = 1 << 4;
	public final static int TextPicTop = 1 << 5;
	public final static int TextPicRight = 1 << 6;
	public final static int TextPicDown = 1 << 7;
	public final static int Textbg = 1 << 8;
	/**
	 * Only the first four entries become cells.
	 */
	private ArrayList<Modular> modularList = new ArrayList<Modular>();
	private int state;

	/**
	 * Used unscaled as the bar's LayoutParams height, so it is in pixels, while the padding and
	 * bar margin fields below are dp values multiplied by scale.
	 */
	private int modularBarHeight;
	private int barbg;
	private int modularBarPadding_L_R;
	private int modularBarPadding_top;
	private int modularBarPadding_down;
	private int modularBarMargin;
	/**
	 * Base drawable id: cell i uses modbg + i, so per-cell drawables need consecutive resource
	 * ids.
	 */
	private int modbg;
	/**
	 * Applied to each cell in pixels as given, not multiplied by scale.
	 */
	private int modularMargin;		//模块的margin
	/**
	 * Cell background image width is modularHeight times this ratio, e.g. 80 * 1.5 = 120 px.
	 */
	private float widthHeightRatio;
	/**
	 * Cell i uses textDrawableRes + i.
	 */
	private int textDrawableRes;	//模块下文字和图片的drawable
	/**
	 * Icon is a square of modularHeight times this ratio, e.g. 80 * 0.5 gives 40 x 40 px.
	 */
	private float textPicRatio;	//模块下图片的大小对于模块层高度的比值
	private int textColor;			//模块的文字颜色

	/**
	 * Pixel height left inside the bar after vertical padding, computed in init().
	 */
	private int modularHeight;
	private float scale;
	private int screenWidth;

	/**
	 * Reused: first holds the bar's own params, then each cell's params in turn inside the loop.
	 */
	private LayoutParams params;

	private HomeCaseActivity instance;

	private AsyncImageLoader loader;
	/**
	 * The framework constructors leave every field at its default: an empty list, state 0, zero
	 * sizes, and a null instance. In that case init() adds no cells, so instance is never
	 * dereferenced, and it sets no background.
	 */
	@SuppressLint("NewApi")
	public ModularBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ModularBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ModularBar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Passes 0 for the top and bottom padding, for textDrawableRes and for textColor, and 0.0 for
	 * textPicRatio. With these values, a text-and-picture layout would get a 0 x 0 icon.
	 */
	public ModularBar(Context context, HomeCaseActivity instance,
			ArrayList<Modular> modularList, int state, int modularBarHeight,
			int barbg, int modularBarMargin, int modularBarPadding_L_R,
			int modbg, int modularMargin, float widthHeightRatio) {
		this(context, instance, modularList, state, modularBarHeight, barbg,
				modularBarMargin, modularBarPadding_L_R, 0, 0, modbg,
				modularMargin, widthHeightRatio, 0, 0.0F, 0);
	}

	public ModularBar(Context context, HomeCaseActivity instance,
			ArrayList<Modular> modularList, int state, int modularBarHeight,
			int barbg, int modularBarMargin, int modularBarPadding_L_R,
			int modularBarPadding_top, int modularBarPadding_down, int modbg,
			int modularMargin, float widthHeightRatio, int textDrawableRes,
			float textPicRatio, int textColor) {
		super(context);
		this.context = context;
		this.modularList = modularList;
		this.state = state;
		this.modularBarHeight = modularBarHeight;
		this.barbg = barbg;
		this.modbg = modbg;
		this.modularMargin = modularMargin;
		this.widthHeightRatio = widthHeightRatio;
		this.textPicRatio = textPicRatio;
		this.textDrawableRes = textDrawableRes;
		this.textColor = textColor;
		this.modularBarPadding_L_R = modularBarPadding_L_R;
		this.modularBarPadding_top = modularBarPadding_top;
		this.modularBarPadding_down = modularBarPadding_down;
		this.modularBarMargin = modularBarMargin;
		this.instance = instance;
		// init() reads every field assigned above, so it must stay last.
		init();
	}

	private void init() {
		scale = context.getResources().getDisplayMetrics().density;
		// Example: with a bar height of 120 px, top and bottom padding of 10 dp each, and density
		// 2.0, this gives 120 - (10 + 10) * 2 = 80 px.
		modularHeight = (int) (modularBarHeight - (modularBarPadding_top
				+ modularBarPadding_down) * scale);
		loader = new AsyncImageLoader(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The bar fills the parent's width and is modularBarHeight pixels tall; its horizontal
		// margins and padding are dp values scaled by density.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, modularBarHeight);
		params.setMargins((int) (modularBarMargin * scale), 0,
				(int) (modularBarMargin * scale), 0);
		this.setLayoutParams(params);
		this.setPadding((int) (modularBarPadding_L_R * scale),
				(int) (modularBarPadding_top * scale),
				(int) (modularBarPadding_L_R * scale),
				(int) (modularBarPadding_down * scale));

		// BarbgPic treats barbg as a drawable resource id, while BarbgColor treats the same value
		// as a color int; with neither flag set, the bar gets no background.
		if ((state & BarbgPic) != 0) {
			this.setBackgroundResource(barbg);
		} else if ((state & BarbgColor) != 0) {
			this.setBackgroundColor(barbg);
		}

		// Makes at most four cells; a shorter list yields fewer, and an empty list none.
		for (int i = 0; i < 4 && i < modularList.size(); i++) {
			Modular modular = modularList.get(i);
			// Every cell gets weight 1 and the same width spec, so each takes an equal share of
			// the bar's width.
			params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1);
			params.setMargins(modularMargin, 0, modularMargin, 0);
			RelativeLayout rl = new RelativeLayout(context);
			// The listener carries index i, so a click maps back to that position in modularList.
			rl.setOnClickListener(instance.new MyClickListener(i));
			rl.setLayoutParams(params);
			this.addView(rl);
			// Shows the local drawable modbg + i, centered, at width modularHeight *
			// widthHeightRatio and full cell height. If ModularBG is also set, a second image from
			// the module icon is stacked above this one.
			if ((state & Modularbg) != 0) {
				ImageView iv = new ImageView(context);
				iv.setImageResource(modbg + i);
				iv.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						(int) (modularHeight * widthHeightRatio),
						LayoutParams.MATCH_PARENT);
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				iv.setLayoutParams(p);
				rl.addView(iv);
			}
			if ((state & ModularBG) != 0) {
				ImageView iv = new ImageView(context);
				FileUtil.setImage(iv, modular.getModularIcon(), loader, modbg + i);
				iv.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						(int) (modularHeight * widthHeightRatio),
						LayoutParams.MATCH_PARENT);
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				iv.setLayoutParams(p);
				rl.addView(iv);
			}

			// Icon and name are grouped in a wrap-content RelativeLayout centered in the cell.
			if ((state & TextPicLeft) != 0) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout rl2 = new RelativeLayout(context);
				rl2.setGravity(Gravity.CENTER);
				rl2.setLayoutParams(p);
				ImageView iv = new ImageView(context);
				iv.setScaleType(ScaleType.FIT_XY);
				// Ids start at 1 because the anchor rules below find the view by id, and a rule
				// anchor of 0 is not treated as a view. Ids repeat across cells, but each cell's
				// rl2 resolves rules among its own children only.
				int iv_id = i + 1;
				iv.setId(iv_id);
				RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
						(int) (modularHeight * textPicRatio),
						(int) (modularHeight * textPicRatio));
				p2.addRule(RelativeLayout.CENTER_VERTICAL);
				iv.setLayoutParams(p2);
				FileUtil.setImage(iv, modular.getModularIcon(), loader, textDrawableRes + i);
				TextView tv = new TextView(context);
				// Textbg adds the menu_textbg background and centers the text inside it; otherwise
				// the text keeps its default gravity.
				if ((state & Textbg) != 0) {
					tv.setBackgroundResource(R.drawable.menu_textbg);
					tv.setGravity(Gravity.CENTER);
				}
				// A single line with an end ellipsis stops long names from wrapping inside the
				// fixed cell.
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p3.addRule(RelativeLayout.CENTER_VERTICAL);
				// Places the name to the right of the icon, both centered vertically.
				p3.addRule(RelativeLayout.RIGHT_OF, iv_id);
				tv.setLayoutParams(p3);
				tv.setTextColor(textColor);
				tv.setText(modular.getModularName());
				rl2.addView(iv);
				rl2.addView(tv);
				rl.addView(rl2);
			} else if ((state & TextPicTop) != 0) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout rl2 = new RelativeLayout(context);
				rl2.setGravity(Gravity.CENTER);
				rl2.setLayoutParams(p);
				ImageView iv = new ImageView(context);
				iv.setScaleType(ScaleType.FIT_XY);
				int iv_id = i + 1;
				iv.setId(iv_id);
				RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
						(int) (modularHeight * textPicRatio),
						(int) (modularHeight * textPicRatio));
				p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				iv.setLayoutParams(p2);
				FileUtil.setImage(iv, modular.getModularIcon(), loader, textDrawableRes + i);
				TextView tv = new TextView(context);
				if ((state & Textbg) != 0) {
					tv.setBackgroundResource(R.drawable.menu_textbg);
					tv.setGravity(Gravity.CENTER);
				}
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p3.addRule(RelativeLayout.CENTER_HORIZONTAL);
				p3.addRule(RelativeLayout.BELOW, iv_id);
				tv.setLayoutParams(p3);
				tv.setTextColor(textColor);
				tv.setText(modular.getModularName());
				rl2.addView(iv);
				rl2.addView(tv);
				rl.addView(rl2);
			} else if ((state & TextPicRight) != 0) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int iv_id = i + 1;
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout rl2 = new RelativeLayout(context);
				rl2.setGravity(Gravity.CENTER);
				rl2.setLayoutParams(p);
				ImageView iv = new ImageView(context);
				iv.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
						(int) (modularHeight * textPicRatio),
						(int) (modularHeight * textPicRatio));
				p2.addRule(RelativeLayout.CENTER_VERTICAL);
				p2.addRule(RelativeLayout.RIGHT_OF, iv_id);
				iv.setLayoutParams(p2);
				FileUtil.setImage(iv, modular.getModularIcon(), loader, textDrawableRes + i);
				TextView tv = new TextView(context);
				if ((state & Textbg) != 0) {
					tv.setBackgroundResource(R.drawable.menu_textbg);
					tv.setGravity(Gravity.CENTER);
				}
				tv.setId(iv_id);
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p3.addRule(RelativeLayout.CENTER_VERTICAL);
				tv.setLayoutParams(p3);
				tv.setTextColor(textColor);
				tv.setText(modular.getModularName());
				rl2.addView(iv);
				rl2.addView(tv);
				rl.addView(rl2);
			} else if ((state & TextPicDown) != 0) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int iv_id = i + 1;
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout rl2 = new RelativeLayout(context);
				rl2.setGravity(Gravity.CENTER);
				rl2.setLayoutParams(p);
				ImageView iv = new ImageView(context);
				iv.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
						(int) (modularHeight * textPicRatio),
						(int) (modularHeight * textPicRatio));
				p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				p2.addRule(RelativeLayout.BELOW, iv_id);
				iv.setLayoutParams(p2);
				FileUtil.setImage(iv, modular.getModularIcon(), loader, textDrawableRes + i);
				TextView tv = new TextView(context);
				if ((state & Textbg) != 0) {
					tv.setBackgroundResource(R.drawable.menu_textbg);
					tv.setGravity(Gravity.CENTER);
				}
				tv.setId(iv_id);
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p3.addRule(RelativeLayout.CENTER_HORIZONTAL);
				tv.setLayoutParams(p3);
				tv.setTextColor(textColor);
				tv.setText(modular.getModularName());
				rl2.addView(tv);
				rl2.addView(iv);
				rl.addView(rl2);
			}
		}

	}
}
