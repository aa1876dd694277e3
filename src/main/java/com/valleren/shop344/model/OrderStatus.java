/*
 * Lists the order status codes as int constants from -1 to 11 and maps each to a Chinese label for
 * display. Any code outside that set gets the same label as NEED_PAY.
 */
package com.valleren.shop344.model;

public class OrderStatus {
	/** 已取消 */
	public static final int CANCELED = -1;
	/** 未付款 */
	public static final int NEED_PAY = 0;
	/** 已付款等待发货 */
	public static final int PAY_WAITING_DELIVERY = 1;
	/** 已发货 */
	public static final int DELIVERY = 2;
	/** 确认收货 */
	public static final int CONFIRM_RECEIPT = 3;
	/** 申请退款 */
	public static final int APPLY_FOR_REFUND = 4;
	/** 已退款 */
	public static final int REFUNDED = 5;
	/** 交易成功 */
	public static final int SUCCESS = 6;
	/** 买家已评价 */
	public static final int BUYERS_EVALUATED = 7;
	/** 卖家已评价 */
	public static final int SELLERS_EVALUATED = 8;
	/** 双方已评价 */
	public static final int ALL_EVEALUATED = 9;
	/** 拒绝退款 */
	public static final int REFUSED_TO_REFUND = 10;
	/** 卖家已退款 */
	public static final int SELLERS_REFUNDED = 11;

	/**
	 * 返回状态说明
	 */
	public static String getOrderStatus(int status) {
		// The starting value is the NEED_PAY label, so falling through the default keeps it for
		// unknown codes such as 12 or -2.
		String statusStr = "未付款";
		switch (status) {
		case CANCELED:
			statusStr = "已取消";
			break;
		case NEED_PAY:
			statusStr = "未付款";
			break;
		case PAY_WAITING_DELIVERY:
			statusStr = "已支付，等待发货";
			break;
		case DELIVERY:
			statusStr = "已发货";
			break;
		case CONFIRM_RECEIPT:
			statusStr = "确认收货";
			break;
		case APPLY_FOR_REFUND:
			statusStr = "申请退款";
			break;
		case REFUNDED:
			statusStr = "已退款";
			break;
		case SUCCESS:
			statusStr = "订单已完成";
			break;
		case BUYERS_EVALUATED:
			statusStr = "买家已评价";
			break;
		case SELLERS_EVALUATED:
			statusStr = "卖家已评价";
			break;
		case ALL_EVEALUATED:
			statusStr = "双方已评价";
			break;
		case REFUSED_TO_REFUND:
			statusStr = "交易完成，拒绝退款";
			break;
		case SELLERS_REFUNDED:
			statusStr = "卖家已退款";
			break;
		// No case matches, so statusStr keeps its starting label.
		default:
			break;
		}
		return statusStr;
	}

}
