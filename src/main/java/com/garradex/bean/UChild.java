/*
 * Child node holding an int id, a name and a list of UProduct.Product that starts empty and grows
 * through addProduct.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

public class UChild {
	private int mChildId;
	private String mChildName;
	private List<UProduct.Product> mProductList;

	public UChild(int childId, String childName) {
		mChildId = childId;
		mChildName = childName;
		mProductList = new ArrayList<>();
	}

	public void addProduct(UProduct.Product product) {
		mProductList.add(product);
	}
	public int getChildId() {
		return mChildId;
	}

	public String getChildName() {
		return mChildName;
	}

	public List<UProduct.Product> getProductList() {
		return mProductList;
	}

	/**
	 * Replaces the list reference; passing null makes a later addProduct throw
	 * NullPointerException.
	 */
	public void setProductList(List<UProduct.Product> productList) {
		mProductList = productList;
	}


}
