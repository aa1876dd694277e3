/*
 * Integer codes for the app's module kinds, from Sort as 1 through Service as 14, each one
 * distinct, so they can be compared or switched on as plain ints.
 */
package com.valleren.shop344.model;

/**
 * 模块类型
 */
public class ModularType {
	public static final int Sort = 1;
	public static final int News = 2;
	public static final int Supply = 3;
	public static final int Demand = 4;
	public static final int Trade = 5;
	public static final int Job = 6;
	public static final int Company = 7;
	public static final int Search = 8;
	public static final int User = 9;
	public static final int Market = 10;
	public static final int SupplyAndDemand = 11;
	public static final int Home = 12;
	public static final int More = 13;
	public static final int Service = 14;

}
