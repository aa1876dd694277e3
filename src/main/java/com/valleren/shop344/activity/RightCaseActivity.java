/*
 * A fragment that shows the case items of one case category as a vertical list under a configured
 * top bar. On creation it reads the page layout config and the app-wide data, then reuses the
 * category already held by the application or fetches it through HttpApi. The network callback
 * parses the JSON and posts a message code to the handler. The handler caches the result and
 * builds the top bar and list, or it shows a no-data view or a retry view. Tapping a row sends a
 * broadcast carrying the case id and name.
 */
package com.valleren.shop344.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.CaseAdapter;
import com.valleren.shop344.adapter.GridAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Advert;
import com.valleren.shop344.model.GoodsCaseType;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.model.ModularConfig;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.BannerView;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.NoScrollGridView;
import com.valleren.shop344.widget.NoScrollListView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RightCaseActivity extends Fragment implements AdapterView.OnItemClickListener {
    private BannerView banner;
    private HttpApi api;
    private NoScrollListView listView;
    private PageConfig config;
    private ProgressBar seeMore_progressBar;
    private TextView loadView;
    private ArrayList<ShowCase> shows;
    private CaseAdapter adapter;
    /**
     * Filled from the page config in initConifg; naviStyle and naviType are later passed to
     * TopBarUtil when the top bar is built.
     */
    private int naviType,naviStyle,tableType,pageStatus,pageStyle;
    private ArrayList<Advert> adList;
    private ArrayList<Modular> modularList;
    private String appID;
    private IndustryApplication application;
    private View view;
    private int rowNum=200;
    private GoodsCaseType caseType;
    private LoadView view_loading;
    private IndexData indexData;
    private LinearLayout loadingLayout;
    private TopBar topbar;//标题栏
    private TopBarUtil util;
    private LinearLayout container;
    private Context context;
    private GridAdapter modularAdapter;
    private NoScrollGridView gridView;
    private SparseArray<ModularConfig> map;//存放页面模块配置
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so layout params from the container are not applied; the
        // lint warning is suppressed above.
        view = inflater.inflate(R.layout.common_scollview_layout, null);
        // Must run after view is assigned, because initConifg looks up the top bar and loading
        // view through view.findViewById.
        initConifg();
        return view;
    }
    private void initConifg() {
        context=getActivity();
        config = new PageConfigParser(context,"layout/HomeLayout.xml").parser();//加载页面配置解析类
        application=IndustryApplication.getInstance();
        map=application.getModularMap();
        indexData=application.getMainData();
        modularList=indexData.getModularList();
        adList=indexData.getAdList();//获取广告位详细数据
        appID=application.getAppID();
        api=new HttpApi(appID);
        pageStyle=config.getAd().getType();
        pageStatus=config.getAd().getShow();
        naviStyle=config.getNavi().getBackItem();
        naviType=config.getNavi().getType();
        tableType=config.getBlock().getTableType();
        topbar=(TopBar)view.findViewById(R.id.topbar);
        view_loading=(LoadView)view.findViewById(R.id.loadView);
        // A category cached on the application skips the request; otherwise the loading view stays
        // up until the handler receives a result.
        if(application.getRight()==null){
            getData();
        }else{
            caseType=application.getRight();
            view_loading.close();
            initView();
        }
    }
    /**
     * 获取案例分类数据
     * */
    private void getData() {
        // Every outcome is turned into a handler message code: 1001 carries the parsed category,
        // 1002 means no data, and 1003 means a network, API or JSON failure.
        api.getCaseType(2, new RequestListener() {

            @Override
            public void onIOException(IOException e) {
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onError(TixaException e) {
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onComplete(String result) {
                try {
                    JSONObject json=new JSONObject(result);
                    // A missing key and the literal string "none" both end as 1002; for example
                    // {"goodsCaseType":"none"} shows the no-data view.
                    if(json.has("goodsCaseType")){
                        if(json.optString("goodsCaseType").equals("none")){
                            handler.sendEmptyMessage(1002);
                        }else{
                            JSONObject o=json.optJSONObject("goodsCaseType");
                            L.e("o is "+o);
                            GoodsCaseType type=new GoodsCaseType(o);
                            // The parsed category travels in msg.obj, and case 1001 casts it back
                            // to GoodsCaseType.
                            Message msg=new Message();
                            msg.what=1001;
                            msg.obj=type;
                            handler.sendMessage(msg);
                        }
                    }else{
                        handler.sendEmptyMessage(1002);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(1003);
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment, and handleMessage runs there where it can touch the views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case 1001: // 获取成功
                    caseType = (GoodsCaseType)msg.obj;
                    // The value is stored even when it is null, so a later initConifg sees null
                    // and fetches again.
                    application.setRight(caseType);
                    if(caseType!=null){
                        view_loading.close();
                        initView();
                    }else{
                        view_loading.showNodataView();
                    }
                    break;
                case 1002:
                    view_loading.showNodataView();
                    break;
                case 1003:
                    // The retry listener shows the loading state and calls getData again; a
                    // repeated failure comes back here as another 1003.
                    view_loading.noNetWork(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view_loading.loading();
                            getData();
                        }
                    });
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Requires caseType to be non-null and view to be inflated; each call appends a new list to
     * the container.
     */
    private void initView() {
        shows=caseType.getShowCases();
        util=new TopBarUtil(true, naviStyle, topbar, caseType.getTypeName(), getFragmentManager(),(Activity)context,application.getTemplateId(),false,naviType);
        util.showConfig();
        container=(LinearLayout)view.findViewById(R.id.container);
        listView=new NoScrollListView(context);
        // The adapter is built on the same shows list that onItemClick indexes, so row positions
        // match list indices.
        adapter=new CaseAdapter(context,shows,1);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        container.addView(listView);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Header rows are subtracted so the position maps into shows; with one header, a tap at
        // position 1 reads index 0, and with none the two are equal.
        int pos=position-listView.getHeaderViewsCount();
        Intent it=new Intent();
        it.putExtra("caseId", ""+shows.get(pos).getId());
        it.putExtra("caseName", shows.get(pos).getShowCaseName());
        it.setAction("com.valleren.action.caseclick");
        // The fragment does not open the case itself; it leaves that to whatever receiver is
        // registered for this action.
        context.sendBroadcast(it);
    }
}
