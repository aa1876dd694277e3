/*
 * Common display item for showcases and goods: name, picture, description, price, and the
 * picture's width and height proportions.
 */
package com.valleren.shop344.util;

/**
 * 展柜/商品的通用展示项
 */
public interface GoodsShowCase {

	String getName();

	String getPicPath();

	String getDiscription();

	double getPrice();

	double getAdWidth();

	double getAdHeight();
}
