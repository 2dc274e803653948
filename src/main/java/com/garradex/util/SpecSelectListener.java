package com.garradex.util;

import com.garradex.bean.UProduct;

/**
 * Receives the SKU and amount chosen in ProductActionHelper.
 */
public interface SpecSelectListener {
	public void onSpecSelected(UProduct.skuInfo sku, int amount);
}
