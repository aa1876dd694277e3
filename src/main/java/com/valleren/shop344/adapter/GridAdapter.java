/*
 * Turns a list of Modular entries into grid cells that show each module's name and icon. getView
 * reuses a recycled cell when the grid passes one in and reads its ViewHolder back from the view
 * tag; otherwise it inflates a new cell and stores the holder on it. The icon is loaded through
 * FileUtil.setImage with default_modular as the fallback drawable.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Modular> listData;
	private Context context;
	/**
	 * This loader is not set in the constructor; getView assigns a new one on each call.
	 */
	private AsyncImageLoader loader;

	public GridAdapter(Context context, ArrayList<Modular> listData) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means the grid has no recycled cell to offer, so a new one is
		// inflated and tagged.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_item_layout, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.main_image01);
			holder.textView = (TextView) convertView
					.findViewById(R.id.main_text);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder. Both views are written below, so no text
			// or image from an earlier position remains.
			holder = (ViewHolder) convertView.getTag();
		}
		this.loader = new AsyncImageLoader();
		Modular modular = listData.get(position);
		holder.textView.setText(modular.getModularName());
		FileUtil.setImage(holder.imageView, modular.getModularIcon(), loader,R.drawable.default_modular);
		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
}
