package com.garradex.bean;

/**
 * One entry of advertise_list.
 */
public class UAdvertise {
	private int id;
	private String img;

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}
}
