package com.garradex.adapter;

public abstract interface ChildSelectListener {
	/**
	 * Called with the clicked child's getChildId().
	 */
	public abstract void onChildSelected(int childId);
}
