/*
 * Hosts one bottom-navigation tab. The fragment class named by the root argument is created with
 * these same arguments and added into R.id.fragment once. It is removed again when this view is
 * destroyed. popBackStack and clearBackStack act on this fragment manager's back stack.
 */
package com.valleren.shop344.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.shop344.R;

/**
 * 底部导航每一项的根Fragment：把参数"root"指定的模块加到R.id.fragment中
 */
public class RootFragment extends Fragment {
	private Fragment root;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_root, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check stops a second onActivityCreated from adding a duplicate, and
		// onDestroyView resets root so a recreated view gets a new child.
		if (root == null) {
			root = Fragment.instantiate(getActivity(), getArguments().getString("root"), getArguments());
			getFragmentManager().beginTransaction().add(R.id.fragment, root).commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroyView() {
		if (root != null) {
			getFragmentManager().beginTransaction().remove(root).commitAllowingStateLoss();
			root = null;
		}
		super.onDestroyView();
	}

	/**
	 * 返回上一级，没有可返回的返回false
	 */
	public boolean popBackStack() {
		return getFragmentManager().popBackStackImmediate();
	}

	/**
	 * 清空返回栈
	 */
	public void clearBackStack() {
		FragmentManager fm = getFragmentManager();
		// The loop stops when the stack is empty or a pop reports that nothing was popped, so it
		// cannot spin forever.
		while (fm.getBackStackEntryCount() > 0 && fm.popBackStackImmediate()) {
		}
	}
}
