/*
 * Builds a home-screen Fragment whose whole view tree is chosen at runtime by a template id held
 * in the application object. The page is made of a banner, a row or bar of module buttons, a list
 * or grid of show cases, and, for some templates, goods loaded over the network. onCreateView
 * inflates a base layout, initConifg reads layout settings and the shared home data, and initView
 * then assembles the views for the current template. Goods requests report through callbacks that
 * fill goodsList0 or goodsList1 and post message codes to a Handler, which refreshes views and
 * stores the lists in the application's map so that a later view creation reuses them instead of
 * fetching again. Taps on modules open a Fragment resolved by class name, taps on goods open a
 * detail Fragment, and taps on show cases send a broadcast carrying the case id and name.
 */
package com.valleren.shop344.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.CaseAdapter;
import com.valleren.shop344.adapter.GridAdapter;
import com.valleren.shop344.adapter.HomeCaseAdapter;
import com.valleren.shop344.adapter.MyNoScrollGridAdapter;
import com.valleren.shop344.adapter.NoScrollViewAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Advert;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.GoodsCaseType;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.model.ModularConfig;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.BannerView;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.ModularBar;
import com.valleren.shop344.widget.MyNoScrollGridView;
import com.valleren.shop344.widget.NoScrollGridView;
import com.valleren.shop344.widget.NoScrollListView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the item-click listener for every list and grid it creates, so
 * onItemClick has to branch on the template id to know which data list a clicked position indexes
 * into.
 */
public class HomeCaseActivity extends Fragment implements OnItemClickListener {

	//变量声明
	private LoadView view_loading;
	/**
	 * The hosting activity, captured in initConifg; used for inflating, image loading, toasts and
	 * sending the case-click broadcasts.
	 */
	private FragmentActivity context;
	private IndustryApplication application;//全局变量
	private View view;
	private RelativeLayout homeCaseView; //主情景页
	private RelativeLayout mainContainer;//最外层布局
	private LinearLayout container;	//业务布局
	private LayoutInflater inflater;	//布局文件解析
	private AsyncImageLoader loader; //异步加载图片
	private HttpApi api; //接口方法
	/**
	 * Holds this fragment so it can be handed to ModularBar and to one NoScrollViewAdapter
	 * constructor as a callback target.
	 */
	private HomeCaseActivity instance;
	private BannerView banner;	//广告轮换条
	private CaseAdapter adapter;	//情景列表适配器
	private GridAdapter modularAdapter;//主页模块列表适配器
	private HomeCaseAdapter adapter_h;//商情列表适配器
	/**
	 * Created only for template 10002 when there are at least two show cases. The handler treats a
	 * null adapter0 as the signal to build the 10008 thumbnail strip instead of refreshing a grid.
	 */
	private MyNoScrollGridAdapter adapter0,adapter1;
	private NoScrollViewAdapter gridAdapter;
	private PageConfig config;//布局配置文件
	private LinearLayout modular_group;//主页布局
	private NoScrollListView listView; 		//默认列表视图
	/**
	 * gridView serves the show-case grids of several templates, while gridView0 and gridView1 are
	 * the two goods grids of template 10002.
	 */
	private MyNoScrollGridView gridView ,gridView0,gridView1;//展示商品列表主页
	private ArrayList<Modular> modularList;	//模块数据集合
	private ArrayList<Advert> adList; //广告轮换配置参数
	/**
	 * Show cases from the home data; initConifg replaces a missing list with an empty one, so the
	 * size checks and adapters below never see null.
	 */
	private ArrayList<ShowCase> shows;
	/**
	 * The same list objects are handed to the adapters and put into the application map. Appending
	 * to them and calling notifyDataSetChanged updates the grids, and the cached entry is this
	 * very list rather than a copy.
	 */
	private ArrayList<Goods> goodsList0,goodsList1; //商品集合
	/**
	 * Module configurations keyed by module type, taken from the application; buttonClick looks up
	 * a module's type here.
	 */
	private SparseArray<ModularConfig> map;//存放各个模块信息的容器
	/**
	 * modularHeight is one ninth of the screen height. pageStyle and pageStatus come from the ad
	 * section of the page config, naviStyle and naviType from the navi section, and tableType from
	 * the block section.
	 */
	private int screenWidth,naviStyle,modularHeight,pageStyle,pageStatus,tableType,naviType;//屏幕宽度
	/**
	 * goodsIds holds the goods id string of the show case being requested and is passed unchanged
	 * to getData; templateId selects every branch of initView, onItemClick and the handler.
	 */
	private String goodsIds,templateId;	//多个商品id
	private IndexData indexData;
	private GoodsCaseType caseType;
	/**
	 * Reused as the layout params of the module-bar wrapper in 10011 and of the inflated grid
	 * layout in 10021.
	 */
	public LinearLayout.LayoutParams params_linear ;
	/**
	 * Starts as full-width, modularHeight-tall params with a 5dp top margin for the module row.
	 * Template 10003 later raises its height, and 10016 and 10018 overwrite it with fresh
	 * RelativeLayout params several times.
	 */
	private RelativeLayout.LayoutParams params;
	private TopBar topbar;	//顶部导航条
	/**
	 * Pixels per dp; values such as 5*scale turn dp into pixels, e.g. 10px at a density of 2.
	 */
	private float scale;	//获取缩放
	private TopBarUtil util;
	/**
	 * Set only for templates 10016, 10018 and 10019; the other templates keep their ModularBar in
	 * a local variable.
	 */
	private ModularBar modularBar=null;
	/**
	 * Assigned only for template 10008 when at least one show case exists; goods thumbnails are
	 * appended to it either directly from the cache or by handler case 1.
	 */
	private LinearLayout goods_container;
	/**
	 * Set in onDestroy; the handler checks it so that network results arriving after destruction
	 * do not touch views or show toasts.
	 */
	private boolean isDestroyed = false;

	/**
	 * The base layout is chosen by the template id read from string resources: 10016 and 10019 get
	 * the non-scrolling container, and every other id gets the scrolling one.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if("10016".equals(getResources().getString(R.string.templateid))||"10019".equals(getResources().getString(R.string.templateid))){
			view = inflater.inflate(R.layout.common_no_scollview_layout, null);
		}else{
			view = inflater.inflate(R.layout.common_scollview_layout, null);
		}
		// The order of the two calls matters: initView reads scale, templateId, modularList, shows
		// and the config-derived fields that initConifg fills.
		initConifg();
		initView();
		return view;
	}
	
	/**
	 * 初始化配置
	 */
	private void initConifg(){
		instance = HomeCaseActivity.this;
		scale = getResources().getDisplayMetrics().density;//获取手机的密度
		// For example, a screen 1920px high gives module rows 213px tall.
		modularHeight = getResources().getDisplayMetrics().heightPixels/9;//模块高度取屏幕高度的1/9
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Default params for the module row: full width, one module height tall, and a top margin
		// of 5dp, which is 10px at a density of 2.
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, modularHeight);
		params.setMargins(0,(int)(5*scale),0,0);
		context = getActivity();
		loader = new AsyncImageLoader(context);
		goodsList0 = new ArrayList<Goods>();
		goodsList1 = new ArrayList<Goods>();
		inflater = LayoutInflater.from(context);
		// The ad, navi and block sections of this parsed layout config supply the style fields
		// read at the end of this method.
		config = new PageConfigParser(context, "layout/HomeLayout.xml").parser();
		application = IndustryApplication.getInstance();
		templateId = application.getTemplateId();
		api = new HttpApi(application.getAppID());
		// The application must already hold the home data and its module list, because indexData
		// and modularList are dereferenced below without a null check.
		map = application.getModularMap();
		indexData = application.getMainData();
		modularList = indexData.getModularList();
		L.e("map size="+map.size());
		L.e("indexData =" + indexData);
		L.e("modularList ="+modularList);
		L.e("modularList size ="+modularList.size());
		adList = indexData.getAdList();
		// Show cases exist only when the home data has a types section; otherwise shows falls back
		// to an empty list.
		if(indexData.getTypes()!=null){
			shows = indexData.getTypes().getShowCases();
		}
		if(shows==null){
			shows = new ArrayList<ShowCase>();
		}
		// A pageStatus of 1 turns the banner on for templates 10000, 10002 and the default branch;
		// the other templates add the banner regardless of it.
		pageStyle = config.getAd().getType();
		pageStatus = config.getAd().getShow();
		naviStyle = config.getNavi().getBackItem();
		naviType = config.getNavi().getType();
		tableType = config.getBlock().getTableType();
	}
	
	/**
	 * 根据配置初始化视图
	 */
	private void initView(){
		L.e("-------------HOME initView---------");
		// The loading overlay is closed at once because this page is built from data the
		// application already holds.
		view_loading = (LoadView) view.findViewById(R.id.loadView);
		view_loading.close();
		topbar = (TopBar) view.findViewById(R.id.topbar);
		// TopBarUtil configures the top bar from naviStyle and naviType, with the app name as its
		// title.
		util= new TopBarUtil(true, naviStyle, topbar, getResources().getString(R.string.app_name),
				getFragmentManager(), context,application.getTemplateId(),false,naviType);
		util.showConfig();
		container = (LinearLayout) view.findViewById(R.id.container);
		mainContainer = (RelativeLayout) view.findViewById(R.id.main);
		
		//默认主页
		if("10000".equals(templateId)){
			if(pageStatus==1){
				banner = new BannerView(context, adList, pageStyle);
				banner.show();
				container.addView(banner);
			}
			homeCaseView = (RelativeLayout)inflater.inflate(R.layout.layout_homecase10000, null);
			// initModulars searches homeCaseView for modular_group, so it must run after the
			// inflate above.
			initModulars();
			container.addView(homeCaseView);
			listView = (NoScrollListView) homeCaseView.findViewById(R.id.showCaseList);
			adapter = new CaseAdapter(context, shows, 0);
			listView.setAdapter(adapter);
			listView.setDividerHeight(0);
            listView.setOnItemClickListener(this);
		}else if("10001".equals(templateId)){//gridview
			banner = new BannerView(context, adList, pageStyle);
			banner.show();
			container.addView(banner);
			NoScrollGridView gridview = new NoScrollGridView(context);
			gridview.setCacheColorHint(Color.TRANSPARENT);
			gridview.setOnItemClickListener(this);
			modularAdapter = new GridAdapter(context, modularList);
			gridview.setAdapter(modularAdapter);
            container.addView(gridview);
		}else if("10002".equals(templateId)){
			if(pageStatus==1){
				banner = new BannerView(context, adList, pageStyle);
				banner.show();
				container.addView(banner);
			}
			homeCaseView = (RelativeLayout)inflater.inflate(R.layout.layout_homecase10002, null);
			initModulars();
			LinearLayout case_title1 = (LinearLayout) homeCaseView.findViewById(R.id.case_title1);
			LinearLayout case_title2 = (LinearLayout) homeCaseView.findViewById(R.id.case_title2);
			case_title1.setOnClickListener(new MyClickListener(R.id.case_title1));
			case_title2.setOnClickListener(new MyClickListener(R.id.case_title2));
			Button case_title_show1 = (Button) homeCaseView.findViewById(R.id.case_title_show1);
			Button case_title_show2 = (Button) homeCaseView.findViewById(R.id.case_title_show2);
			// With fewer than two show cases the goods grids and their adapters are never set up.
			// Only the title rows are added, and their click listeners check the list size before
			// use.
			if(shows.size()>=2){
				case_title_show1.setText(shows.get(0).getShowCaseName());
				case_title_show2.setText(shows.get(1).getShowCaseName());
				gridView0 = (MyNoScrollGridView) homeCaseView.findViewById(R.id.caseGoodsList1);
				gridView1 = (MyNoScrollGridView) homeCaseView.findViewById(R.id.caseGoodsList2);
				adapter0 = new MyNoScrollGridAdapter(context, goodsList0);
				adapter1 = new MyNoScrollGridAdapter(context, goodsList1);
				gridView0.setAdapter(adapter0);
				gridView1.setAdapter(adapter1);
				gridView0.setOnItemClickListener(this);
				gridView1.setOnItemClickListener(this);
				goodsIds = shows.get(0).getGoodsIDS();
				// Goods cached in the application map by an earlier creation are reused; otherwise
				// four goods are fetched, and handler case 1 refreshes adapter0 when they arrive.
				if(application.getMap() != null && application.getMap().get("goodsList0")!=null){
					goodsList0.clear();
					goodsList0.addAll((Collection<Goods>) application.getMap().get("goodsList0"));
				}else{
					getData(goodsIds, 4, 0);
				}
				
				// Reusing goodsIds here is harmless, because the first getData call has already
				// received the earlier value as an argument.
				goodsIds = shows.get(1).getGoodsIDS();
				
				if(application.getMap() != null && application.getMap().get("goodsList1")!=null){
					goodsList1.clear();
					goodsList1.addAll((Collection<Goods>) application.getMap().get("goodsList1"));
				}else{
					getData(goodsIds, 4, 1);	
				}
			}
			container.addView(homeCaseView);
		}else if("10011".equals(templateId)){
			if("10011".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(41, 85, 103));
			}
			
	        banner = new BannerView(context,adList,pageStyle);
	        banner.show();
	        container.addView(banner);
			ModularBar modular_bar = new ModularBar(context, instance, modularList,
					ModularBar.BarbgPic | ModularBar.ModularBG, screenWidth/5,R.drawable.modularbg, 5, 50, 9, 24, R.drawable.icon01, 0,
					1f, R.drawable.nav1, 0.5f, Color.rgb(255, 255, 255));
			LinearLayout modular_bar_container = new LinearLayout(context);
			modular_bar_container.addView(modular_bar);
			params_linear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			// The negative top margin of a tenth of the screen width pulls the bar up over the
			// bottom of the banner, e.g. -108px on a 1080px-wide screen.
			params_linear.setMargins(0,-screenWidth/10, 0, 5);
			modular_bar_container.setLayoutParams(params_linear);
			container.addView(modular_bar_container);
			listView = new NoScrollListView(context);
			container.addView(listView);
			// A transparent divider 20px high leaves a plain gap between the show-case rows.
			listView.setDivider(context.getResources().getDrawable(R.color.transparent));
			listView.setDividerHeight(20);
			adapter_h = new HomeCaseAdapter(context, shows);
			listView.setAdapter(adapter_h);
			listView.setOnItemClickListener(this);
		}else if("10003".equals(templateId)||
				 "10006".equals(templateId)||
				 "10013".equals(templateId)||
				 "10015".equals(templateId)||
				 "10017".equals(templateId)){
			homeCaseView = (RelativeLayout)inflater.inflate(R.layout.layout_homecase10003, null);
			initModulars();
			listView = (NoScrollListView) homeCaseView.findViewById(R.id.myListView);
			listView.setDivider(context.getResources().getDrawable(R.color.transparent));
			listView.setDividerHeight(20);
			adapter_h = new HomeCaseAdapter(context, shows);
			listView.setAdapter(adapter_h);
			listView.setOnItemClickListener(this);
			if("10003".equals(templateId)){
				// params is the same object initModulars already set on modular_group, so changing
				// its height here still resizes that row. For example, 213px becomes 319px.
				params.height = modularHeight*3/2;
				homeCaseView.setBackgroundColor(Color.rgb(255, 234, 229));
				mainContainer.setBackgroundColor(Color.rgb(255, 234, 229));
			}else if("10006".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(31, 32, 36));
				container.setBackgroundColor(Color.rgb(31, 32, 36));
				banner = new BannerView(context,adList,pageStyle);
		        banner.show();
		        container.addView(banner);
		        LinearLayout.LayoutParams paramstt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, modularHeight);
		        paramstt.setMargins(0, -modularHeight/2, 0, 0);
		        // modular_group is detached from homeCaseView before being added to container,
		        // because a view can have only one parent. It sits right below the banner with a
		        // negative top margin of half a module height so it overlaps the banner.
		        homeCaseView.removeView(modular_group);
				modular_group.setLayoutParams(paramstt);
				container.addView(modular_group);
			}else if("10013".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(195, 107, 252));
				banner = new BannerView(context,adList,pageStyle);
		        banner.show();
		        container.addView(banner);
			}else if("10015".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(218, 181, 164));
				banner = new BannerView(context,adList,pageStyle);
		        banner.show();
				// Each module cell gets weight 1 and no margins, so the cells share the row's
				// spare width equally.
				RelativeLayout layout;
				for(int i=0;i<modular_group.getChildCount();i++){
					LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f);
					layout = (RelativeLayout) modular_group.getChildAt(i);
					layout_params.setMargins(0, 0, 0, 0);
					layout.setLayoutParams(layout_params);
				}
				// The banner is added before homeCaseView, so it appears above the list.
				container.addView(banner);
			}else if("10017".equals(templateId)){
				// Template 10017 moves modular_group above the banner and pads it by a ninth of
				// the screen width on each side.
				mainContainer.setBackgroundResource(R.drawable.bg);
				LinearLayout.LayoutParams paramstt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, modularHeight);
				 homeCaseView.removeView(modular_group);
				modular_group.setLayoutParams(paramstt);
				modular_group.setPadding(screenWidth/9, 0, screenWidth/9, 0);
				container.addView(modular_group);
				banner = new BannerView(context,adList,pageStyle);
		        banner.show();
		        container.addView(banner);
			}
			// homeCaseView is added last, so it follows whatever banner or module row the branch
			// above placed first.
			container.addView(homeCaseView);
		}else if("10004".equals(templateId)
				||"10010".equals(templateId)){
			//取商品栏模块(type为18)的子类型加载商品
			int type = 0;
			for(int i=0;i<modularList.size();i++){
				if(modularList.get(i).getType()==18){
					type = StrUtil.parseInt(modularList.get(i).getChildType());
					break;
				}
				
			}
			// Cached goods are reused; otherwise 60 goods are fetched, and handler case 3
			// refreshes gridAdapter when they arrive.
			if(application.getMap() != null && application.getMap().get("goodsList0")!=null){
				goodsList0.clear();
				goodsList0.addAll((Collection<Goods>) application.getMap().get("goodsList0"));
			}else{
				getGoodsData(type,60);
			}
			
			 if("10004".equals(templateId)){
				 mainContainer.setBackgroundColor(Color.rgb(232, 232, 232));
			 }else if("10010".equals(templateId)){
				 mainContainer.setBackgroundColor(Color.rgb(241, 241, 241));
			 }
			 ModularBar modular_bar = null;
			 // The two templates differ in the ModularBar style flags and size arguments passed.
			 if("10004".equals(templateId)){
				 modular_bar = new ModularBar(context, instance, modularList, ModularBar.Modularbg | ModularBar.TextPicLeft,
							screenWidth/8, 0, 0, 0, 0, 0, R.drawable.icon01, 0,
							2.0f, R.drawable.nav1, 0.5f, Color.rgb(255, 255, 255));
			 }else if("10010".equals(templateId)){
				 modular_bar = new ModularBar(context, instance, modularList, ModularBar.ModularBG,
							screenWidth/6, 0, 0, 0, 0, 0, R.drawable.icon01, 0,
							1f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
			 }
			banner = new BannerView(context,adList,pageStyle);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if("10004".equals(templateId)){
				lp.setMargins(0, 0, 0,0);
			}else if("10010".equals(templateId)){
				lp.setMargins(0, 0, 0,5);
			}
			banner.setLayoutParams(lp);
	        banner.show();
			// Vertical order differs: 10004 puts the module bar above the banner, while 10010 puts
			// the banner first.
			if("10004".equals(templateId)){
				container.addView(modular_bar);
				container.addView(banner);
			}else if("10010".equals(templateId)){
				container.addView(banner);
				container.addView(modular_bar);
			}
			// A three-column goods grid with 4dp spacing, backed by the same goodsList0 that the
			// fetch fills.
			MyNoScrollGridView gridview = new MyNoScrollGridView(context);
			gridview.setOnItemClickListener(this);
			gridview.setNumColumns(3);
			gridview.setHorizontalSpacing((int)(4*scale));
			gridview.setVerticalSpacing((int)(4*scale));
			gridAdapter = new NoScrollViewAdapter(context, goodsList0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins((int)(4*scale), (int)(10*scale), (int)(4*scale), (int)(10*scale));
			gridview.setLayoutParams(params);
			gridview.setAdapter(gridAdapter);
			container.addView(gridview);
			// This 300px text view is the grid's empty view. AdapterView shows it while the
			// adapter has no items and shows the grid once goods arrive.
			TextView tv = new TextView(context);
			tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 300));
			container.addView(tv);
			tv.setText("数据加载中...");
			tv.setGravity(Gravity.CENTER);
			gridview.setEmptyView(tv);
		}else if("10005".equals(templateId)
				||"10007".equals(templateId)
				||"10008".equals(templateId)
				||"10009".equals(templateId)
				||"10012".equals(templateId)
				||"10014".equals(templateId)
				||"10020".equals(templateId)
				||"10021".equals(templateId)){
			// Templates in this group differ first only in background, then in banner margin,
			// module bar style and the content below.
			if("10005".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(51, 31, 20));
			}else if("10007".equals(templateId)){
				mainContainer.setBackgroundColor(Color.WHITE);
			}else if("10008".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(215, 215, 215));
			}else if("10009".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(237, 237, 237));
			}else if("10012".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(229, 218, 198));
			}else if("10014".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(50, 50, 50));
			}else if("10020".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(217, 208, 201));
			}else if("10021".equals(templateId)){
				mainContainer.setBackgroundResource(R.drawable.bg);
			}
			banner = new BannerView(context,adList,pageStyle);
			// The banner's bottom margin is 5dp for 10007, 10009 and 10021, 15dp for 10014 and
			// zero for the rest.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if("10007".equals(templateId)
					||"10009".equals(templateId)
					||"10021".equals(templateId)){
				lp.setMargins(0, 0, 0,(int)(5*scale));
			}else if("10014".equals(templateId)){
				lp.setMargins(0, 0, 0,(int)(15*scale));
			}
			else {
				lp.setMargins(0,0,0,0);
			}
			
			banner.setLayoutParams(lp);
	        banner.show();
	         
			ModularBar modular_bar = null;
			if("10005".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.Modularbg | ModularBar.TextPicLeft,
						screenWidth/6, 0, 4, 0, 0, 0, R.drawable.icon01, 0,
						2.0f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
			}else if("10007".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.ModularBG,
						screenWidth/5, 0, 4, 0, 0, 0, R.drawable.icon01, 0,
						1f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
			}
			else if("10008".equals(templateId)){//侧滑图片展示主页
				modular_bar = new ModularBar(context, instance, modularList,
						ModularBar.BarbgPic | ModularBar.TextPicTop, screenWidth/5, R.drawable.modularbg,
						0, 0, 0, 0, R.drawable.icon01, 0, 1f, R.drawable.nav1, 0.6f,
						Color.rgb(255, 255, 255));
			}else if("10009".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.TextPicTop,
						screenWidth/5, 0, 4, 0, 0, 0, R.drawable.icon01, 0, 1f, R.drawable.nav1, 0.7f, Color.rgb(0, 0, 0));
			}else if("10012".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.BarbgPic | ModularBar.ModularBG,
						screenWidth/4, R.drawable.bg, 0, 40, 10, 20, R.drawable.icon01, 0, 1f, R.drawable.nav1, 0.7f, Color.rgb(0, 0, 0));
			}else if("10014".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.BarbgPic | ModularBar.TextPicTop,
						screenWidth/6, R.drawable.bg, 8, 0, 0, 0, R.drawable.icon01, 0,
						1f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
			}else if("10020".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.Modularbg | ModularBar.TextPicTop,
						screenWidth/6,0, 8, 0, 5, 5, R.drawable.icon01, 0,
						1.5f, R.drawable.nav1, 0.5f, Color.rgb(255, 255, 255));
			}else if("10021".equals(templateId)){
				modular_bar = new ModularBar(context, instance, modularList, ModularBar.BarbgPic | ModularBar.TextPicTop | ModularBar.Textbg,
						screenWidth/6,R.drawable.modularbg, 8, 0, 5, 5, R.drawable.icon01, 0,
						1.5f, R.drawable.nav1, 0.5f, Color.rgb(255, 255, 255));
			}
			
			// Only 10012 places the module bar above the banner.
			if("10012".equals(templateId)){
				container.addView(modular_bar);
				container.addView(banner);
			}else{
				container.addView(banner);
				container.addView(modular_bar);
			}
			
			
			// Template 10008 shows a horizontal strip of goods thumbnails for the first show case,
			// with that case's name as a clickable title.
			if("10008".equals(templateId)){//侧滑图片展示主页
				RelativeLayout homeCaseView = (RelativeLayout)inflater.inflate(R.layout.layout_gallery, null);
				container.addView(homeCaseView);
				if(shows.size()>0){
					TextView showcaseTitle = (TextView) homeCaseView.findViewById(R.id.showcaseTitle);
					showcaseTitle.setOnClickListener(new MyClickListener(R.id.showcaseTitle));
					showcaseTitle.setText(shows.get(0).getShowCaseName());
					goods_container = (LinearLayout) homeCaseView.findViewById(R.id.goods_container);
					goodsIds = shows.get(0).getGoodsIDS();
					// On a cache hit the thumbnails are built at once, each a square a quarter of
					// the screen width. Otherwise up to 100 goods are fetched, and handler case 1
					// builds the same thumbnails, since adapter0 stays null for this template.
					if(application.getMap() != null && application.getMap().get("goodsList0")!=null){
						goodsList0.clear();
						goodsList0.addAll((Collection<Goods>) application.getMap().get("goodsList0"));
						for(int i=0;i<goodsList0.size();i++){
							ImageView iv = new ImageView(context);
							iv.setScaleType(ScaleType.FIT_XY);
							iv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4));
							FileUtil.setImage(iv, goodsList0.get(i).getGoodsImg(), loader, R.drawable.load);
							goods_container.addView(iv);
							// The index is copied into a final local so each listener reads its
							// own position from goodsList0 when clicked.
							final int index = i;
							iv.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Goods goods = goodsList0.get(index);
									Bundle bundle = new Bundle();
									bundle.putString("id", "" + goods.getId());
									bundle.putSerializable("goods", goods);
									Fragment content = null;
									// Goods with a positive search type open
									// SupplySamuluDetailFragment with the search URL; all others
									// open SupplyDetailFragment. Either one is added over
									// R.id.fragment and put on the back stack, so Back removes it.
									if (goods.getSearchType() > 0) {
										content = new SupplySamuluDetailFragment();
										bundle.putString("searchUrl",
												goods.getSearchUrl());
									} else {
										content = new SupplyDetailFragment();
									}
									content.setArguments(bundle);
									FragmentTransaction transaction = getFragmentManager()
											.beginTransaction();
									transaction.add(R.id.fragment, content);
									transaction.addToBackStack(null);
									transaction.commit();
								}
							});
						}
					}else{
						getData(goodsIds, 100, 0);
						System.out.println("goodsIds:"+goodsIds);
					}
					
				}
				
			}else if("10021".equals(templateId)){
				// Template 10021 inflates a grid layout with a fixed height of 320dp, and its
				// adapter also receives this fragment.
				RelativeLayout homeCaseView = (RelativeLayout)inflater.inflate(R.layout.layout_grid, null);
				params_linear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(320*scale));
				homeCaseView.setLayoutParams(params_linear);
				container.addView(homeCaseView);
				gridView = (MyNoScrollGridView) homeCaseView.findViewById(R.id.myGridView);
				gridView.setOnItemClickListener(this);
				gridAdapter = new NoScrollViewAdapter(context, shows, instance);
				gridView.setAdapter(gridAdapter);
			}else{
				// The remaining templates get a show-case grid with 3 columns for 10009 and 10014
				// and 2 columns otherwise, with 8dp spacing.
				gridView = new MyNoScrollGridView(context);
				gridView.setOnItemClickListener(this);
				if("10009".equals(templateId)){
					gridView.setNumColumns(3);
				}else if("10014".equals(templateId)){
					gridView.setNumColumns(3);
				}else{
					gridView.setNumColumns(2);
				}
				
				gridView.setHorizontalSpacing((int)(8*scale));
				gridView.setVerticalSpacing((int)(8*scale));
				gridAdapter = new NoScrollViewAdapter(context, shows);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// 10014 gets a 30dp top margin above the grid instead of 10dp.
				if("10014".equals(templateId)){
					params.setMargins((int)(8*scale), (int)(30*scale), (int)(8*scale), (int)(10*scale));
				}else{
					params.setMargins((int)(8*scale), (int)(10*scale), (int)(8*scale), (int)(10*scale));
				}
				gridView.setLayoutParams(params);
				gridView.setAdapter(gridAdapter);
				container.addView(gridView);
			}
			// Template 10020 also shows goods of the type-18 module. A non-empty cached list posts
			// message 3, so the handler builds the horizontal strip exactly as after a fetch. An
			// empty cached list counts as a miss here, unlike the other cache checks.
			if("10020".equals(templateId)){//取商品栏模块的类型展示商品
				int type = 0;
				for(int i=0;i<modularList.size();i++){
					if(modularList.get(i).getType()==18){
						type = StrUtil.parseInt(modularList.get(i).getChildType());
						break;
					}
				}
				if(application.getMap() != null && application.getMap().get("goodsList0")!=null&&((ArrayList<?>) application.getMap().get("goodsList0")).size()!=0){
					goodsList0.clear();
					goodsList0.addAll((Collection<Goods>) application.getMap().get("goodsList0"));
					handler.sendEmptyMessage(3);
				}else{
					getGoodsData(type,60);
				}
			}
		}else if("10016".equals(templateId)||
				 "10018".equals(templateId)){
			// In templates 10016 and 10018 the banner gets id 1 so that sibling views in this
			// RelativeLayout can be placed with a BELOW rule pointing to it.
			RelativeLayout layout = new RelativeLayout(context);
			container.addView(layout);
			banner = new BannerView(context,adList,pageStyle);
			banner.setId(1);
	        banner.show();
	        layout.addView(banner);
			if("10016".equals(templateId)){
				RelativeLayout linear_gridview = new RelativeLayout(context);
				linear_gridview.setBackgroundResource(R.drawable.bg);
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The grid area fills the space below the banner, and the 4-column show-case grid
				// is centred inside it with 10dp side margins.
				params.addRule(RelativeLayout.BELOW,1);
				linear_gridview.setLayoutParams(params);
				
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins((int)(10*scale), 0, (int)(10*scale), 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				gridView = new MyNoScrollGridView(context);
				gridView.setNumColumns(4);
				gridView.setHorizontalSpacing((int)(0*scale));
				gridView.setVerticalSpacing((int)(0*scale));
				gridView.setLayoutParams(params);
				gridView.setOnItemClickListener(this);
				gridAdapter = new NoScrollViewAdapter(context, shows);
				gridView.setAdapter(gridAdapter);
				linear_gridview.addView(gridView);
				layout.addView(linear_gridview);
				// The module bar is also placed below the banner with a -20px top margin. Because
				// it is added after the grid area, it is drawn on top where they overlap.
				modularBar = new ModularBar(context, instance, modularList,ModularBar.Modularbg | ModularBar.TextPicTop,
						screenWidth/6, 0, 8, 0, 0, 0, R.drawable.icon01, 4, 1.5f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
				LinearLayout linear_modular = new LinearLayout(context);
				linear_modular.addView(modularBar);
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,1);
				params.setMargins(0, -20, 0, 0);
				linear_modular.setLayoutParams(params);
				layout.addView(linear_modular);
			}else if("10018".equals(templateId)){
				mainContainer.setBackgroundColor(Color.rgb(0, 0, 0));
				RelativeLayout linear_gridview = new RelativeLayout(context);
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.BELOW,1);
				// In 10018 the grid area starts a seventh of the screen width below the banner,
				// leaving room for the module bar, which is pulled up by a twelfth of the width.
				params.setMargins(0,screenWidth/7, 0, 0);
				linear_gridview.setLayoutParams(params);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins((int)(10*scale), 0, (int)(10*scale), 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				gridView = new MyNoScrollGridView(context);
				gridView.setNumColumns(3);
				gridView.setGravity(Gravity.CENTER_HORIZONTAL);
				gridView.setHorizontalSpacing((int)(1*scale));
				gridView.setVerticalSpacing((int)(5*scale));
				gridView.setLayoutParams(params);
				gridView.setOnItemClickListener(this);
				gridAdapter = new NoScrollViewAdapter(context, shows);
				gridView.setAdapter(gridAdapter);
				linear_gridview.addView(gridView);
				layout.addView(linear_gridview);
				modularBar = new ModularBar(context, instance, modularList,ModularBar.ModularBG,
						screenWidth/6, 0, 8, 0, 0, 0, R.drawable.icon01, 0, 1f, R.drawable.nav1, 0.4f, Color.rgb(255, 255, 255));
				LinearLayout linear_modular = new LinearLayout(context);
				linear_modular.addView(modularBar);
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW,1);
				params.setMargins(0, -screenWidth/12, 0, 0);
				linear_modular.setLayoutParams(params);
				layout.addView(linear_modular);
			}
		}else if("10019".equals(templateId)){
			mainContainer.setBackgroundResource(R.drawable.bg);
			banner = new BannerView(context,adList,pageStyle);
			banner.setId(1);
	        banner.show();
	        container.addView(banner);
			modularBar = new ModularBar(context, instance,modularList,ModularBar.ModularBG,screenWidth/6, 0, 8,
					20, 5, 0 , R.drawable.icon01, 4, 1.0f, R.drawable.nav1, 0.6f, Color.rgb(255, 255, 255));
			container.addView(modularBar);
			LinearLayout showcase = (LinearLayout) inflater.inflate(R.layout.layout_showcase, null);
			container.addView(showcase);
			LinearLayout ll;
			ImageView iv;
			// Row i, column j shows show case i*3+j, so three cells per row are assumed. Cells
			// past the last show case reuse the last one: with 4 shows, row 1 column 2 gives index
			// 5, which falls back to shows[3]. With no shows the loop is skipped entirely.
			for(int i=0;i<showcase.getChildCount() && shows.size()>0;i++)
			{
				ll = (LinearLayout) showcase.getChildAt(i);
				for(int j=0;j<ll.getChildCount();j++){
					ShowCase showCase;
					if((i*3+j)>shows.size()-1){
						showCase = shows.get(shows.size()-1);
					}else{
						showCase = shows.get(i*3+j);
					}
					iv = (ImageView) ll.getChildAt(j);
					// Each cell is (screenWidth - 40dp)/3 wide, and its height keeps the ad's
					// aspect ratio. At 1080px and a density of 2, the width is 1000/3 = 333px, and
					// an ad of 200x100 gets a height of 333.3*100/200, truncated to 166px.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(screenWidth-40*scale)/3, (int)((screenWidth-40*scale)/3.0f*showCase.getAdHeight()/showCase.getAdWidth()));
					 lp.setMargins(5, 0, 5, 0);
					iv.setLayoutParams(lp);
					iv.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("caseId", "" + showCase.getId());
							intent.putExtra("caseName", showCase.getShowCaseName());
							intent.setAction("com.valleren.action.caseclick");
							L.e("caseId is" + showCase.getId());
							context.sendBroadcast(intent);
						}
					});
					FileUtil.setImage(iv, showCase.getAdPath(), loader, R.drawable.load);
				}
			}
		}
		else {
			listView = new NoScrollListView(context);
			if(pageStatus==1){
				banner = new BannerView(context, adList, pageStyle);
				banner.show();
				listView.addHeaderView(banner);
			}
			adapter = new CaseAdapter(context, shows, 0);
			listView.setAdapter(adapter);
			listView.setDividerHeight(0);
			listView.setOnItemClickListener(this);
			container.addView(listView);
		}
	}
	
	/**
	 * Sizes each module slot's first ImageView as a centred square a quarter of the screen width
	 * wide. A tap on slot i is routed through MyClickListener(i) only when modularList has an
	 * entry i. Children that are not a RelativeLayout starting with an ImageView are skipped by
	 * the empty catch.
	 */
	private void initModulars(){
		modular_group = (LinearLayout) homeCaseView.findViewById(R.id.modular_group);
		modular_group.setLayoutParams(params);
		RelativeLayout layout;ImageView iv;
		ArrayList<ImageView> ivs = new ArrayList<ImageView>();
		for(int i=0;i<modular_group.getChildCount();i++){
			try{
				layout = (RelativeLayout) modular_group.getChildAt(i);
				iv = (ImageView) layout.getChildAt(0);
				RelativeLayout.LayoutParams layour_params = new RelativeLayout.LayoutParams(screenWidth/4,screenWidth/4);
				layour_params.addRule(RelativeLayout.CENTER_IN_PARENT);
				iv.setLayoutParams(layour_params);
				if(i<modularList.size())
					iv.setOnClickListener(new MyClickListener(i));
				ivs.add(iv);
			}catch(Exception e){
				
			}
		}
		
		// Icons are loaded for at most the first four slots. The placeholder is resource id
		// R.drawable.load1 offset by the slot index.
		for(int i=0;i<4 && i<ivs.size() && i<modularList.size();i++){
			FileUtil.setImage(ivs.get(i), modularList.get(i).getModularIcon(), loader, R.drawable.load1+i);
		}
	}
	

	/**
	 * Fetches up to resultCount goods for the given ids and appends them to goodsList0 or
	 * goodsList1 according to listIndex. Every outcome is reported to handler as a message code
	 * instead of touching views here: 1 or 2 on success, 1002 when the server answers "none", and
	 * 1003 on network, HTTP or JSON failure.
	 */
	private void getData(String ids, int resultCount,final int listIndex) {
		api.getCaseGoodsList(ids, resultCount,   new RequestListener() {
			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onError(TixaException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					if(StrUtil.isHttpException(response)){
						handler.sendEmptyMessage(1003);
					}else{
						JSONObject obj = new JSONObject(response);
						// optString gives an empty string when the key is absent; only the literal
						// "none" is treated as an empty result.
						if(obj.optString("GoodsList").equals("none")){
							handler.sendEmptyMessage(1002);
						}else{
							JSONArray array = obj.optJSONArray("GoodsList");
							JSONObject json;
							// Goods are appended, not swapped in, so the adapters already holding
							// these lists see them after notifyDataSetChanged.
							for (int i = 0; i < array.length(); i++) {
								json = array.getJSONObject(i);
								Goods goods = new Goods(json);
								if(listIndex==0){
									goodsList0.add(goods);
								}else if(listIndex==1){
									goodsList1.add(goods);
								}
							}
							// The message code tells the handler which list was filled: 1 for
							// goodsList0 and 2 for goodsList1.
							if(listIndex==0){
								handler.sendEmptyMessage(1);
							}else if(listIndex==1){
								handler.sendEmptyMessage(2);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}
	
	/**
	 * 获取商品栏商品数据
	 * @param type 商品栏模块的子类型(childType)
	 * @param rn 获取条数
	 */
	private void getGoodsData(final int type,int rn) {
		
		// The 18 passed here matches the module type initView searches for, and type is that
		// module's child type. Results always go to goodsList0 and are signalled with message 3.
		api.getAllSellsOrShowCases(rn,0,0,18,type, new RequestListener() {
			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onError(TixaException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					if(StrUtil.isHttpException(response)){
						handler.sendEmptyMessage(1003);
					}else{
						JSONObject obj = new JSONObject(response);
						if(obj.optString("goodsAllList").equals("none")){
							handler.sendEmptyMessage(1002);
						}else{
							JSONArray array = obj.optJSONArray("goodsAllList");
							JSONObject json;
							for (int i = 0; i < array.length(); i++) {
								json = array.getJSONObject(i);
								Goods goods = new Goods(json);
								goodsList0.add(goods);
							}
							handler.sendEmptyMessage(3);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}
	

	/**
	 * Runs the UI side of the network callbacks. Code 1 means goodsList0 was filled by getData, 2
	 * means goodsList1, 3 means goodsList0 was filled by getGoodsData or loaded from the 10020
	 * cache, and 1002 and 1003 show toasts. Every message is ignored once the fragment is
	 * destroyed.
	 */
	private Handler handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (!isDestroyed) {
						//主线程中处理message
						switch (msg.what) {
						case 1:
							// Only 10002 has adapter0. For 10008 the arrival of goods instead
							// builds the thumbnail strip in goods_container, the same way the
							// cache path in initView does.
							if (goodsList0.size() > 0) {
								if (adapter0 != null){
									adapter0.notifyDataSetChanged();
								} else {
									if("10008".equals(templateId)){//底部商品主页显示
										for(int i=0;i<goodsList0.size();i++){
											ImageView iv = new ImageView(context);
											iv.setScaleType(ScaleType.FIT_XY);
											iv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4));
											FileUtil.setImage(iv, goodsList0.get(i).getGoodsImg(), loader, R.drawable.load);
											goods_container.addView(iv);
											final int index = i;
											iv.setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													Goods goods = goodsList0.get(index);
													Bundle bundle = new Bundle();
													bundle.putString("id", "" + goods.getId());
													bundle.putSerializable("goods", goods);
													Fragment content = null;
													if (goods.getSearchType() > 0) {
														content = new SupplySamuluDetailFragment();
														bundle.putString("searchUrl",
																goods.getSearchUrl());
													} else {
														content = new SupplyDetailFragment();
													}
													content.setArguments(bundle);
													FragmentTransaction transaction = getFragmentManager()
															.beginTransaction();
													transaction.add(R.id.fragment, content);
													transaction.addToBackStack(null);
													transaction.commit();
												}
											});
										}
									}
								}
								// The map is created lazily, and a list is stored only under a key
								// that is still empty, so the first filled list becomes the cache
								// that later view creations copy from.
								if (application.getMap() == null) {
									application.setMap(new HashMap<String, Object>());
								}
								
								if (application.getMap().get("goodsList0") == null) {
									application.getMap().put("goodsList0",
											goodsList0);
								}
							}
							break;
						case 2:
							// Case 2 mirrors case 1 for the second 10002 section and its
							// goodsList1 cache key.
							if (goodsList1.size() > 0) {
								if (adapter1 != null)
									adapter1.notifyDataSetChanged();
								if (application.getMap() == null) {
									application
											.setMap(new HashMap<String, Object>());
								}
								if (application.getMap().get("goodsList1") == null) {
									application.getMap().put("goodsList1",
											goodsList1);
								}
							}
							break;
						case 3:
							if (goodsList0.size() > 0) {
								if (gridAdapter != null) {
									// In 10020 gridAdapter shows show cases rather than goods, so
									// it is not refreshed; the goods are shown in a new horizontal
									// strip instead.
									if(!"10020".equals(templateId)){
										gridAdapter.notifyDataSetChanged();
									}
								}
								if("10020".equals(templateId)){
									// The strip is appended to the end of container. Each cell is
									// a square of (screenWidth - 10dp)/3, e.g. (1080-20)/3 = 353px
									// at a density of 2, so about three cells are visible at a
									// time.
									HorizontalScrollView hsv = new HorizontalScrollView(context);
									hsv.setHorizontalScrollBarEnabled(false);
									LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
									layout.setMargins((int)(10*scale), 0, (int)(10*scale), 10);
									hsv.setLayoutParams(layout);
									container.addView(hsv);
									LinearLayout linear = new LinearLayout(context);
									linear.setOrientation(LinearLayout.HORIZONTAL);
									hsv.addView(linear);
									for(int i=0;i<goodsList0.size();i++){
										RelativeLayout relative = new RelativeLayout(context);
										relative.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth-10*scale)/3, (int)(screenWidth-10*scale)/3));
										final int index = i;
										relative.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												Goods goods = goodsList0.get(index);
												Bundle bundle = new Bundle();
												bundle.putString("id", "" + goods.getId());
												bundle.putSerializable("goods", goods);
												Fragment content = null;
												if (goods.getSearchType() > 0) {
													content = new SupplySamuluDetailFragment();
													bundle.putString("searchUrl",
															goods.getSearchUrl());
												} else {
													content = new SupplyDetailFragment();
												}
												content.setArguments(bundle);
												FragmentTransaction transaction = getFragmentManager()
														.beginTransaction();
												transaction.add(R.id.fragment, content);
												transaction.addToBackStack(null);
												transaction.commit();
											}
										});
										linear.addView(relative);
										ImageView iv = new ImageView(context);
										iv.setScaleType(ScaleType.FIT_XY);
										RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
										lp.addRule(RelativeLayout.CENTER_IN_PARENT);
										iv.setLayoutParams(lp);
										FileUtil.setImage(iv, goodsList0.get(i).getGoodsImg(), loader, R.drawable.load);
										relative.addView(iv);
										// A single-line name label on a light grey background,
										// pinned to the bottom edge of the image.
										TextView tv = new TextView(context);
										tv.setPadding(8, 0, 8, 0);
										tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
										tv.setBackgroundColor(context.getResources().getColor(R.color.light_gray_bg));
										tv.setTextColor(Color.WHITE);
										tv.setText(goodsList0.get(i).getGoodsName());
										tv.setSingleLine(true);
										RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
										tv_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							            tv.setLayoutParams(tv_params);
										relative.addView(tv);
									}
								}
								if (application.getMap() == null) {
									application.setMap(new HashMap<String, Object>());
								}
								if (application.getMap().get("goodsList0") == null) {
									application.getMap().put("goodsList0",
											goodsList0);
								}
							}
							break;
						// 1002 means the server reported no goods; 1003 covers I/O, HTTP, API and
						// JSON failures.
						case 1002:
							Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
							break;
						case 1003:
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
							break;
						}
					}
				}
		
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In 10001 the grid lists modules, so the position indexes modularList.
		if("10001".equals(templateId)){
			buttonClick(modularList.get(position));
		}else if("10002".equals(templateId)){
			// Both 10002 goods grids share this listener, so the parent's view id tells which
			// goods list the position belongs to.
			if(parent.getId()==R.id.caseGoodsList1){
				Goods goods = goodsList0.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("id", "" + goods.getId());
				bundle.putSerializable("goods", goods);
				Fragment content = null;
				if (goods.getSearchType() > 0) {
					content = new SupplySamuluDetailFragment();
					bundle.putString("searchUrl",
							goods.getSearchUrl());
				} else {
					content = new SupplyDetailFragment();
				}
				content.setArguments(bundle);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.add(R.id.fragment, content);
				transaction.addToBackStack(null);
				transaction.commit();
			}else if(parent.getId()==R.id.caseGoodsList2){
				Goods goods = goodsList1.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("id", "" + goods.getId());
				bundle.putSerializable("goods", goods);
				Fragment content = null;
				if (goods.getSearchType() > 0) {
					content = new SupplySamuluDetailFragment();
					bundle.putString("searchUrl",
							goods.getSearchUrl());
				} else {
					content = new SupplyDetailFragment();
				}
				content.setArguments(bundle);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.add(R.id.fragment, content);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}else if("10004".equals(templateId)
				||"10010".equals(templateId)){
			// The 10004 and 10010 grids are backed by goodsList0 with no header, so the position
			// indexes it directly.
			Goods goods = goodsList0.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("id", "" + goods.getId());
			bundle.putSerializable("goods", goods);
			Fragment content = null;
			if (goods.getSearchType() > 0) {
				content = new SupplySamuluDetailFragment();
				bundle.putString("searchUrl",
						goods.getSearchUrl());
			} else {
				content = new SupplyDetailFragment();
			}
			content.setArguments(bundle);
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.add(R.id.fragment, content);
			transaction.addToBackStack(null);
			transaction.commit();
		}else if("10005".equals(templateId)
				||"10007".equals(templateId)
				||"10009".equals(templateId)
				||"10012".equals(templateId)
				||"10014".equals(templateId)
				||"10016".equals(templateId)
				||"10018".equals(templateId)
				||"10020".equals(templateId)
				||"10021".equals(templateId)){//gridview
			// In these grid templates the adapter holds the show cases with no header, so the
			// position indexes shows directly and the case id and name are broadcast.
			Intent intent = new Intent();
			intent.putExtra("caseId", "" + shows.get(position).getId());
			intent.putExtra("caseName", shows.get(position).getShowCaseName());
			intent.setAction("com.valleren.action.caseclick");
			L.e("caseId is" + shows.get(position).getId());
			context.sendBroadcast(intent);
		}else{
			// The list may carry the banner as a header view, so positions are shifted by the
			// header count: with one header, position 1 maps to shows[0].
			Intent intent = new Intent();
			intent.putExtra("caseId", "" + shows.get(position - listView.getHeaderViewsCount()).getId());
			intent.putExtra("caseName", shows.get(position - listView.getHeaderViewsCount()).getShowCaseName());
			intent.setAction("com.valleren.action.caseclick");
			L.e("caseId is" + shows.get(position - listView.getHeaderViewsCount()).getId());
			context.sendBroadcast(intent);
		}
	}

	/**
	 * status is either a view id (the two 10002 title rows or the 10008 showcase title) or a
	 * module slot number from 0 to 3 set by initModulars; one switch handles both kinds.
	 */
	public class MyClickListener implements OnClickListener {
		private int status;

		public MyClickListener(int status) {
			this.status = status;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			switch (status) {
			case R.id.case_title1:
				// Each title row broadcasts only if its show case exists, so fewer show cases than
				// rows leaves the tap without effect.
				if (shows.size() < 1)
					break;
				Intent intent = new Intent();
				intent.putExtra("caseId", "" + shows.get(0).getId());
				intent.putExtra("caseName", shows.get(0).getShowCaseName());
				intent.setAction("com.valleren.action.caseclick");
				L.e("caseId is" + shows.get(0).getId());
				context.sendBroadcast(intent);
				break;
			case R.id.case_title2:
				if (shows.size() < 2)
					break;
				Intent intent1 = new Intent();
				intent1.putExtra("caseId", "" + shows.get(1).getId());
				intent1.putExtra("caseName", shows.get(1).getShowCaseName());
				intent1.setAction("com.valleren.action.caseclick");
				L.e("caseId is" + shows.get(1).getId());
				context.sendBroadcast(intent1);
				break;
			// Module slots open their module through buttonClick and return at once.
			case 0:
					buttonClick(modularList.get(0));
					return;
			case 1:
					buttonClick(modularList.get(1));
				return;
			case 2:
					buttonClick(modularList.get(2));
				return;
			case 3:
					buttonClick(modularList.get(3));
				return;
			case R.id.showcaseTitle:
				Intent intent2 = new Intent();
				intent2.putExtra("caseId", "" + shows.get(0).getId());
				intent2.putExtra("caseName", shows.get(0).getShowCaseName());
				intent2.setAction("com.valleren.action.caseclick");
				L.e("caseId is" + shows.get(0).getId());
				context.sendBroadcast(intent2);
				break;
			}
			
			if(null == null)
				return;
			
			Fragment content = Fragment.instantiate(context, null);
			content.setArguments(bundle);
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.addToBackStack(null);
			transaction.add(R.id.fragment, content);
			transaction.commit();
		}
	}
	
	/**
	 * The flag is raised before the superclass teardown so that any handler message delivered
	 * afterwards is dropped.
	 */
	@Override
	public void onDestroy() {
		isDestroyed = true;
		super.onDestroy();
	}
	/**
	 * Resolves the Fragment class for a module from its type's ModularConfig and its show type,
	 * creates it by reflection, and adds it over R.id.fragment on the back stack. The class must
	 * have a public no-argument constructor and extend the support Fragment. Any failure,
	 * including a cast or lookup error, is only printed, and nothing opens.
	 */
	private void buttonClick(final Modular module) {
		ModularConfig config = map.get(module.getType());
		long showType = module.getShowType();
		String clazz = CommonUtil.formatClassName(application, config, showType);
		try {
			Class<?> cls = Class.forName(clazz);
			Fragment content = (Fragment) cls.newInstance();
			Bundle bundle = CommonUtil.packagModuleBundle(module);
			content.setArguments(bundle);
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.addToBackStack(null);
			transaction.add(R.id.fragment, content);
			transaction.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
