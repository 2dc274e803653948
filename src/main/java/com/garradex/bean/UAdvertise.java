package com.garradex.bean;

/**
 * One entry of advertise_list.
 */
public class UAdvertise {
	private String img;

	public String getImg() {
		return img;
	}
}
