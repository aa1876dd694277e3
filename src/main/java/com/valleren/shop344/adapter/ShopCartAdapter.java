/*
 * Binds a list of ShopCart entries to shop_cart_item rows showing image, price, quantity and name.
 * Rows whose entry is editable also show plus, minus and delete controls. Each control writes its
 * change through the ShopCartManager passed in by the caller and then sends the numpointChange
 * broadcast so listeners elsewhere can refresh. The list and the manager are stored as given, not
 * copied.
 */
package com.valleren.shop344.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.ShopCart;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    /* 上下文 */
    private Context context;
    /**
     * One loader per adapter, shared by every row and handed to FileUtil.setImage.
     */
    private AsyncImageLoader loader;
    /**
     * Rows are read straight from this list, so getCount and getItem follow its current size.
     */
    private List<ShopCart> myData;

    /**
     * Store that the row controls use to save quantity changes and deletions.
     */
    private ShopCartManager sm;

    public ShopCartAdapter(Context context, List<ShopCart> myData, ShopCartManager sm) {
        this.mInflater = LayoutInflater.from(context);
        this.myData = myData;
        this.context = context;
        this.sm = sm;
        this.loader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        return myData.size();// 返回需要显示的数据量
    }

    @Override
    public Object getItem(int position) {
        return myData.get(position);// 返回编号为position的数据项
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflate and look up the child views only for a new row and keep them in the tag; a
        // recycled row gets them back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shop_cart_item, null);
            holder = new ViewHolder();
            holder.shopcart_name = (TextView) convertView.findViewById(R.id.shop_cart_name);
            holder.shopcart_price = (TextView) convertView.findViewById(R.id.shop_cart_price);
            holder.shopcart_number = (EditText) convertView.findViewById(R.id.shop_cart_number);
            holder.shop_cart_del = (ImageView) convertView.findViewById(R.id.shop_cart_del);
            holder.price_jia = (ImageView) convertView.findViewById(R.id.price_jia);
            holder.price_jian = (ImageView) convertView.findViewById(R.id.price_jian);
            holder.shop_cart_image = (ImageView) convertView.findViewById(R.id.shop_cart_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this row's entry.
        final ShopCart detail = myData.get(position);
        FileUtil.setImage(holder.shop_cart_image, detail.getGoodsImg(), loader, R.drawable.default_ad);
        holder.shopcart_price.setText(detail.getPrice() + "");
        holder.shopcart_number.setText(detail.getGoodsNumber() + "");
        holder.shopcart_name.setText(detail.getGoodsName());

        // Visibility is set in both branches because a recycled view may come from a row of the
        // other kind.
        if(myData.get(position).isEditable()){
            holder.shop_cart_del.setVisibility(View.VISIBLE);
            holder.price_jia.setVisibility(View.VISIBLE);
            holder.price_jian.setVisibility(View.VISIBLE);
            final ViewHolder mHolder = holder;
            // Listeners are set again on every bind, so a recycled view acts on its current entry
            // rather than on the one it showed before.
            holder.price_jia.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The quantity is read from the displayed text, not from the model; parseInt
                    // throws NumberFormatException if the field does not hold an integer. Example:
                    // "2" becomes "3" on screen, "3" is stored for this goods id, then the
                    // broadcast is sent.
                    int num = Integer.parseInt(mHolder.shopcart_number.getText().toString());
                    mHolder.shopcart_number.setText((num + 1) + "");
                    sm.updateGoodsNumber(detail.getGoodsID() + "", (num + 1) + "");
                    context.sendBroadcast(new Intent("com.valleren.action.numpointChange"));
                }
            });

            holder.price_jian.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(mHolder.shopcart_number.getText().toString());
                    // The quantity never goes below 1: at "1" the check 0 > 0 fails and the click
                    // does nothing.
                    if (num - 1 > 0) {
                        mHolder.shopcart_number.setText((num - 1) + "");
                        sm.updateGoodsNumber(detail.getGoodsID() + "", (num - 1) + "");
                        context.sendBroadcast(new Intent("com.valleren.action.numpointChange"));
                    }
                }
            });

            holder.shop_cart_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the neutral button deletes; the negative button just closes the dialog.
                    new AlertDialog.Builder(context).setTitle("您是否确定删除该商品？").setNeutralButton("确定删除",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by goods id, then sends numpointChange as the
                                    // quantity buttons do, plus numpointDdeleteproduct for the
                                    // removal; this adapter's own list is not changed here.
                                    sm.deleteShopCartGood(detail.getGoodsID());
                                    context.sendBroadcast(new Intent("com.valleren.action.numpointChange"));
                                    context.sendBroadcast(new Intent("com.valleren.action.numpointDdeleteproduct"));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }else{
            // Read-only rows hide all three controls; their old listeners stay attached but cannot
            // be clicked while hidden.
            holder.shop_cart_del.setVisibility(View.GONE);
            holder.price_jia.setVisibility(View.GONE);
            holder.price_jian.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached child views for one row, stored in the row's tag.
     */
    private class ViewHolder {
        TextView shopcart_name;
        TextView shopcart_price;
        EditText shopcart_number;
        ImageView shop_cart_del;
        ImageView price_jia;
        ImageView price_jian;
        ImageView shop_cart_image;
    }
}
