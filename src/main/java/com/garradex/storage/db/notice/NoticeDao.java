/*
 * Binds BaseDao to Notice, so its queries and writes map Notice objects to rrcc.db through their
 * annotations.
 */
package com.garradex.storage.db.notice;

import android.content.Context;

import com.garradex.bean.Notice;
import com.garradex.storage.db.dao.BaseDao;

/**
 * 通知对数据库的增删改查
 */
public class NoticeDao extends BaseDao<Notice> {
	
	public NoticeDao(Context context) {
		super(context);
	}

}
