/*
 * Builds the order-confirmation screen: it shows the products and total from the OrderInfo passed
 * in arguments, loads the member's saved addresses, and submits the order. Network callbacks never
 * touch views directly; they post numbered messages to the handler field (1001–1003 for addresses,
 * 1007/1008 for order submission), which updates the UI. The myOrder object is shared state: the
 * address loader, the broadcast receiver and the submit button all write into it before
 * createOrder sends it. A successful submission clears the cart and stacks an OrderSuccessFragment
 * on top.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.OrderProductAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.MemberAddress;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.T;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LXProgressDialog;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.NoScrollListView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写订单
 */
public class CreateOrderFragment extends Fragment implements
        AdapterView.OnItemClickListener {
    private FragmentActivity context;
    private TopBar topbar;
    private View view;
    private TopBarUtil util;
    private IndustryApplication application;
    private HttpApi api;
    private TextView money;
    private TextView createOrder;
    private NoScrollListView products;
    private TextView name;
    private TextView buyNum;
    private TextView phone;
    private TextView address;
    private TextView payway;                // 支付方式
    private TextView logisticsWay;            // 物流方式
    private EditText receipt_title;        // 发票抬头
    private TextView receipt_type;            // 发票类型
    private TextView pay;
    private OrderProductAdapter adapter;
    /**
     * Same list instance given to the adapter, so a list position in onItemClick indexes the row
     * the user tapped.
     */
    private ArrayList<OrderProduct> ops;
    private OrderInfo info;
    /**
     * Set to the same reference as info in initView, so every setter call also changes the object
     * held in the fragment arguments.
     */
    private OrderInfo myOrder;
    private LXProgressDialog dialog;
    private LoadView loadview;
    private RelativeLayout addDesc;
    private RelativeLayout newAdd;
    private long memberId;
    private String appID;
    /**
     * When non-empty, leaving this screen broadcasts the hiddenbottom action; an empty value sends
     * nothing.
     */
    private String from; // 来自
    private ShopCartManager sc;
    private AddressReceiver receiver;
    private String invoice;
    /**
     * Optional purchase count from the arguments; when empty or absent the cart total is shown
     * instead.
     */
    private String num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.create_order, null);

        context = getActivity();
        application = IndustryApplication.getInstance();
        memberId = application.getMemberID();
        appID = application.getAppID();
        api = new HttpApi(appID);

        // Without arguments an empty OrderInfo is used and from is set to "", so later isNotEmpty
        // checks on from are false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            info = (OrderInfo) bundle.getSerializable("orderInfo");
            from = bundle.getString("from");
            num = bundle.getString("num");
        } else {
            info = new OrderInfo();
            from = "";
        }

        sc = new ShopCartManager(context);

        // Registered before initView so an address broadcast arriving during the first address
        // load still reaches the receiver.
        registerIntentReceivers();

        initView();

        return view;
    }

    private void initView() {

        topbar = (TopBar) view.findViewById(R.id.topbar);

        money = (TextView) view.findViewById(R.id.money);
        createOrder = (TextView) view.findViewById(R.id.createOrder);
        products = (NoScrollListView) view.findViewById(R.id.products);
        name = (TextView) view.findViewById(R.id.name);
        // The buy-count label is looked up by the orderStatus id.
        buyNum = (TextView) view.findViewById(R.id.orderStatus);
        phone = (TextView) view.findViewById(R.id.phone);
        address = (TextView) view.findViewById(R.id.address);
        payway = (TextView) view.findViewById(R.id.payway);
        logisticsWay = (TextView) view.findViewById(R.id.logisticsWay);
        receipt_title = (EditText) view.findViewById(R.id.receipt_title);
        receipt_type = (TextView) view.findViewById(R.id.receipt_type);
        pay = (TextView) view.findViewById(R.id.pay);
        createOrder = (TextView) view.findViewById(R.id.createOrder);
        loadview = (LoadView) view.findViewById(R.id.loadView);
        addDesc = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        newAdd = (RelativeLayout) view.findViewById(R.id.linearLayout5);
        // Shown only when no address exists; opening NewAddressActivity with from="order" is how a
        // first address gets added from this screen.
        newAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NewAddressActivity.class);
                intent.putExtra("from", "order");
                startActivity(intent);
            }
        });

        // Tapping the current address stacks AddressFragment in the shared container with an empty
        // argument bundle, keeping this fragment underneath.
        addDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                FragmentManager manager = context.getSupportFragmentManager();
                Fragment fragment = new AddressFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = manager
                        .beginTransaction();
                transaction.add(R.id.fragment, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        createOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An address ID of 0 or less means none was picked yet (for example 0 shows the
                // toast, 12 proceeds), so the order is never sent without one.
                if (myOrder.getAddressID() > 0) {
                    // Delivery method and pay type are fixed values here; only the invoice title
                    // comes from user input.
                    myOrder.setDistribution("普通物流");

                    invoice = receipt_title.getText().toString();
                    myOrder.setInvoice(invoice);
                    myOrder.setPayType(1);
                    createOrder();
                } else {
                    T.shortT(context, "请添加收货地址");
                }

            }
        });

        // Must run before the submit listener can fire and before getAddress, because both write
        // the chosen address into myOrder.
        myOrder = info;
        products.setOnItemClickListener(this);
        // Configures the shared top bar with this screen's title and template id from the
        // application.
        util = new TopBarUtil(false, 2, topbar, "填写订单",
                this.getFragmentManager(), context,
                application.getTemplateId(), false, 1);
        util.showConfig();

        this.topbar.setButton1OnclickLinster(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same hiddenbottom broadcast as in onDestroy, sent here too so the bottom bar
                // changes before the pop completes.
                if (StrUtil.isNotEmpty(from)) {
                    context.sendBroadcast(new Intent(
                            "com.valleren.action.hiddenbottom"));
                }
                getFragmentManager().popBackStack();
            }
        });

        ops = myOrder.getProducts();
        adapter = new OrderProductAdapter(context, ops);
        products.setAdapter(adapter);
        // Prepends an empty string so the numeric total is converted to text rather than treated
        // as a resource id.
        money.setText("" + myOrder.getTotalPrice());

        // For example num "3" shows 3; with num empty and a cart summing to 5, it shows 5.
        if (StrUtil.isNotEmpty(num)) {
            buyNum.setText(num);
        } else {
            buyNum.setText("" + sc.getShopCartSum());
        }

        // Starts the asynchronous address load; the result arrives later as message 1001, 1002 or
        // 1003.
        getAddress();

    }

    private void registerIntentReceivers() {
        // Listens only for the add-address-success action, which carries the new MemberAddress.
        receiver = new AddressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valleren.action.orderCreateAddSuccessAction");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistering prevents the receiver from updating views of a destroyed fragment.
        unregisterIntentReceivers();
        if (StrUtil.isNotEmpty(from)) {
            context.sendBroadcast(new Intent("com.valleren.action.hiddenbottom"));
        }
        super.onDestroy();
    }

    /**
     * Shows a blocking progress dialog, then sends myOrder; every callback path ends in message
     * 1007 or 1008, and both dismiss the dialog.
     */
    private void createOrder() {
        dialog = new LXProgressDialog(context, "正在提交…！");
        dialog.show();
        api.createOrder(myOrder, new RequestListener() {

            @Override
            public void onIOException(IOException e) {
                handler.sendEmptyMessage(1008);
            }

            @Override
            public void onError(TixaException e) {
                handler.sendEmptyMessage(1008);

            }

            @Override
            public void onComplete(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Success is judged only by the presence of memberOrder in the response; any
                    // other JSON, including an error payload, becomes message 1008.
                    if (json.has("memberOrder")) {
                        JSONObject orderObj = json
                                .optJSONObject("memberOrder");
                        OrderInfo order = new OrderInfo(orderObj);
                        Message msg = new Message();
                        msg.obj = order;
                        msg.what = 1007;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(1008);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1008);
                }

            }

        });
    }

    /**
     * Applies a freshly added address: fills the three text fields, stores its id in myOrder so
     * submission is allowed, and swaps the add-address row for the address row.
     */
    class AddressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "com.valleren.action.orderCreateAddSuccessAction")) {
                // Assumes the extra is present; the address is read only after the action string
                // matched.
                MemberAddress mem = (MemberAddress) intent
                        .getSerializableExtra("address");

                name.setText(mem.getConsignee());
                phone.setText(mem.getMobile());
                address.setText(mem.getAddress());
                myOrder.setAddressID(mem.getId());
                addDesc.setVisibility(View.VISIBLE);
                newAdd.setVisibility(View.GONE);
            }
        }

    }

    private void unregisterIntentReceivers() {
        // unregisterReceiver throws if the receiver is not registered, so the exception is
        // swallowed to keep onDestroy going.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * 查询用户已存在地址信息
     */
    private void getAddress() {
        // The first three numeric arguments are passed as they stand; the member id is sent as a
        // string.
        api.getAddressList(20, -1, 0, memberId + "", new RequestListener() {

            @Override
            public void onIOException(IOException e) {
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onError(TixaException e) {
                L.e("未知错误:" + e.getMessage() + " " + e.getStatusCode());
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onComplete(String data) {
                ArrayList<MemberAddress> adds = new ArrayList<MemberAddress>();
                try {
                    // Error text in the body is routed to the same failure message as a network
                    // error.
                    if (StrUtil.isHttpException(data)) {
                        handler.sendEmptyMessage(1003);
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    // The server marks an empty list with the string "none" under
                    // memberAddressList; that check must come before reading it as an array.
                    String none = "";
                    if (json.has("memberAddressList")) {
                        none = json.optString("memberAddressList");
                    }

                    if (none.equals("none")) {
                        handler.sendEmptyMessage(1002);
                        return;
                    }

                    // If the key is missing, optJSONArray returns null and the loop throws, which
                    // the catch below turns into message 1003.
                    JSONArray array = json.optJSONArray("memberAddressList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        adds.add(new MemberAddress(item));

                    }
                    Message msg = new Message();
                    msg.obj = adds;
                    msg.what = 1001;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    L.e(e.toString());
                    handler.sendEmptyMessage(1003);
                }
            }

        });
    }

    /**
     * Runs the UI updates for all network results on the looper it was created with, keeping view
     * access off the callback threads.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    ArrayList<MemberAddress> adds = (ArrayList<MemberAddress>) msg.obj;
                    // Only the first address returned is used as the default delivery address; an
                    // empty list falls back to the add-address row like case 1002.
                    if (adds != null && !adds.isEmpty()) {
                        addDesc.setVisibility(View.VISIBLE);
                        newAdd.setVisibility(View.GONE);
                        MemberAddress add = adds.get(0);
                        name.setText(add.getConsignee());
                        phone.setText(add.getMobile());
                        address.setText(add.getAddress());
                        myOrder.setAddressID(add.getId());
                        loadview.close();
                    } else {
                        loadview.close();
                        addDesc.setVisibility(View.GONE);
                        newAdd.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1002:
                    loadview.close();
                    addDesc.setVisibility(View.GONE);
                    newAdd.setVisibility(View.VISIBLE);
                    break;
                case 1003:
                    // Shows a no-network state whose retry button reloads by calling getAddress
                    // again, which repeats the whole cycle.
                    loadview.noNetWork(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            loadview.loading();
                            getAddress();
                        }
                    });
                    break;

                case 1007:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    OrderInfo myinfo = (OrderInfo) msg.obj;
                    // The cart is cleared and a numpointChange broadcast is sent so other screens
                    // can refresh their cart count.
                    sc.deleteCart();
                    context.sendBroadcast(new Intent(
                            "com.valleren.action.numpointChange"));
                    FragmentManager manager = context
                            .getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", myinfo);
                    Fragment fragment = new OrderSuccessFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = manager
                            .beginTransaction();
                    transaction.add(R.id.fragment, fragment);
                    transaction.addToBackStack(null);
                    // The response may arrive after the activity saved its state, where a plain
                    // commit would throw; this commit accepts losing the transaction instead.
                    transaction.commitAllowingStateLoss();
                    break;

                case 1008:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Shown for network, server and parse failures alike; myOrder keeps its values
                    // so tapping submit again resends the same order.
                    T.shortT(context, "生成订单失败，请重试");
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // Passes the tapped product's goods id as a string to the detail screen, which is stacked
        // on top of this one.
        bundle.putString("id", "" + ops.get(position).getGoodsID());
        Fragment fragment = new SupplyDetailFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.add(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
