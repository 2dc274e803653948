package com.garradex.bean;

/**
 * One search-history row of table product(_id, msg).
 */
public class RecordMsg {
	private int id;
	private String msg;

	public int getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
