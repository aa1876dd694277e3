/*
 * Shows Exhibition entries as text-only rows with a title and detail text. It uses the same capped
 * count as the order list: all items when there are fewer than rowNum, otherwise count, which
 * starts at rowNum and is changed with setCount.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.Exhibition;
import com.valleren.shop344.util.AsyncImageLoader;

import java.util.ArrayList;

public class TradeAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<Exhibition> myData;
    private AsyncImageLoader loader;

    private int rowNum;
    private int count;

    public TradeAdapter(Context context, ArrayList<Exhibition> myData, int rowNum){
        this.context = context;
        this.myData = myData;
        this.rowNum = rowNum;
        count = rowNum;
        this.mInflater = LayoutInflater.from(context);
        loader = new AsyncImageLoader();
    }

    /**
     * Keep count no larger than myData.size(), or rows past the end will fail in getView.
     */
    public void setCount(int count){
        this.count = count;
    }

    @Override
    public int getCount() {
        // Example: with rowNum 4 and 10 items, 4 rows show until setCount raises the cap; with 3
        // items, all 3 show.
        return myData.size() < rowNum ? myData.size() : count;
    }

    @Override
    public Object getItem(int position) {
        return myData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh common_list_item_no_pic row and ignores convertView.
        convertView = mInflater.inflate(R.layout.common_list_item_no_pic, null);
        ViewHolder holder = new ViewHolder();

        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.textDetail = (TextView) convertView.findViewById(R.id.textDetail);
        holder.time = (TextView) convertView.findViewById(R.id.time);
        holder.lineartime = (LinearLayout) convertView.findViewById(R.id.lineartime);
        // The time container is hidden, so the creation time set below is filled in but not
        // visible.
        holder.lineartime.setVisibility(View.GONE);
        holder.title.setText(myData.get(position).getExName());
        holder.textDetail.setText(myData.get(position).getDetail());
        holder.time.setText(myData.get(position).getCreateTime());

        return convertView;
    }

    class ViewHolder{
        TextView title;
        TextView textDetail;
        TextView time;
        ImageView imageDetail;
        LinearLayout lineartime;
    }

}
