package com.garradex.adapter;

public abstract interface BrandSelectListener {
	/**
	 * Called with the clicked brand's getBrandId() before the highlight moves.
	 */
	public abstract void onBrandSelected(int brandId);
}
