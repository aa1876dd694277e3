/*
 * Lists Goods rows with a name, an image and a comment button that opens ShowOrderCommentActivity,
 * passing the item's name, id and price. The number of visible rows is capped: with at least
 * rowNum items only count rows show, starting at rowNum, until the caller changes it with
 * setCount.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.activity.ShowOrderCommentActivity;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.L;

import java.util.ArrayList;

public class ShowOrderAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<Goods> myData;
    private AsyncImageLoader loader;

    /**
     * Initial cap on visible rows.
     */
    private int rowNum;
    /**
     * Rows shown once the list holds at least rowNum items; starts equal to rowNum.
     */
    private int count;

    public ShowOrderAdapter(Context context, ArrayList<Goods> myData, int rowNum){
        this.context = context;
        this.myData = myData;
        this.rowNum = rowNum;
        count = rowNum;
        this.mInflater = LayoutInflater.from(context);
        loader = new AsyncImageLoader();
    }

    /**
     * The caller must keep count no larger than myData.size(); otherwise getView asks for a
     * position past the end and the list get throws IndexOutOfBoundsException.
     */
    public void setCount(int count){
        this.count = count;
    }

    @Override
    public int getCount() {
        // Example: with rowNum 3 and 5 items, 3 rows show until setCount(5); with 2 items, 2 rows
        // show and count is ignored.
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
        // A new row is inflated on every call and convertView is not reused, so the holder only
        // groups the lookups.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.showorder_list_item, null);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.comment = (Button) convertView.findViewById(R.id.comment);
        holder.picture = (ImageView) convertView.findViewById(R.id.product_img);

        final Goods good = myData.get(position);
        holder.name.setText(good.getGoodsName());
        // The listener captures this position's Goods, so the click opens comments for that item.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("comment onclick");
                Intent intent = new Intent();
                intent.setClass(context, ShowOrderCommentActivity.class);
                intent.putExtra("name", good.getGoodsName());
                intent.putExtra("itemId",good.getId());
                // The price is sent as a String extra, while the name and id keep their own types.
                intent.putExtra("price", "" + good.getGoodsPrice());
                context.startActivity(intent);
            }
        });
        FileUtil.setImage(holder.picture, good.getGoodsImg(), loader, R.drawable.default_ad);
        return convertView;
    }

    class ViewHolder{
        TextView name;
        Button comment;
        ImageView picture;
    }
}
