/*
 * Shows a swipeable pager of case fragments and opens a goods list when a case is clicked
 * elsewhere in the app. onCreateView registers a broadcast receiver on the host activity, builds
 * the page list from the templateid resource, and sets this fragment as the pager's page listener
 * so the radio buttons follow the selected page. The receiver stacks a CaseGoodsListFragment over
 * the activity's content, and onDestroyView unregisters it.
 */
package com.valleren.shop344.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valleren.shop344.R;
import com.valleren.shop344.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class HomeActivity extends Fragment implements ViewPager.OnPageChangeListener{
	
	private FragmentActivity mContext;
	private View view;
	
	private LinearLayout viewGroup;

	private MyFragmentPagerAdapter padapter;
	private ArrayList<Fragment> fragmentsList;

	private RadioButton left;
	private RadioButton middle;
	private RadioButton right;

	/**
	 * Static, so the pager from the most recent onCreateView is reachable without a reference to
	 * this fragment.
	 */
	public static ViewPager mPager;
	private HomeReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		// A new receiver is registered on each view creation and removed in onDestroyView.
		registerIntentReceivers();
		view = inflater.inflate(R.layout.common_scollview_viewpager_home_layout, null);
		viewGroup = (LinearLayout) view.findViewById(R.id.viewGroup);
		// The indicator row is shown only for the "10000" template, the same check that yields
		// three pages below.
		if(getResources().getString(R.string.templateid).equals("10000")){
			viewGroup.setVisibility(View.VISIBLE);
		}
		mPager = (ViewPager) view.findViewById(R.id.container);

		
		left = (RadioButton) view.findViewById(R.id.left);
		middle = (RadioButton) view.findViewById(R.id.middle);
		right = (RadioButton) view.findViewById(R.id.right);
		
		fragmentsList = new ArrayList<Fragment>();
		Fragment leftcaseActivity = new LeftCaseActivity();
		Fragment homecaseActivity = new HomeCaseActivity();
		Fragment rightcaseActivity = new RightCaseActivity();
		
		// For that template the pages are left, home and right at positions 0, 1 and 2; otherwise
		// the home case is the only page.
		if(getResources().getString(R.string.templateid).equals("10000")){
			fragmentsList.add(leftcaseActivity);
			fragmentsList.add(homecaseActivity);
			fragmentsList.add(rightcaseActivity);
		}else{
			fragmentsList.add(homecaseActivity);
		}
		
		padapter = new MyFragmentPagerAdapter(getFragmentManager(), fragmentsList);
		mPager.setAdapter(padapter);
		mPager.setOnPageChangeListener(this);
		// Position 1 is the home page in the three-page layout.
		mPager.setCurrentItem(1);
		mPager.setOffscreenPageLimit(3);

		return view;
	}

	private void registerIntentReceivers() {
		receiver = new HomeReceiver();
		IntentFilter filters = new IntentFilter();
		filters.addAction("com.valleren.action.caseclick");
		mContext.registerReceiver(receiver, filters);
	}
	class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.valleren.action.caseclick")) {
				String caseId = intent.getStringExtra("caseId");
				String caseName = intent.getStringExtra("caseName");
				CaseGoodsListFragment fragment = new CaseGoodsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("caseId", caseId);
				bundle.putString("caseName", caseName);
				fragment.setArguments(bundle);
				// The host activity's fragment manager is used, so the list fills the activity's
				// R.id.fragment container; the back-stack entry lets Back remove it.
				FragmentTransaction transaction =mContext.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.fragment, fragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}
	}
	
	private void unregisterIntentReceivers() {
		// Any exception from unregistering is swallowed.
		try {
			mContext.unregisterReceiver(receiver);
		} catch (Exception e) {

		}
	}
	
	@Override
	public void onDestroyView() {
		unregisterIntentReceivers();
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0–2 check nothing; swiping to page 2, for example, checks the right
		// button.
		switch (position) {
		case 0:
			left.setChecked(true);
			break;
		case 1:
			middle.setChecked(true);
			break;
		case 2:
			right.setChecked(true);
			break;
		}

	}

}
