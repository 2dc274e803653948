/*
 * Brand node holding an int id, a name and a list of UChild entries that starts empty and grows
 * only through addChild.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

public class UBrand {
	private int mBrandId;
	private String mBrandName;
	private List<UChild> mChildList;

	public UBrand(int brandId, String brandName) {
		mBrandId = brandId;
		mBrandName = brandName;
		mChildList = new ArrayList<>();
	}
	public void addChild(UChild child) {
		mChildList.add(child);
	}
	public int getBrandId() {
		return mBrandId;
	}

	public String getBrandName() {
		return mBrandName;
	}

	public List<UChild> getChildList() {
		return mChildList;
	}
}
