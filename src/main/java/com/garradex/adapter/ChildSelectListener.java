package com.garradex.adapter;

public abstract interface ChildSelectListener {
	/**
	 * Called with the clicked child's getChildId(), not a brand id.
	 */
	public abstract void onChildSelected(int brandId);
}
