/*
 * Gives app code one shared entry point to stored notices, backed by a NoticeDao opened on the
 * application context when first requested. Each method catches any exception and prints it, so a
 * failure shows up as an empty list or a write that silently did not happen.
 */
package com.garradex.storage;

import com.garradex.BaseApp;
import com.garradex.bean.Notice;
import com.garradex.storage.db.notice.NoticeDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知管理
 */
public class NoticeManager {

	private static NoticeManager instance = null;
	private NoticeDao noticeDao = null;

	private NoticeManager() {
		noticeDao = new NoticeDao(BaseApp.getContext());
	}

	public static NoticeManager getInstance() {
		// The outer test skips locking once the instance exists; the inner test stops two threads
		// that both passed it from each constructing one.
		if (instance == null) {
			synchronized (NoticeManager.class) {
				if (instance == null) {
					instance = new NoticeManager();
				}
			}
		}
		return instance;
	}

	public List<Notice> findByRead(String isread) {
		List<Notice> list = new ArrayList<Notice>();
		try {
			// isread is compared as text, and results come newest first because BaseDao always
			// sorts by time desc.
			list = noticeDao.queryEntitiesWhere(null, "isread = ?", new String[]{isread}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void saveNotice(Notice notice) {
		try {
			noticeDao.insert(notice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Notice> findAll() {
		List<Notice> list = new ArrayList<Notice>();
		try {
			list = noticeDao.queryEntitiesWhere(null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void updateNotice(Notice notice) {
		try {
			// The row is matched by the notice's @SkipValue field against _id.
			noticeDao.update(notice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
