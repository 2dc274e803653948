package com.garradex.adapter;

public interface ChildSelectListener {
	/**
	 * Called with the clicked child's getChildId().
	 */
	public void onChildSelected(int childId);
}
