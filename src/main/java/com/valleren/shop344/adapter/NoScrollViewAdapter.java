/*
 * Fills a grid of showcase goods whose cell layout, sizing and visible fields depend on the
 * template id, which is read once in the constructor. getView inflates one of four cell layouts
 * for a fresh view and keeps its child views in a ViewHolder stored as the view's tag. On every
 * call it then sizes the image from the screen width, the display density and the item's ad width
 * and height. It loads the picture through the adapter's shared AsyncImageLoader and fills only
 * the text fields that the template shows. The template id never changes after construction, so a
 * recycled view always has the layout and holder fields that the sizing branch expects.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.activity.HomeCaseActivity;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.GoodsShowCase;

import java.util.ArrayList;

public class NoScrollViewAdapter<T extends GoodsShowCase> extends BaseAdapter {

    private Context context;
    private ArrayList<T> dataList;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels: each cell width is this minus a density-scaled margin total, divided
     * by the number of columns.
     */
    private int width;
    /**
     * Display density in pixels per dp, so an expression like 16 * scale turns 16 dp of margins
     * into pixels.
     */
    private float scale;
    /**
     * Both the inflate branch and the sizing branch of getView switch on this, so it must stay one
     * value for the adapter's life.
     */
    private String templateId;
    private AsyncImageLoader loader;
    /**
     * Only the three-argument constructor sets this; the 10021 branch of getView writes into its
     * params_linear, so that template needs that constructor.
     */
    private HomeCaseActivity instance;

    public NoScrollViewAdapter(Context context, ArrayList<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.scale = context.getResources().getDisplayMetrics().density;
        this.templateId = IndustryApplication.getInstance().getTemplateId();
        loader = new AsyncImageLoader(context);
    }

    /**
     * Same setup as the two-argument constructor, plus the activity whose params_linear the 10021
     * template resizes.
     */
    public NoScrollViewAdapter(Context context, ArrayList<T> dataList, HomeCaseActivity instance) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.scale = context.getResources().getDisplayMetrics().density;
        this.templateId = IndustryApplication.getInstance().getTemplateId();
        loader = new AsyncImageLoader(context);
        this.instance = instance;
    }

    @Override
    public int getCount() {
        // Every list element becomes a cell; this adapter has no row cap.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RelativeLayout.LayoutParams params = null;
        GoodsShowCase gsc = dataList.get(position);
        // Only a fresh view is inflated; the template id must be one of the ids listed below,
        // because for any other id convertView stays null when setTag is reached.
        if (convertView == null) {
            holder = new ViewHolder();
            // 10004 and 10010 share one layout holding both price fields and the brief; the sizing
            // step later makes visible only the fields its template uses.
            if (templateId.equals("10004") || templateId.equals("10010")) {
                convertView = inflater
                        .inflate(R.layout.gridview_item10004, null);
                holder.img = (ImageView) convertView.findViewById(R.id.my_img);
                holder.price = (TextView) convertView.findViewById(R.id.my_price);
                holder.goodsPrice = (TextView) convertView.findViewById(R.id.goodsPrice);
                holder.brief = (TextView) convertView.findViewById(R.id.goodsBrif);
            } else if (templateId.equals("10005") || templateId.equals("10007")
                    || templateId.equals("10009") || templateId.equals("10014") || templateId.equals("10016") || templateId.equals("10018") || templateId.equals("10021")) {
                // Seven templates share this layout; 10016 takes its title from the view above the
                // image (my_title_up), and only 10007 needs the frame RelativeLayout.
                convertView = inflater
                        .inflate(R.layout.gridview_item10005, null);
                holder.img = (ImageView) convertView.findViewById(R.id.my_img);
                if (templateId.equals("10016")) {
                    holder.title = (TextView) convertView.findViewById(R.id.my_title_up);
                } else {
                    holder.title = (TextView) convertView.findViewById(R.id.my_title);
                }
                if (templateId.equals("10007")) {
                    holder.rel = (RelativeLayout) convertView.findViewById(R.id.rel_img);
                }
            } else if (templateId.equals("10012")) {
                convertView = inflater
                        .inflate(R.layout.gridview_item10012, null);
                holder.img = (ImageView) convertView.findViewById(R.id.my_img);
                holder.title = (TextView) convertView.findViewById(R.id.my_title);
            } else if (templateId.equals("10020")) {
                convertView = inflater
                        .inflate(R.layout.gridview_item10020, null);
                holder.img = (ImageView) convertView.findViewById(R.id.my_img);
                holder.title = (TextView) convertView.findViewById(R.id.my_title);
            }
            // Storing the holder lets a recycled view skip the findViewById lookups on later
            // calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (templateId.equals("10004") || templateId.equals("10010")) {
            if (templateId.equals("10004")) {
                // Square cells, three per row: with width 1080 and scale 3, (int)(1080 - 48) / 3 =
                // 344 pixels per side; the cast applies before the integer division.
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 16 * scale) / 3, (int) (width - 16
                        * scale)
                        / 3);
                holder.img.setLayoutParams(params);
                FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                        R.drawable.load);
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("￥" + gsc.getPrice());
            } else if (templateId.equals("10010")) {
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 16 * scale) / 3, (int) (width - 16
                        * scale)
                        / 3);
                holder.img.setLayoutParams(params);
                FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                        R.drawable.load);
                holder.goodsPrice.setVisibility(View.VISIBLE);
                holder.brief.setVisibility(View.VISIBLE);
                holder.goodsPrice.setText("￥" + gsc.getPrice());
                holder.brief.setText(gsc.getDiscription().trim());
            }
        } else if (templateId.equals("10005") || templateId.equals("10007")
                || templateId.equals("10009")) {
            if (templateId.equals("10005") || templateId.equals("10007")) {
                // Two columns whose height keeps the ad's aspect ratio: width 1080 and scale 3
                // give (1080 - 120) / 2 = 480 wide, and a 600 by 300 ad gives 480 * 300 / 600 =
                // 240 high. The height is computed in float and cast once; a zero ad width yields
                // an infinite or NaN float, which the int cast turns into Integer.MAX_VALUE or 0.
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 40 * scale) / 2,
                        (int) ((width - 40 * scale) / 2 * (float) (gsc
                                .getAdHeight()) / (float) (gsc.getAdWidth())));
            } else if (templateId.equals("10009")) {
                // Same aspect-ratio rule with a 48 dp margin total instead of 40.
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 48 * scale) / 2,
                        (int) ((width - 48 * scale) / 2 * (float) (gsc
                                .getAdHeight()) / (float) (gsc.getAdWidth())));
            }

            holder.img.setLayoutParams(params);
            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);
            if(templateId.equals("10007")){
                // The frame is 5 dp larger than the image in each direction, so the showcase_bg
                // background shows as a border around the picture.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)((width - 40 * scale) / 2+5*scale),(int)((width - 40 * scale) / 2 * (float) (gsc.getAdHeight()) / (float) (gsc.getAdWidth())+5*scale));
                holder.rel.setLayoutParams(layoutParams);
                holder.rel.setBackgroundResource(R.drawable.showcase_bg);
            } else if (templateId.equals("10005")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(gsc.getName());

            }
        } else if (templateId.equals("10012")) {
            // Same two-column aspect-ratio sizing; only the margin total differs (84 dp here, 44
            // dp for 10020).
            params = new RelativeLayout.LayoutParams(
                    (int) (width - 84 * scale) / 2, (int) ((width - 84 * scale) / 2 * (float) (gsc.getAdHeight()) / (float) (gsc.getAdWidth())));
            holder.img.setLayoutParams(params);
            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);
            holder.title.setText(gsc.getName());
        } else if (templateId.equals("10020")) {
            params = new RelativeLayout.LayoutParams(
                    (int) (width - 44 * scale) / 2, (int) ((width - 44 * scale) / 2 * (float) (gsc.getAdHeight()) / (float) (gsc.getAdWidth())));
            holder.img.setLayoutParams(params);
            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);
            holder.title.setText(gsc.getName());
        } else if (templateId.equals("10014") || templateId.equals("10016")) {

            // 10014 sizes three columns and 10016 four, each keeping the ad's aspect ratio.
            if (templateId.equals("10014")) {
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 32 * scale) / 3,
                        (int) ((width - 32 * scale) / 3 * (float) (gsc
                                .getAdHeight()) / (float) (gsc.getAdWidth())));
            } else if (templateId.equals("10016")) {
                params = new RelativeLayout.LayoutParams(
                        (int) (width - 44 * scale) / 4,
                        (int) ((width - 44 * scale) / 4 * (float) (gsc
                                .getAdHeight()) / (float) (gsc.getAdWidth())));
                // Anchors the image under the title view chosen for 10016 at inflation; the rule
                // sits on newly built params, so it is applied again on every bind.
                params.addRule(RelativeLayout.BELOW, R.id.my_title_up);
            }
            holder.img.setLayoutParams(params);


            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);
            // Both templates show the item name in the title field with a fixed text colour.
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.rgb(255, 51, 204));
            holder.title.setText(gsc.getName());
        } else if (templateId.equals("10018")) {
            // 10018 only sizes and loads the image; its cells set no text.
            params = new RelativeLayout.LayoutParams(
                    (int) (width - 52 * scale) / 3,
                    (int) ((width - 52 * scale) / 3 * (float) (gsc
                            .getAdHeight()) / (float) (gsc.getAdWidth())));
            holder.img.setLayoutParams(params);
            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);

        }
        // A separate if rather than part of the chain above: 10021 matches none of those branches,
        // so this block alone sizes its cells.
        if (templateId.equals("10021")) {

            params = new RelativeLayout.LayoutParams(
                    (int) (width - 82 * scale) / 2, (int) ((width - 82 * scale) / 2 * (float) (gsc.getAdHeight()) / (float) (gsc.getAdWidth())));
            holder.img.setLayoutParams(params);
            FileUtil.setImage(holder.img, gsc.getPicPath(), loader,
                    R.drawable.load);
            // Sets the activity's linear container to three image heights, e.g. 3 * 240 = 720 for
            // a 240-pixel cell, using the aspect ratio of whichever 10021 item was bound last.
            instance.params_linear.height = (int) (((width - 82 * scale) / 2) * 3 * (float) (gsc.getAdHeight()) / (float) (gsc.getAdWidth()));
        }


        return convertView;
    }

    /**
     * Holds one cell's child views; which fields are filled depends on the template, and the
     * sizing branch reads only the fields its own template set.
     */
    class ViewHolder {
        ImageView img;
        TextView price;
        TextView goodsPrice;
        TextView brief;
        LinearLayout linear;
        TextView title;
        RelativeLayout rel;
    }
}
