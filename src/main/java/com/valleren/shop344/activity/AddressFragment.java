/*
 * Lists the member's delivery addresses, lets each row be edited or deleted, and hands a tapped
 * address back to the page that opened this one. Request callbacks only post numbered messages to
 * handler, which then updates the list and LoadView: 1001 carries a parsed list, 1003 shows a
 * retry view, and 1007 and 1008 report a delete result. A receiver registered in onCreateView and
 * unregistered in onDestroy reloads the list whenever an address is created. A successful delete
 * also reloads it.
 */
package com.valleren.shop344.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.MemberAddress;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.T;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址：选择、修改、删除
 */
public class AddressFragment extends Fragment implements AdapterView.OnItemClickListener {
	private FragmentActivity context;
	private HttpApi api;
	/**
	 * Read once when the view is created and sent as a string in every list request.
	 */
	private long memberId;
	private ListView listview;
	private LoadView loadview;
	/**
	 * Each 1001 message replaces this list instead of refilling it, and the adapter reads the
	 * field on every call, so it always sees the latest list.
	 */
	private ArrayList<MemberAddress> adds = new ArrayList<MemberAddress>();
	private AddressAdapter adapter = new AddressAdapter();
	/**
	 * Any broadcast matching the filter set in onCreateView triggers a fresh list request; the
	 * intent contents are ignored.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getData();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_list, null);
		context = getActivity();
		IndustryApplication application = IndustryApplication.getInstance();
		memberId = application.getMemberID();
		api = new HttpApi(application.getAppID());
		new TopBarUtil(false, 2, (TopBar) view.findViewById(R.id.topbar), "收货地址",
				getFragmentManager(), context, application.getTemplateId(), false, 1).showConfig();
		listview = (ListView) view.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		loadview = (LoadView) view.findViewById(R.id.loadView);
		// Registered on the activity, so onDestroy must unregister it from that same context; the
		// action string has to match the one used by the create-address broadcast.
		context.registerReceiver(receiver, new IntentFilter("com.valleren.action.createAddSuccessAction"));
		getData();
		return view;
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Requests the address list and parses memberAddressList into MemberAddress objects posted as
	 * 1001. A missing array gives an empty list, which makes the handler show the no-data view. A
	 * network error, server error or parse exception posts 1003.
	 */
	private void getData() {
		api.getAddressList(20, -1, 0, memberId + "", new RequestListener() {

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
				ArrayList<MemberAddress> list = new ArrayList<MemberAddress>();
				try {
					JSONArray array = new JSONObject(response).optJSONArray("memberAddressList");
					// The null check in the loop condition turns a missing array into zero
					// iterations instead of an exception.
					for (int i = 0; array != null && i < array.length(); i++) {
						list.add(new MemberAddress(array.optJSONObject(i)));
					}
					handler.obtainMessage(1001, list).sendToTarget();
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}

	// 删除地址
	private void delete(MemberAddress add) {
		// The id is sent as a string. The reply's deleteAddress flag decides the outcome, and a
		// missing flag counts as failure because optBoolean returns false.
		api.DeleteAddressDetail(add.getId() + "", new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1008);
			}

			@Override
			public void onError(TixaException e) {
				handler.sendEmptyMessage(1008);
			}

			@Override
			public void onComplete(String response) {
				try {
					handler.sendEmptyMessage(new JSONObject(response).optBoolean("deleteAddress") ? 1007 : 1008);
				} catch (Exception e) {
					handler.sendEmptyMessage(1008);
				}
			}
		});
	}

	/**
	 * A Handler built without a Looper binds to the thread that constructs the fragment, and all
	 * list and view updates go through it rather than the request callbacks.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				adds = (ArrayList<MemberAddress>) msg.obj;
				adapter.notifyDataSetChanged();
				// notifyDataSetChanged runs before the empty check, so an emptied list also drops
				// its old rows behind the no-data view.
				if (adds.isEmpty()) {
					loadview.showNodataView();
				} else {
					loadview.close();
				}
				break;
			case 1003:
				// The retry click puts the LoadView back into its loading state before it issues a
				// new request.
				loadview.noNetWork(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadview.loading();
						getData();
					}
				});
				break;
			case 1007:
				T.shortT(context, "删除成功");
				// Reloading after a successful delete removes the row; a failed delete (1008)
				// leaves the list as it was.
				getData();
				break;
			case 1008:
				T.shortT(context, "删除失败，请稍候再试");
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent("com.valleren.action.orderCreateAddSuccessAction");
		// position indexes adds directly, which matches the rows because getCount and getItem read
		// the same list. The MemberAddress is passed as an intent extra, so it must be
		// Serializable or Parcelable.
		intent.putExtra("address", adds.get(position));
		context.sendBroadcast(intent);
		// After broadcasting the choice, this fragment leaves the back stack and returns to the
		// page below it.
		getFragmentManager().popBackStack();
	}

	/**
	 * Every method reads the adds field, so reassigning it and calling notifyDataSetChanged is
	 * enough to refresh the rows.
	 */
	class AddressAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adds.size();
		}

		@Override
		public Object getItem(int position) {
			return adds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
			final MemberAddress add = adds.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(add.getConsignee());
			((TextView) convertView.findViewById(R.id.phone)).setText(add.getMobile());
			((TextView) convertView.findViewById(R.id.address)).setText(add.getAddress());
			// button1 opens ModifyAddressActivity for this row and button2 deletes it; add is
			// final, so each click handler keeps its own row's address.
			convertView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ModifyAddressActivity.class);
					intent.putExtra("from", "address");
					intent.putExtra("address", add);
					startActivity(intent);
				}
			});
			convertView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(add);
				}
			});
			return convertView;
		}
	}
}
