/*
 * Shows notices as title-and-content rows, up to a row count that callers can raise with setCount.
 * Each getView call inflates a fresh row and hides its time section.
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
import com.valleren.shop344.model.Notice;
import com.valleren.shop344.util.AsyncImageLoader;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Notice> myData;
    private LayoutInflater mInflater;
    private AsyncImageLoader loader;
    private int rowNum;//行数
    /**
     * Number of rows shown once the list holds at least rowNum notices; it starts equal to rowNum.
     */
    private int count;
    public NoticeAdapter(Context context, ArrayList<Notice> myData,int rowNum) {
        this.context = context;
        this.myData = myData;
        this.rowNum=rowNum;
        count=rowNum;
        this.mInflater = LayoutInflater.from(context);
        this.loader = new AsyncImageLoader();
    }
	 /**
	  * This only stores the value; it does not notify the list, which reads the new count the next
	  * time it queries the adapter.
	  */
	 public void setCount(int count){
			
			this.count=count;
			
		}

    @Override
    public int getCount() {
    	// A list shorter than rowNum is shown in full; otherwise the count field decides. With
    	// rowNum 5 and 12 notices, 5 rows show until setCount(12) is called.
    	return myData.size() < rowNum ? myData.size() :count;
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
        // convertView is ignored, so every row is a new inflation with its own holder.
        View itemView = mInflater.inflate(R.layout.common_list_item_no_pic,null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) itemView.findViewById(R.id.title);
        holder.textDetail = (TextView) itemView.findViewById(R.id.textDetail);
        holder.time=(TextView)itemView.findViewById(R.id.time);
        holder.lineartime=(LinearLayout)itemView.findViewById(R.id.lineartime);
        holder.lineartime.setVisibility(View.GONE);
        Notice notice = myData.get(position);
        holder.title.setText(notice.getTitle());
        holder.textDetail.setText(notice.getContent());
        return itemView;
    }

    class ViewHolder {
        ImageView imageDetail;
        TextView title;
        TextView time;
        TextView textDetail;
        LinearLayout lineartime;
    }
}
