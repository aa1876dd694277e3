/*
 * Holds the content block's table type, read from a page layout file.
 */
package com.valleren.shop344.model;

/**
 * 页面配置：内容区块
 */
public class Block {
	private int tableType;

	public Block(int tableType) {
		this.tableType = tableType;
	}

	public int getTableType() {
		return tableType;
	}
}
