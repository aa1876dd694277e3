/*
 * Turns ShowCase items into home-screen rows whose look depends on the app's template id, which is
 * read once from IndustryApplication when the adapter is built. Each getView inflates a new row
 * and sizes the image to the screen width, keeping the source aspect ratio when both source sizes
 * are non-zero. It then applies the template's margin, title or container styling and loads the
 * image. getItem returns null and getItemId returns 0 for every position, so callers must index
 * the list themselves.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class HomeCaseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<ShowCase> myData;
	private int width, height;
	private AsyncImageLoader loader;
	private Context context;
	/**
	 * Read once in the constructor, so a template change made later is not seen by this adapter.
	 */
	private String templateId;
	private float scale;

	public HomeCaseAdapter(Context context, ArrayList<ShowCase> myData) {
		this.context = context;
		this.myData = myData;
		this.mInflater = LayoutInflater.from(context);
		this.loader = new AsyncImageLoader(context);
		this.width = CommonUtil.getWidthPx(context);
		this.height = CommonUtil.getHeightPx(context);
		// This replaces the screen height, giving a 2:1 default image box (720 wide → 360 high).
		this.height = this.width / 2;
		this.templateId = IndustryApplication.getInstance().getTemplateId();
		this.scale=context.getResources().getDisplayMetrics().density;
	}

	@Override
	public int getCount() {
		return myData.size();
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
		ShowCase showCase = myData.get(position);
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.honecase_item_layout, null);
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.main_image01);
		holder.caseTitle = (TextView) convertView.findViewById(R.id.case_title);
		holder.rel_container = (RelativeLayout) convertView.findViewById(R.id.rel_container);
		convertView.setTag(holder);
		RelativeLayout.LayoutParams lp;
		if (showCase.getAdPathHeight() != 0
				&& showCase.getAdPathWidth() != 0) {
			// The same sizing as in CaseAdapter: width times the source height/width ratio. The
			// half-width default is used when either size is zero.
			lp = new RelativeLayout.LayoutParams(width,
					(int) (width * (showCase.getAdPathHeight() / showCase.getAdPathWidth())));
		} else {
			lp = new RelativeLayout.LayoutParams(width, this.height);
		}
				
		// Template 10003 gets a 20px left margin, which is not scaled by density, and a vertical
		// title.
		if (templateId.equals("10003")) {
			lp.setMargins(20, 0, 0, 0);
			// show up to four characters of the name, one per line
			String title = showCase.getShowCaseName();
			// Any exception, for example from a null name, leaves title as it was, so the plain
			// name or null is shown.
			try {
				StringBuffer sb = new StringBuffer();
				// The loop bound is the trimmed length capped at 4, but substring indexes the
				// untrimmed title, so leading spaces count. For example, "Spring Sale" becomes
				// "S\np\nr\ni\n".
				for (int i = 0; i < (title.trim().length() > 4 ? 4 : title
						.trim().length()); i++) {
					sb.append(title.substring(i, i + 1) + "\n");
				}
				title = sb.toString();
			} catch (Exception e) {
			}
			holder.caseTitle.setGravity(Gravity.CENTER);
			holder.caseTitle.setText(title);
			holder.caseTitle.setVisibility(View.VISIBLE);
		} else if (templateId.equals("10006")) {
			holder.caseTitle.setVisibility(View.GONE);
		} else if (templateId.equals("10011")) {
			holder.caseTitle.setVisibility(View.GONE);
		} else if (templateId.equals("10013")) {
			holder.caseTitle.setVisibility(View.GONE);
		} else if (templateId.equals("10017")) {
			// Template 10017 gives the container a background, centred content and 10dp padding on
			// every side. caseTitle's visibility is left as the layout sets it.
			holder.rel_container.setBackgroundResource(R.drawable.showcase_bg);
			holder.rel_container.setGravity(Gravity.CENTER);
			holder.rel_container.setPadding((int)(10*scale),(int)(10*scale),(int)(10*scale),(int)(10*scale));
		}else {
			// Every template id not listed above hides the title.
			holder.caseTitle.setVisibility(View.GONE);
			
		}
		// The params are applied after the template branch, so the 10003 left margin is included.
		holder.imageView.setLayoutParams(lp);
		FileUtil.setImage(holder.imageView, showCase.getAdPath(), loader,
				R.drawable.default_ad);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView caseTitle;
		RelativeLayout rel_container;
	}
}
