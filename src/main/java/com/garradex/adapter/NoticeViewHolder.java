/*
 * Holds a notice row's four child views so NoticeAdapter looks them up once per inflated row, and
 * keeps a reference to that adapter.
 */
package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder{
	ImageView image;
	TextView name;
	TextView time;
	TextView detail;
	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
