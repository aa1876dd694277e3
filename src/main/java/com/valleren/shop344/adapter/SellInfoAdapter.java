/*
 * Binds a list of Goods to buy/sell rows, capped at rowNum rows until setCount raises the count,
 * while setData can swap the backing list. getView turns each goods image field into an absolute
 * URL and loads it with a placeholder. It shows the goods name in both the shop field and the
 * title field, along with the price.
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
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.StrUtil;

import java.util.ArrayList;

public class SellInfoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Goods> myData;
    private LayoutInflater mInflater;
    private AsyncImageLoader loader;
    private int rowNum;
    private int count;

    public SellInfoAdapter(Context context, ArrayList<Goods> myData, int rowNum) {
        this.context = context;
        this.myData = myData;
        this.mInflater = LayoutInflater.from(context);
        this.loader = new AsyncImageLoader();
        this.rowNum = rowNum;
        // count starts at rowNum, so a list longer than rowNum first shows only rowNum rows.
        count = rowNum;
    }

    @Override
    public int getCount() {
        return myData.size() < rowNum ? myData.size() : count;
    }

    /**
     * Stores the new cap only; the list uses it the next time it queries getCount.
     */
    public void setCount(int count) {

        this.count = count;
    }

    /**
     * getCount and getView read the new list from their next call on; this method does not notify
     * the list.
     */
    public void setData(ArrayList<Goods> myData) {
        this.myData = myData;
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
        View itemView = mInflater.inflate(R.layout.buyinfo_list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.imageDetail = (ImageView) itemView.findViewById(R.id.imageDetail);
        holder.companyName = (TextView) itemView.findViewById(R.id.shopname);
        holder.price = (TextView) itemView.findViewById(R.id.price);
        holder.buySellName = (TextView) itemView.findViewById(R.id.title);
        itemView.setTag(holder);

        String price = "";
        String imgpath = "";
        String shopName = "";
        String buySellName = "";
        Goods product = myData.get(position);
        price = product.getGoodsPrice() + "";
        imgpath = product.getGoodsImg();
        System.out.println("imgpath:  " + imgpath);
        try {
            // A comma-separated image field keeps only its first entry, prefixed with the site
            // host: "a.jpg,b.jpg" becomes the host plus "a.jpg".
            if (imgpath != null && imgpath.contains(",")) {
                imgpath = "http://b2b.shop.example/" + imgpath.split(",")[0];
            }
        } catch (Exception e) {

        }

        // Any remaining relative path gets the host prefix; the comma case already starts with
        // http here, so it is not prefixed twice.
        if (imgpath != null && !imgpath.startsWith("http")) {
            imgpath = "http://b2b.shop.example/" + imgpath;
        }
        imgpath = StrUtil.formatUrlHasHttp(imgpath);
        // The shop field and the title field both show the goods name.
        shopName = product.getGoodsName();
        buySellName = product.getGoodsName();

        // tixa is the placeholder drawable passed with the final URL.
        FileUtil.setImage(holder.imageDetail, imgpath, loader, R.drawable.tixa);

        holder.companyName.setText(shopName);
        holder.price.setText("￥" + price);
        holder.buySellName.setText(buySellName);
        return itemView;
    }

    private static class ViewHolder {
        public ImageView imageDetail;
        public TextView companyName;
        public TextView price;
        public TextView buySellName;
    }
}
