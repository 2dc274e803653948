/*
 * Callback through which BrandAdapter reports a click with the chosen brand's id.
 */
package com.garradex.adapter;

public interface BrandSelectListener {
	public void onBrandSelected(int brandId);
}
