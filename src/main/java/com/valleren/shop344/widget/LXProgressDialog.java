/*
 * Titleless dialog that shows the given message, and touching outside it does not cancel it.
 */
package com.valleren.shop344.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.valleren.shop344.R;

/**
 * 请稍候对话框
 */
public class LXProgressDialog extends Dialog {

	public LXProgressDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lx_progressdialog);
		((TextView) findViewById(R.id.dialogText)).setText(message);
		setCanceledOnTouchOutside(false);
	}
}
