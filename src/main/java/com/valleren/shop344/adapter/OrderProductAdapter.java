/*
 * Lists the products of an order, each row showing the goods name, a thumbnail loaded through one
 * AsyncImageLoader shared by all rows, and the quantity. Every getView call inflates a new row
 * rather than reusing convertView.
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
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class OrderProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderProduct> myData;
    private LayoutInflater mInflater;
    private AsyncImageLoader loader;

    public OrderProductAdapter(Context context, ArrayList<OrderProduct> myData) {
        this.context = context;
        this.myData = myData;
        this.mInflater = LayoutInflater.from(context);
        this.loader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        return myData.size();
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
        // The holder is local to this call and is never stored as a tag, because rows are not
        // recycled.
        ViewHolder holder = new ViewHolder();
        View itemView = mInflater.inflate(R.layout.order_product_list_item, null);

        holder.name = (TextView) itemView.findViewById(R.id.name);
        holder.picture = (ImageView) itemView.findViewById(R.id.productImg);
        holder.num = (TextView) itemView.findViewById(R.id.num);

        OrderProduct op = myData.get(position);
        holder.name.setText(op.getGoodsName());
        // default_ad is the placeholder drawable handed to FileUtil.setImage along with the
        // thumbnail path.
        FileUtil.setImage(holder.picture, op.getGoodsThumb(), loader, R.drawable.default_ad);
        // Concatenating an empty string makes the quantity a String, so setText shows it as text.
        holder.num.setText(op.getGoodsNumber() + "");
        return itemView;
    }
    class ViewHolder {
        TextView name;
        ImageView picture;
        TextView num;
    }
}
