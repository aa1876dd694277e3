/*
 * Wraps the shop server's interface in one method per endpoint. Each method runs asynchronously
 * and reports back through a RequestListener instead of returning a value. Every public method
 * builds a fresh TixaParameters, adds its own fields, picks a fixed endpoint URL and hands off to
 * doGet, doPost, doGetForList or doPostForList. The two list variants also append appID and the
 * paging triple number, direct and lastID. All four helpers funnel into requestServer, which
 * starts a new thread per call, sends the request through HttpManager.openUrl and gives the
 * listener either the raw response text or the TixaException. The only shared state is the appID
 * given to the constructor, which many requests carry.
 */
package com.valleren.shop344.api;

import com.valleren.shop344.model.MemberAddress;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.util.HttpManager;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TixaParameters;

/**
 * Holds no connection or cache: an instance is only the appID plus the endpoint table. Calls on
 * one instance do not wait for each other and may complete in any order.
 */
public class HttpApi {
	// http请求方法
	public static final String HTTPMETHOD_GET = "GET";
	/**
	 * These two strings are passed unchanged to HttpManager.openUrl as its method argument; only
	 * the private helpers choose between them, so public callers never pick the method.
	 */
	public static final String HTTPMETHOD_POST = "POST";

	/**
	 * Assigned only in the constructor in the code shown; requests read it at call time, either
	 * directly in the public method or through the list helpers.
	 */
	private String appID;

	/**
	 * No check is made on appID here; the value is stored as given and used by every later request
	 * that carries it.
	 */
	public HttpApi(String appID) {
		this.appID = appID;
	}

	/**
	 * 摇一摇
	 * 
	 * @param listener
	 */
	public void yaoyao(RequestListener listener) {
		// Sends only appID by GET; the response string reaches listener.onComplete on the worker
		// thread started by requestServer, not on the calling thread.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/yao/yao1yaoByAppID.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取appname、template
	 * 
	 * @param listener
	 */
	public void getIndex(RequestListener listener) {
		// Same shape as yaoyao, with only appID sent by GET, but against the index endpoint.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/indexName.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 招聘详情页
	 * 
	 * @param listener
	 */
	public void getRecruitInfoById(String recruitInfoID, RequestListener listener) {
		// Unlike many lookups in this class, this one does not add appID; recruitInfoID is the
		// only field sent.
		TixaParameters params = new TixaParameters();
		params.add("recruitInfoID", recruitInfoID);
		String url = "http://b2b.mall.example/clientInterface/personnel/getRecruitInfoById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 人才任务
	 * 
	 * @param listener
	 */
	public void getRecruitInfos(int number, int direct, int lastID, RequestListener listener) {
		// The parameter set starts empty; doGetForList adds appID and the paging values, so the
		// request holds exactly those four fields.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/personnel/getRecruitInfos.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 采购
	 * 
	 * @param listener
	 */
	public void getAllBuys(int number, int direct, int lastID, RequestListener listener) {
		// Same four-field paging request as the recruit list, sent to the buy-information list
		// endpoint.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/goods/buyInfoList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 销售
	 * 
	 * @param listener
	 */
	public void getAllSells(int number, int direct, int lastID, RequestListener listener) {
		// Sends the same fields as getAllBuys; getAllSellsOrShowCases with any type other than 18
		// reaches this same goods list endpoint.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/goods/goodsList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 销售或者 展柜
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getAllSellsOrShowCases(int number, int direct, int lastID, int type, long childTypeID,
			RequestListener listener) {
		// type chooses the endpoint. A value of 18 goes to the showcase goods list and also adds
		// childTypeID. Any other value, for example 2, goes to the plain goods list and
		// childTypeID is ignored. Both branches page by GET through doGetForList.
		TixaParameters params = new TixaParameters();
		if (type == 18) {
			// 展柜
			params.add("childTypeID", childTypeID);
			String url = "http://b2b.mall.example/clientInterface/goods/getCaseGoods.jsp";
			doGetForList(url, params, number, direct, lastID, listener);
		} else {
			// 销售
			String url = "http://b2b.mall.example/clientInterface/goods/goodsList.jsp";
			doGetForList(url, params, number, direct, lastID, listener);
		}
	}

	/**
	 * 采购详情
	 * 
	 * @param id
	 * @param listener
	 */
	public void getBuyDetail(String id, RequestListener listener) {
		// Buy and sell details share the parameter name id; only the endpoint differs, buyInfoById
		// here and goodsById in getSellDetail.
		TixaParameters params = new TixaParameters();
		params.add("id", id);
		String url = "http://b2b.mall.example/clientInterface/goods/buyInfoById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 销售详情
	 * 
	 * @param id
	 * @param listener
	 */
	public void getSellDetail(String id, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("id", id);
		String url = "http://b2b.mall.example/clientInterface/goods/goodsById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 新闻分类
	 * 
	 * @param types
	 *            应用类型
	 * @param listener
	 */
	public void getNewsCata(String types, RequestListener listener) {
		// doPost adds nothing of its own, so appID has to be put in by hand here, unlike the list
		// methods, where the helper supplies it.
		TixaParameters params = new TixaParameters();
		params.add("types", types);// Template1 ...
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/article/articleCata.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 应用详情接口(获取应用标题)
	 * 
	 * @param listener
	 */

	public void getAppInfo(RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/app/appInfo.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 登录
	 * 
	 * @param username
	 * @param password
	 * @param listener
	 */
	public void login(String username, String password, RequestListener listener) {
		// Credentials go out as ordinary form fields by POST; clientType is always 1 from this
		// method, whatever form the username takes.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		params.add("username", username);
		params.add("password", password);
		// 1代表电邮，0代表手机
		params.add("clientType", 1);
		String url = "http://b2b.mall.example/clientInterface/user_member/MemberUser_Login.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 获取文章列表
	 * 
	 * @param listener
	 */
	public void getArtices(int number, int direct, int lastID, int typeID, RequestListener listener) {
		// typeID is added first and the helper appends to the same object, so the request carries
		// typeID, appID, number, direct and lastID.
		TixaParameters params = new TixaParameters();
		params.add("typeID", typeID);
		String url = "http://b2b.mall.example/clientInterface/article/articleList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 获取附近这个应用下面的所有信息
	 * 
	 * @param distance
	 * @param latitude
	 * @param longitude
	 * @param pageNo
	 * @param maxItem
	 * @param listener
	 */
	public void getNearBy(String distance, String latitude, String longitude, String pageNo, String maxItem,
			RequestListener listener) {
		// Location and paging values arrive as strings and are passed on untouched. Paging here
		// uses pageNo and maxItem instead of the lastID scheme, so the plain doPost is used. The
		// key is spelled appId here, not appID.
		TixaParameters params = new TixaParameters();
		params.add("appId", appID);
		params.add("distance", distance);
		params.add("latitude", latitude);
		params.add("longitude", longitude);
		params.add("pageNo", pageNo);
		params.add("maxItem", maxItem);
		String url = "http://b2b.mall.example/clientInterface/map/nearBy.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 文章详情
	 * 
	 * @param id
	 * @param orignURL
	 * @param searchType
	 * @param title
	 * @param listener
	 */
	public void getArticleDetail(String id, String orignURL, int searchType, String title, RequestListener listener) {
		// Only the keys reach the server: id goes out as ID and orignURL as originURL, so renaming
		// the Java parameters changes nothing in the request.
		TixaParameters params = new TixaParameters();
		params.add("ID", id);
		params.add("originURL", orignURL);
		params.add("searchType", searchType);
		params.add("title", title);
		String url = "http://b2b.mall.example/clientInterface/article/articleDetail.jsp";
		doGet(url, params, listener);

	}

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 * @param code
	 * @param listener
	 */
	public void getCheckcode(String mobile, String code, RequestListener listener) {
		// code is a String, so the caller supplies the text of the mode value; nothing here checks
		// it against the two values listed.
		TixaParameters params = new TixaParameters();
		params.add("mobile", mobile);
		// 0代表注册 1：表示修改手机号
		params.add("code", code);
		String url = "http://b2b.mall.example/clientInterface/user_member/getCheckCode.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 验证手机号
	 * 
	 * @param mobile
	 * @param listener
	 */
	public void checkMobile(String mobile, RequestListener listener) {
		// Only the number is sent; the result comes back as the raw response string for the caller
		// to read.
		TixaParameters params = new TixaParameters();
		params.add("mobile", mobile);
		String url = "http://b2b.mall.example/clientInterface/user_member/checkMobile.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 手机注册
	 * 
	 * @param mobile
	 * @param name
	 * @param password
	 * @param listener
	 */
	public void mobileRegister(String mobile, String name, String password, RequestListener listener) {
		// Field set matches emailRegister except that the contact field is mobile instead of
		// email; both add appID themselves because doPost does not.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		params.add("name", name);
		params.add("password", password);
		params.add("mobile", mobile);
		String url = "http://b2b.mall.example/clientInterface/user_member/mobileRegister.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 邮件注册
	 * 
	 * @param email
	 * @param name
	 * @param password
	 * @param listener
	 */
	public void emailRegister(String email, String name, String password, RequestListener listener) {
		// Mirror of mobileRegister with email as the contact field; any new registration field
		// belongs in both.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		params.add("name", name);
		params.add("password", password);
		params.add("email", email);
		String url = "http://b2b.mall.example/clientInterface/user_member/emailRegister.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 获取商品分类
	 * 
	 * @param listener
	 */
	public void getGoodsCata(int number, int direct, int lastID, RequestListener listener) {
		// Top-level categories come by GET here, while getSubGoodsCata fetches children of a given
		// parent by POST through the list helper.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/goods/goodsCataList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 根据商品分类获取子分类
	 * 
	 * @param parent
	 * @param listener
	 */
	public void getSubGoodsCata(String parent, int number, int direct, int lastID, RequestListener listener) {
		// The parent value is sent as given; doPostForList then adds appID and the paging triple
		// to the same parameter set before the POST.
		TixaParameters params = new TixaParameters();
		// 代表根目录 0 ：表示二级目录 其他为三级目录
		params.add("parent", parent);
		String url = "http://b2b.mall.example/clientInterface/goods/goodsCataChildList.jsp";
		doPostForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 通过阿里URL获取商品信息页面地址
	 * 
	 * @param aliURL
	 * @param listener
	 */
	public void getProductByAliUrl(String aliURL, RequestListener listener) {
		// The whole link is passed as a single value named aliURL, and the answer describes the
		// matching goods page.
		TixaParameters params = new TixaParameters();
		params.add("aliURL", aliURL);
		String url = "http://b2b.mall.example/clientInterface/goods/getGoodsByAliURL.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 通过关键词获取商品
	 * 
	 * @param keyWord
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void searchGoods(String keyWord, int number, int direct, int lastID, RequestListener listener) {
		// Keyword search pages like the other lists but by POST; the keyword is passed on without
		// any trimming or empty check.
		TixaParameters params = new TixaParameters();
		params.add("keyWord", keyWord);
		String url = "http://b2b.mall.example/clientInterface/goods/searchGoods.jsp";
		doPostForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 创建留言薄
	 * 
	 * @param name
	 * @param sex
	 * @param memberID
	 * @param mobile
	 * @param email
	 * @param content
	 * @param address
	 * @param listener
	 */
	public void createGuessBook(String name, int sex, String memberID, String mobile, String email, String content,
			String address, RequestListener listener) {
		// sex is an int and goes out as a number. The member key is MemberID with an upper-case M
		// here, while the list queries use memberID.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		params.add("name", name);
		params.add("sex", sex);
		params.add("MemberID", memberID);
		params.add("mobile", mobile);
		params.add("email", email);
		params.add("address", address);
		params.add("content", content);
		String url = "http://b2b.mall.example/clientInterface/user_member/CreateMemberGuestBook.jsp";
		doPost(url, params, listener);

	}

	/**
	 * 获取留言
	 * 
	 * @param listener
	 */
	public void getAppForm(RequestListener listener) {
		// Reads the app's form settings with appID as the only field, by GET.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/app/GetAppFormByAppID.jsp";
		doGet(url, params, listener);

	}

	/**
	 * 收藏
	 * 
	 * @param type
	 * @param itemID
	 * @param memberID
	 * @param listener
	 */
	public void collectProduct(int type, String itemID, String memberID, RequestListener listener) {
		// itemID names the buy or sell entry chosen by type; deleteCollect takes a single ID
		// instead of this type and itemID pair.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		// 1采购 ，2 销售
		params.add("type", type);
		params.add("MemberID", memberID);
		params.add("itemID", itemID);
		String url = "http://b2b.mall.example/clientInterface/goods/CreateBuySellCollect.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 采购或者销售 的收藏列表
	 * 
	 * @param memberID
	 * @param listener
	 */

	public void getCollectProductList(String memberID, RequestListener listener) {
		// Buys and sells come back together: the request has no type filter and no paging fields,
		// only memberID.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		String url = "http://b2b.mall.example/clientInterface/goods/BuySellCollectList.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 删除收藏
	 * 
	 * @param id
	 * @param listener
	 */
	public void deleteCollect(String id, RequestListener listener) {
		// Removal is keyed by the ID under upper-case ID and sent by POST; no memberID or appID
		// goes with it.
		TixaParameters params = new TixaParameters();
		params.add("ID", id);
		String url = "http://b2b.mall.example/clientInterface/goods/deleteBuySellCollectByID.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 发表采购评论
	 */
	public void buysellComment(int type, String itemID, String memberID, int score, String price, String goodsComment,
			RequestListener listener) {
		// score and price travel as separate fields; price is a String, so its formatting is left
		// to the caller.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		// 1 采购 2 销售
		params.add("type", type);
		params.add("MemberID", memberID);
		params.add("itemID", itemID);
		// 1 2 3 4 5
		params.add("score", score);
		params.add("price", price);
		params.add("GoodsComment", goodsComment);
		String url = "http://b2b.mall.example/clientInterface/goods/CreateBuySellComment.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 获取采购或销售评论列表
	 */
	public void getBuysellCommentList(int type, String goodorBuyInfoID, int lastID, int direct, int number,
			int commentLevel, RequestListener listener) {
		// This method takes lastID, direct, number in that order but hands them to doGetForList as
		// number, direct, lastID. Callers must pass arguments in this method's own order.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		// 1 销售 2 采购
		params.add("type", type);
		params.add("GoodorBuyInfoID", goodorBuyInfoID);
		// -1：查询全部 >0：查询几星级的
		params.add("commentLevel", commentLevel);
		String url = "http://b2b.mall.example/clientInterface/goods/BuySellCommentList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 市场资讯
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getMarketMessageList(int number, int direct, int lastID, RequestListener listener) {
		// Plain paging request for market news, using only the fields doGetForList supplies.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/market/MarketMessageList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 市场资讯详情
	 * 
	 * @param marketMessageID
	 * @param listener
	 */
	public void getMarketMessageDetail(String marketMessageID, RequestListener listener) {
		// Detail lookup keyed by MarketMessageID, with an upper-case first letter, sent by GET.
		TixaParameters params = new TixaParameters();
		params.add("MarketMessageID", marketMessageID);
		String url = "http://b2b.mall.example/clientInterface/market/getMarketMessageById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 巡展活动
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getExhibitionList(int number, int direct, int lastID, RequestListener listener) {
		// Plain paging request for the exhibition list, using only the helper's fields.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/exhibition/exhibitionList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 巡展活动详情
	 * 
	 * @param id
	 * @param listener
	 */
	public void getExhibitionDetail(String id, RequestListener listener) {
		// Detail lookup keyed by lower-case id, like the buy and sell details.
		TixaParameters params = new TixaParameters();
		params.add("id", id);
		String url = "http://b2b.mall.example/clientInterface/exhibition/exhibitionById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 搜索企业
	 * 
	 * @param listener
	 */
	public void searchEnterprise(RequestListener listener) {
		// Carries only appID; no search term is sent by this method.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/enterMember/searchEnter.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 根据分类代码获取商品信息
	 * 
	 * @param number
	 * @param listener
	 */
	public void getCataProductList(int number, int direct, int lastID, String cataCode, RequestListener listener) {
		// cataCode selects the category and is sent next to the paging fields the helper adds.
		TixaParameters params = new TixaParameters();
		params.add("cataCode", cataCode);
		String url = "http://b2b.mall.example/clientInterface/goods/goodsByCataCode.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 创建订单地址
	 * 
	 * @param address
	 * @param listener
	 */
	public void createOrderAddress(MemberAddress address,
			RequestListener listener) {
		// Copies seven fields from the MemberAddress; its id is not sent here, while updateAddress
		// sends the same seven plus AddressID.
		TixaParameters params = new TixaParameters();
		params.add("consignee", address.getConsignee());
		params.add("memberID", address.getMemberID());
		params.add("address", address.getAddress());
		params.add("zoneCode", address.getZoneCode());
		params.add("zipCode", address.getZipCode());
		params.add("tel", address.getTel());
		params.add("mobile", address.getMobile());
		String url = "http://b2b.mall.example/clientInterface/goods/CreateMemberOrderAddress.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 创建订单
	 * 
	 * @param orderInfo
	 * @param listener
	 */
	public void createOrder(OrderInfo orderInfo, RequestListener listener) {
		// totalPrice is turned into text by concatenating an empty string, so a double 12.5 goes
		// out as "12.5". The other fields are passed as their getters return them, with
		// GoodsIDAndNumber taken from OrderInfo as a single value.
		TixaParameters params = new TixaParameters();
		params.add("appID", appID);
		params.add("MemberID", orderInfo.getMemberID());
		// 根据是否有润吧进行传值 有润吧 0 否则 1
		params.add("ItemType", orderInfo.getItemType());
		params.add("ItemID", orderInfo.getItemID());
		params.add("totalPrice", orderInfo.getTotalPrice()+"");
		params.add("OrderDesc", orderInfo.getOrderDesc());
		params.add("PayType", orderInfo.getPayType());
		params.add("Invoice", orderInfo.getInvoice());
		params.add("Distribution", orderInfo.getDistribution());
		params.add("AddressID", orderInfo.getAddressID());
		params.add("GoodsIDAndNumber", orderInfo.getGoodsIDAndNumber());
		String url = "http://b2b.mall.example/clientInterface/goods/CreateMemberOrder.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 获取订单列表
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param memberID
	 * @param listener
	 */
	public void getOrderList(int number, int direct, int lastID,
			String memberID, int orderStatus, RequestListener listener) {
		// A negative orderStatus leaves the field out entirely. For example, -1 sends no
		// orderStatus, while 0 sends orderStatus=0 and 3 sends orderStatus=3.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		if (orderStatus >= 0) {
			// orderStatus：0全部 其他
			params.add("orderStatus", orderStatus);
		}
		String url = "http://b2b.mall.example/clientInterface/goods/MemberOrderList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 修改订单状态
	 * 
	 * @param memberOrderID
	 * @param payStatus
	 * @param listener
	 */
	public void updateOrderStatus(String memberOrderID, int payStatus,
			RequestListener listener) {
		// Only the order ID and the new status are sent; this request carries neither memberID nor
		// appID.
		TixaParameters params = new TixaParameters();
		// 参数||memberOrderID||订单ID||int||是||
		// payStatus||订单状态||int||是||4取消订单
		params.add("MemberOrderID", memberOrderID);
		params.add("payStatus", payStatus);
		String url = "http://b2b.mall.example/clientInterface/goods/updateMemberOrderStatus.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 获取订单详情
	 * 
	 * @param orderID
	 * @param listener
	 */
	public void getOrderDetail(String orderID, RequestListener listener) {
		// Detail lookup keyed by OrderID, sent by GET.
		TixaParameters params = new TixaParameters();
		params.add("OrderID", orderID);
		String url = "http://b2b.mall.example/clientInterface/goods/getMemberOrderByOrderID.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取订单地址详情
	 * 
	 * @param addressID
	 * @param listener
	 */
	public void getAddressDetail(String addressID, RequestListener listener) {
		// Detail lookup keyed by AddressID; the same key is used by updateAddress and
		// DeleteAddressDetail.
		TixaParameters params = new TixaParameters();
		params.add("AddressID", addressID);
		String url = "http://b2b.mall.example/clientInterface/goods/GetMemberAddressByAddressID.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取订单地址列表
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param memberID
	 * @param listener
	 */
	public void getAddressList(int number, int direct, int lastID,
			String memberID, RequestListener listener) {
		// memberID limits the list to one member, and the helper adds appID and paging.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		String url = "http://b2b.mall.example/clientInterface/goods/MemberOrderAddressList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 修改地址
	 * 
	 * @param address
	 * @param listener
	 */
	public void updateAddress(MemberAddress address, RequestListener listener) {
		// AddressID identifies the record to change; the other fields repeat createOrderAddress,
		// so a field added to one should be added to the other.
		TixaParameters params = new TixaParameters();
		params.add("consignee", address.getConsignee());
		params.add("memberID", address.getMemberID());
		params.add("address", address.getAddress());
		params.add("zoneCode", address.getZoneCode());
		params.add("zipCode", address.getZipCode());
		params.add("tel", address.getTel());
		params.add("AddressID", address.getId());
		params.add("mobile", address.getMobile());
		String url = "http://b2b.mall.example/clientInterface/goods/ModifyMemberAddress.jsp";
		doPost(url, params, listener);
	}

	/**
	 * 删除地址
	 * 
	 * @param addressID
	 * @param listener
	 */
	public void DeleteAddressDetail(String addressID, RequestListener listener) {
		// Sent by GET with AddressID as the only field; callers refer to this method by its
		// capitalised name.
		TixaParameters params = new TixaParameters();
		params.add("AddressID", addressID);
		String url = "http://b2b.mall.example/clientInterface/goods/deleteMemberAddress.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取团购列表
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getGroupBuyList(int number, int direct, int lastID,
			RequestListener listener) {
		// Plain paging request for group buys, using only the helper's fields.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/goods/GroupBuyList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 获取团购详情
	 * 
	 * @param groupBuyID
	 * @param listener
	 */
	public void getGroupBuyDetail(int groupBuyID, RequestListener listener) {
		// groupBuyID is an int here, while most detail lookups in this class take String IDs.
		TixaParameters params = new TixaParameters();
		params.add("GroupBuyID", groupBuyID);
		String url = "http://b2b.mall.example/clientInterface/goods/getGroupBuyByID.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取我的信息
	 * 
	 * @param memberID
	 * @param listener
	 */
	public void getMyInfo(long memberID, RequestListener listener) {
		// memberID is a long here, while other member requests take a String; both end up under
		// the key memberID.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/user_member/MyPage.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取展柜商品的类别
	 * 
	 * @param type
	 * @param listener
	 */
	public void getCaseType(int type, RequestListener listener) {
		// type and appID are the only fields; the result lists the showcase categories for that
		// type.
		TixaParameters params = new TixaParameters();
		params.add("type", type);
		params.add("appID", appID);
		String url = "http://b2b.mall.example/clientInterface/goods/goodsCaseType.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取会员公告列表
	 * 
	 * @param memberID
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getMemberNoticeList(String memberID, int number, int direct,
			int lastID, RequestListener listener) {
		// Member notices are filtered by memberID; paging and appID come from the helper.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		String url = "http://b2b.mall.example/clientInterface/announcement/memberAnnouncementList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 获取平台公告列表
	 * 
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getCommonNoticeList(int number, int direct, int lastID,
			RequestListener listener) {
		// Same paging shape as getMemberNoticeList but with no memberID field.
		TixaParameters params = new TixaParameters();
		String url = "http://b2b.mall.example/clientInterface/announcement/announcementList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 获取可以评论的商品列表
	 * 
	 * @param memberID
	 * @param number
	 * @param direct
	 * @param lastID
	 * @param listener
	 */
	public void getCommentProducts(String memberID, int number, int direct,
			int lastID, RequestListener listener) {
		// memberID selects whose ordered goods are listed; paging comes from the helper.
		TixaParameters params = new TixaParameters();
		params.add("memberID", memberID);
		String url = "http://b2b.mall.example/clientInterface/goods/getOrderGoodsList.jsp";
		doGetForList(url, params, number, direct, lastID, listener);
	}

	/**
	 * 根据展柜的ID获取展柜的详情
	 * 
	 * @param goodsShowCaseId
	 * @param listener
	 */
	public void getShowCaseById(String goodsShowCaseId, RequestListener listener) {
		// Lookup keyed by GoodsShowCaseId, with mixed case, sent by GET.
		TixaParameters params = new TixaParameters();
		params.add("GoodsShowCaseId", goodsShowCaseId);
		String url = "http://b2b.mall.example/clientInterface/goods/goodsShowCaseById.jsp";
		doGet(url, params, listener);
	}

	/**
	 * 获取展柜商品的详情列表
	 * 
	 * @param goodsIDs
	 * @param number
	 * @param listener
	 */
	public void getCaseGoodsList(String goodsIDs, int number,
			RequestListener listener) {
		// number is added by hand and the request goes through doGet, so no direct, lastID or
		// appID are sent; GoodsIDs carries all the wanted IDs in one string.
		TixaParameters params = new TixaParameters();
		params.add("GoodsIDs", goodsIDs);
		params.add("number", number);
		String url = "http://b2b.mall.example/clientInterface/goods/GoodsListByIDs.jsp";
		doGet(url, params, listener);
	}

	/**
	 * Changes the caller's params by appending appID and the paging triple, then sends by GET; the
	 * extra fields follow whatever the caller added.
	 */
	private void doGetForList(String url, TixaParameters params, int number,
			int direct, int lastID, RequestListener listener) {
		params.add("appID", appID);
		params.add("number", number);
		params.add("direct", direct);
		params.add("lastID", lastID);
		requestServer(url, params, HTTPMETHOD_GET, listener);
	}

	/**
	 * Identical to doGetForList except for the method passed on; keep the two in step when the
	 * paging fields change.
	 */
	private void doPostForList(String url, TixaParameters params, int number,
			int direct, int lastID, RequestListener listener) {
		params.add("appID", appID);
		params.add("number", number);
		params.add("direct", direct);
		params.add("lastID", lastID);
		requestServer(url, params, HTTPMETHOD_POST, listener);
	}

	/**
	 * Adds nothing to params, so callers that need appID must put it in themselves.
	 */
	private void doPost(String url, TixaParameters params,
			RequestListener listener) {
		requestServer(url, params, HTTPMETHOD_POST, listener);
	}

	/**
	 * Like doPost, this only chooses the method; the parameter set is sent exactly as the caller
	 * built it.
	 */
	private void doGet(String url, TixaParameters params,
			RequestListener listener) {
		requestServer(url, params, HTTPMETHOD_GET, listener);
	}

	/**
	 * Each call starts its own new thread and returns at once. Nothing limits how many run
	 * together, and a started request cannot be cancelled.
	 */
	private void requestServer(final String url,
			final TixaParameters params, final String httpMethod,
			final RequestListener listener) {
		// The thread reads params later, so the object must not change after this call; every
		// public method builds a new one, which keeps this true.
		new Thread() {
			@Override
			public void run() {
				try {
					// Blocks only this worker thread until openUrl returns the response text or
					// throws.
					String response = HttpManager.openUrl(url, httpMethod,
							params);
					L.d("http", "resp=" + response);
					// onComplete runs on the worker thread, so any work that must happen on a
					// specific thread has to be moved there by the listener itself.
					listener.onComplete(response);
				} catch (TixaException e) {
					// Only TixaException is caught; if anything else is thrown, neither callback
					// runs and the thread ends.
					listener.onError(e);
				}
			}
		}.start();
	}

}
