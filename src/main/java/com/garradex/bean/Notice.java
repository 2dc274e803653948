/*
 * Record of one notice, with an id and text fields for time, content and read state, annotated
 * with the table name db_notice and a column name for each field.
 */
package com.garradex.bean;

import com.garradex.storage.db.annotation.Column;
import com.garradex.storage.db.annotation.SkipValue;
import com.garradex.storage.db.annotation.Table;

@Table(name = "db_notice")
public class Notice {
	@Column(name = "_id")
	@SkipValue(skip = false)
	public Integer id;
	@Column(name = "time")
	public String time;
	@Column(name = "content")
	public String content;
	@Column(name = "isread")
	public String isread;

	public Notice() {

	}

	public Notice(Integer id, String time, String content, String isread) {
		this.id = id;
		this.time = time;
		this.content = content;
		this.isread = isread;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Unboxes id, so it throws NullPointerException while id is still null, as it is after the
	 * no-argument constructor.
	 */
	public int getId() {
		return id;
	}

	public String getIsread() {
		return isread;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
