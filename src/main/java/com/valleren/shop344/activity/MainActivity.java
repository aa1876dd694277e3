/*
 * Hosts the shop's main screen: a bottom tab bar built from the navigation modules in the
 * application's index data, with one RootFragment at a time in the container. initData pulls the
 * module list and the type-to-config map from the application, and initView turns them into tabs
 * and adds the first module's fragment. Tab clicks swap the container's fragment, or open
 * LoginActivity first when the module's config requires login. A broadcast receiver, registered
 * for the activity's whole life, reacts to login, logout, payment and bottom-bar show/hide events
 * and keeps the shopping-cart badge in step with the stored cart count.
 */
package com.valleren.shop344.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.config.Constants;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.model.ModularConfig;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.T;
import com.valleren.shop344.widget.BottomTab;
import com.valleren.shop344.widget.BottomTabBar;

import java.util.ArrayList;

/**
 * 主页面
 */
public class MainActivity extends FragmentActivity {
    private FragmentManager fragmentManager;
    /**
     * Holds whichever transaction was begun last; each fragment switch begins a new one because a
     * committed transaction cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;
    private IndexData indexData;
    private ArrayList<Modular> navList;
    /**
     * Keyed by module type; each config supplies the class-name stem and the login flag for a
     * navigation module.
     */
    private SparseArray<ModularConfig> map;
    private int isSlide, index;
    private ShopCartManager sm;

    /**
     * The tab that carries the cart badge; it stays null when no module resolves to
     * "ShoppingCart", and then showPoint and hiddPoint do nothing.
     */
    private BottomTab pointTab;

    /**
     * Position in navList of the tab whose fragment was last committed; 0 matches the first
     * fragment and the first tab checked at startup.
     */
    private int curIndex = 0;

    private FragmentActivity mContext;
    private MainReceiver receiver;// 自定义广播

    private BottomTabBar bottombar;
    /**
     * Rewritten for every configured tab, so after the loop it reflects only the last one;
     * pointTab is what actually keeps the cart tab.
     */
    private boolean isShowPoint;

    private IndustryApplication application;

    /**
     * Follows the show/hide broadcasts so that a count-change broadcast does not reveal the badge
     * while the bar is hidden.
     */
    private boolean isBottomShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fragmentact_bottombar);
        // initData must run first: building the tabs and the first fragment reads navList and map,
        // which are filled there.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        sm = new ShopCartManager(mContext);
        // 应用
        application = IndustryApplication.getInstance();
        CommonUtil.initApplication(mContext, application);
        indexData = application.getMainData();
        map = application.getModularMap();

        // The order of navList decides the tab order, and element 0 supplies the first fragment.
        navList = indexData.getNavList();

        isSlide = application.getIsSlide();

        // Registered here and unregistered in onDestroy, so broadcasts reach this activity even
        // while it is stopped.
        registerIntentReceivers();
        isBottomShow = true;
        L.e("curIndex =" + curIndex);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        bottombar = (BottomTabBar) this.findViewById(R.id.bottombar);

        // Tabs are built before showPoint because building them is what sets pointTab.
        initBottomTab();
        // 显示红点
        showPoint();

        // 初始化第一个位置的Fragment
        initFirstFrg();
    }

    /**
     * 显示购物车红点
     */
    private void showPoint() {
        if (pointTab != null) {
            // Example: a cart count of 3 shows the badge with 3; a count of 0 or less hides it.
            int n = sm.getShopCartSum();
            if (n > 0) {
                pointTab.setNewVisible(View.VISIBLE);
                pointTab.setNewNum(n);
            } else {

                pointTab.setNewVisible(View.GONE);
            }
        }
    }

    /**
     * 隐藏购物车红点
     */
    private void hiddPoint() {
        if (pointTab != null) {
            pointTab.setNewVisible(View.GONE);
        }
    }

    /**
     * 初始化第一个位置的Fragment
     */
    private void initFirstFrg() {
        if (navList != null && navList.size() > 0) {
            String fragmentName = "";
            try {
                // The class name comes from the module type's config: a typeName of "Product"
                // gives "com.valleren.shop344.activity.ProductActivity", passed to RootFragment as
                // a string under "root".
                fragmentName = "com.valleren.shop344.activity."
                        + map.get(navList.get(0).getType()).getTypeName() + "Activity";
            } catch (Exception e) {
                e.printStackTrace();
                // A null map, a type with no config or any other exception lands here, and the
                // HomeActivity class name is used instead.
                fragmentName = HomeActivity.class.getName();
            }
            if (fragmentName.equals("")) {
                fragmentName = HomeActivity.class.getName();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            RootFragment rootFragment = new RootFragment();
            Bundle bundle = new Bundle();
            bundle.putString("root", fragmentName);
            bundle.putString("modularName", getResources()
                    .getString(R.string.app_name));
            // typeID is the parsed child type when it is not 0, otherwise the module type: child
            // type "12" gives 12, while child type "0" with module type 5 gives 5.
            if (StrUtil.parseInt(navList.get(0).getChildType()) == 0) {
                bundle.putLong("typeID", navList.get(0)
                        .getType());
            } else {
                bundle.putLong("typeID", StrUtil.parseInt(navList
                        .get(0).getChildType()));
            }
            bundle.putBoolean("isNav", true);
            rootFragment.setArguments(bundle);
            // add rather than replace, since the container is empty at startup; later tab switches
            // use replace.
            fragmentTransaction.add(R.id.container, rootFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomTab() {
        L.e("navList =" + navList);
        L.e("navList size =" + (navList == null ? 0 : navList.size()));
        if (navList != null && navList.size() > 0) {
            for (int i = 0; i < navList.size(); i++) {
                final Modular modular = navList.get(i);
                String modularName = modular.getModularName();
                long showType = modular.getShowType();

                if (map != null) {
                    // A module whose type has no config gets no tab at all, and no tabs are built
                    // when map is null.
                    final ModularConfig config = map.get(modular.getType());
                    BottomTab tab;
                    if (config != null) {
                        String activityName = config.getTypeName();
                        final int isLogin = config.getLogin();
                        // News modules split by showType: 4 gives "NewsGrid", 1 gives
                        // "SlidingNews", and any other value keeps "News".
                        if (activityName != null && activityName.equals("News")) {
                            if (showType == 4) {
                                activityName = "NewsGrid";
                            } else if (showType == 1) {
                                activityName = "SlidingNews";
                            }
                        }

                        final String fragmentName;

                        if (activityName != null && !activityName.equals("")) {
                            if (activityName.equals("ShoppingCart")) {
                                isShowPoint = true;
                            } else {
                                isShowPoint = false;
                            }
                            fragmentName = "com.valleren.shop344.activity."
                                    + activityName + "Activity";
                        } else {
                            isShowPoint = false;
                            // A null or empty typeName is passed on as it is, not as a full class
                            // name.
                            fragmentName = activityName;
                        }
                        int navImage = Constants.nav_images[1];
                        try {
                            // The icon is picked by module type minus one, so type 3 uses
                            // nav_images[2]; type 0 or a type past the end of the array throws,
                            // and the catch falls back to nav_images[1].
                            navImage = Constants.nav_images[(int) (modular
                                    .getType() - 1)];
                        } catch (Exception e) {
                            navImage = Constants.nav_images[1];
                        }
                        // Final copy of the loop index for the listener; it is the position handed
                        // to LoginActivity and to the fragment bundle.
                        final int cur = i;
                        tab = new BottomTab(mContext, bottombar,
                                modularName, navImage,
                                new BottomTab.ClickListener() {

                                    @Override
                                    public void onClick() {
                                        // For a login-gated module with no member (id of 0 or
                                        // less), the tab opens LoginActivity with its position
                                        // instead of switching; the receiver clicks a tab from the
                                        // "position" extra of the login-success broadcast.
                                        if (isLogin == 1) {

                                            if (IndustryApplication.getInstance()
                                                    .getMemberID() <= 0) {

                                                Intent intent = new Intent(
                                                        mContext,
                                                        LoginActivity.class);

                                                intent.putExtra("position", cur);

                                                startActivity(intent);
                                            } else {
                                                fragmentTransaction = fragmentManager
                                                        .beginTransaction();

                                                try {
                                                    RootFragment fragment = new RootFragment();
                                                    Bundle bundle = CommonUtil
                                                            .packageNaviModileBundle(
                                                                    modular,
                                                                    fragmentName,
                                                                    cur,
                                                                    mContext);
                                                    fragment.setArguments(bundle);

                                                    fragmentTransaction
                                                            .replace(
                                                                    R.id.container,
                                                                    fragment);
                                                    // commitAllowingStateLoss lets the switch commit
                                                    // even after the activity's state was saved, without
                                                    // an exception, though the change may be lost if the
                                                    // activity is later restored.
                                                    fragmentTransaction
                                                            .commitAllowingStateLoss();
                                                    // Set only after the commit call returns; if
                                                    // building the fragment throws, curIndex keeps the
                                                    // old position.
                                                    curIndex = cur;
                                                    getCurrentFragment()
                                                            .clearBackStack();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            fragmentTransaction = fragmentManager
                                                    .beginTransaction();

                                            try {
                                                RootFragment fragment = new RootFragment();
                                                Bundle bundle = CommonUtil
                                                        .packageNaviModileBundle(
                                                                modular,
                                                                fragmentName,
                                                                cur,
                                                                mContext);
                                                fragment.setArguments(bundle);

                                                fragmentTransaction.replace(
                                                        R.id.container,
                                                        fragment);

                                                fragmentTransaction
                                                        .commitAllowingStateLoss();
                                                curIndex = cur;
                                                getCurrentFragment()
                                                        .clearBackStack();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // When login was needed or the switch failed, curIndex
                                        // still holds the tab on show, so the bar is checked back
                                        // to it: tapping tab 2 while logged out with tab 0 showing
                                        // checks tab 0 again.
                                        if (curIndex != cur) {
                                            bottombar.setChecked(curIndex);
                                        }
                                    }
                                });
                        //自定义红点提示
                        if (isShowPoint) {
                            pointTab = tab;
                        }

                        // The first tab is checked to match the fragment added by initFirstFrg.
                        if (i == 0) {
                            tab.setChecked(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * 获得当前添加的根的Fragment
     */
    private RootFragment getCurrentFragment() {
        // Casts whatever fragment sits in the container; callers rely on it being the RootFragment
        // this activity adds there.
        return (RootFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The field may not be set yet when a fragment attaches before initView runs, so the view
        // is looked up here.
        if (bottombar == null) {
            bottombar = (BottomTabBar) this.findViewById(R.id.bottombar);
            L.e("bottombar is null 重新加载 ");
        }

        // Exact class comparison: only SupplyDetailFragment itself hides the bar, while a subclass
        // of it would show it.
        if (fragment.getClass().equals(SupplyDetailFragment.class)) {
            bottombar.setVisibility(View.GONE);
        } else {

            L.e("bottombar is" + bottombar);
            try {
                bottombar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                L.e("bottombar Exception is" + e.toString());
            }
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Time of the back press that last showed the exit prompt; 0 means there has been none yet.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Back presses pop the activity's back stack first (such as the order list added after
        // payment), then the root fragment's own stack, then fall to the two-press exit; nothing
        // happens when the container is empty.
        if (getCurrentFragment() != null) {
            if (getSupportFragmentManager().popBackStackImmediate()) {

            } else {
                if (getCurrentFragment().popBackStack()) {
                } else {
                    // Example: with exitTime still 0 the first press always exceeds 2000 ms, so it
                    // prompts and records time t; a press at t+1500 exits, while one at t+2500
                    // prompts again.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        T.shortT(mContext, "再按一次退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                        // finish closes the activity, and System.exit(0) then ends the whole
                        // process.
                        System.exit(0);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        L.e("---main onDestroy--------------");
        unregisterIntentReceivers();
        super.onDestroy();
    }

    /**
     * 广播接收者
     */
    class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.valleren.action.loginSuccessAction")) {
                int position = intent.getIntExtra("position", -1);
                // Only positions above 0 trigger a click, so the default of -1 for a missing extra
                // is ignored, and so is position 0.
                if (position > 0) {
                    bottombar.onclick(position);
                }
            } else if (action.equals("com.valleren.action.payOrderSuccessAction")) {
                Fragment fragment = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("modularName", "订单管理");
                bundle.putBoolean("isNav", false);
                bundle.putBoolean("isOrder", true);
                fragment.setArguments(bundle);

                FragmentTransaction transaction = mContext
                        .getSupportFragmentManager().beginTransaction();
                // Added to R.id.fragment on the back stack rather than replacing the container, so
                // the next back press pops it through popBackStackImmediate.
                transaction.addToBackStack(null);
                transaction.add(R.id.fragment, fragment);
                transaction.commitAllowingStateLoss();
            } else if (action.equals("com.valleren.action.logOutSuccessAction")) {
                L.e("退出登录了");

                // After logout the bar returns to the first tab.
                bottombar.onclick(0);
            } else if (action.equals("com.valleren.action.showbottom")) {
                isBottomShow = true;
                bottombar.setVisibility(View.VISIBLE);
                // Showing the bar also recomputes the badge from the stored cart count.
                showPoint();
            } else if (action.equals("com.valleren.action.hiddenbottom")) {
                isBottomShow = false;
                bottombar.setVisibility(View.GONE);
                // Hiding the bar hides the badge with it; the next show broadcast recomputes it.
                hiddPoint();
            } else if (action.equals("com.valleren.action.numpointChange")) {
                L.e("-----------------Constants.NUMPOINT_CHANGE-----------------");
                // While the bar is hidden the new count is not shown; it is picked up by the next
                // show broadcast.
                if (isBottomShow) {
                    showPoint();
                }
            }
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerIntentReceivers() {
        receiver = new MainReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter
                .addAction("com.valleren.action.loginSuccessAction");
        myIntentFilter
                .addAction("com.valleren.action.payOrderSuccessAction");
        myIntentFilter
                .addAction("com.valleren.action.logOutSuccessAction");
        myIntentFilter
                .addAction("com.valleren.action.showbottom");
        myIntentFilter
                .addAction("com.valleren.action.hiddenbottom");
        myIntentFilter
                .addAction("com.valleren.action.numpointChange");
        registerReceiver(receiver, myIntentFilter);
    }

    private void unregisterIntentReceivers() {
        try {
            // Any exception from unregistering is ignored, such as when the receiver is not
            // registered.
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }
}
