/*
 * Read-only holder for one hot brand's id, icon and title; it has no setters.
 */
package com.garradex.bean;

/**
 * One entry of hot_brand_list.
 */
public class UHotBrand {
	private int id;
	private String icon;
	private String title;

	public int getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
