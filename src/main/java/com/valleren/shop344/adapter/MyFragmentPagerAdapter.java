/*
 * Pager adapter whose pages are Fragments held in a fixed list. instantiateItem adds a page
 * fragment only if it is not yet added, tagging it page plus its position, and then places its
 * view in the ViewPager. destroyItem only removes the view and leaves the fragment added, so the
 * same instance and view come back when the page returns.
 */
package com.valleren.shop344.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager的Fragment页面（r7没有子FragmentManager，R.id.container又同时指MainActivity的容器，不能按容器id添加）。
 * 页面用add(fragment, tag)不带容器加入：r7照样调用onCreateView(inflater, null, state)并走到onActivityCreated/onResume，
 * 再把它的getView()加进ViewPager（instantiateItem在ViewPager.onMeasure中调用，不在事务之内）。
 */
public class MyFragmentPagerAdapter extends PagerAdapter {

	private FragmentManager fm;
	private ArrayList<Fragment> list;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		this.fm = fm;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = list.get(position);
		if (!fragment.isAdded()) {
			fm.beginTransaction().add(fragment, "page" + position).commitAllowingStateLoss();
			// Running the transaction right away ensures getView() below already returns the
			// created view instead of null.
			fm.executePendingTransactions();
		}
		container.addView(fragment.getView());
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((Fragment) object).getView());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((Fragment) object).getView();
	}
}
