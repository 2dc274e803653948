/*
 * Lists notices in the activity_message_item layout, keeping a NoticeViewHolder as the row's tag
 * so reused rows skip the child lookups. Each bind writes the notice's time and content, then
 * colors the name, time and content gray for a read notice and red otherwise. The name view only
 * gets its color here, never its text.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.Notice;

import java.util.List;

public class NoticeAdapter extends BaseAdapter{
	private Activity activity;
	private List<Notice> notices;
	
	public NoticeAdapter(Activity activity, List<Notice> notices) {
		super();
		this.activity = activity;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		// The holder is created and tagged only with a new row, and the else branch casts the tag
		// back, so every row this adapter receives has to carry that tag.
		if(rowView==null){
			holder = new NoticeViewHolder(this);
			rowView = LayoutInflater.from(activity).inflate(R.layout.activity_message_item,null);
			rowView.setTag(holder);
			holder.image = (ImageView)rowView.findViewById(R.id.message_img);
			holder.name = (TextView)rowView.findViewById(R.id.message_name);
			holder.time = (TextView)rowView.findViewById(R.id.message_time);
			holder.detail = (TextView)rowView.findViewById(R.id.message_detail);
		}else{
			holder = (NoticeViewHolder) rowView.getTag();
		}
		
		Notice notice = notices.get(position);
		if(notice==null){
			return null;
		}
		// Logs the read flag of each bound notice under the tag NoticeAdapter.
		Log.d("NoticeAdapter",">>>--"+notice.getIsread());
		// A null or empty time or content leaves the field empty, also on a reused row.
		holder.time.setText("");
		holder.detail.setText("");
		if(notice.getTime()!=null){
			if(!"".equals(notice.getTime())){
				holder.time.setText(notice.getTime());
			}
		}
		if(notice.getContent()!=null){
			if(!"".equals(notice.getContent())){
				holder.detail.setText(notice.getContent());
			}
		}
		// Only the exact string "1" counts as read, and any other value turns the row red. Both
		// branches set all three colors, so a reused row keeps no earlier color.
		if(notice.getIsread().equals("1")){
			holder.name.setTextColor(Color.GRAY);
			holder.time.setTextColor(Color.GRAY);
			holder.detail.setTextColor(Color.GRAY);
		}else{
			holder.name.setTextColor(Color.RED);
			holder.time.setTextColor(Color.RED);
			holder.detail.setTextColor(Color.RED);
		}
		return rowView;
	}
}
