/*
 * Uses the notice and search-record stores directly against the Robolectric database. NoticeDao is
 * shown to return notices ordered by their date text newest first, to filter by a where clause and
 * to update a row in place by its id. RecordDao keeps short texts in insertion order and can
 * delete one by id or clear all.
 */
package com.garradex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garradex.bean.Notice;
import com.garradex.bean.RecordMsg;
import com.garradex.storage.db.notice.NoticeDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void noticesAreReadNewestFirstAndUpdatedInPlace() {
        // Each test gets a new application under Robolectric, so the tables start empty.
        NoticeDao dao = new NoticeDao(RuntimeEnvironment.getApplication());
        dao.insert(new Notice(1, "2016-01-02 09:00:00", "二", "0"));
        dao.insert(new Notice(2, "2016-01-03 09:00:00", "三", "0"));
        dao.insert(new Notice(3, "2016-01-01 09:00:00", "一", "1"));

        // Null arguments select every row; the order comes from the dates, not from the order of
        // insertion.
        List<Notice> all = dao.queryEntitiesWhere(null, null, null, null);
        assertEquals(3, all.size());
        assertEquals("三", all.get(0).getContent());
        assertEquals("二", all.get(1).getContent());
        // The oldest date comes last even though it was inserted last with id 3.
        assertEquals(3, all.get(2).getId());

        Notice second = all.get(1);
        second.setIsread("1");
        // update returns the number of rows changed, one for the notice with id 1.
        assertEquals(1, dao.update(second));
        // Only the notice with id 2 is still marked "0" after the update.
        List<Notice> unread = dao.queryEntitiesWhere(null, "isread = ?", new String[] {"0"}, null);
        assertEquals(1, unread.size());
        assertEquals(2, unread.get(0).getId());
        // The _id column holds the notice's own id, and the update kept its content.
        assertEquals("二", dao.queryEntitiesWhere(null, "_id = ?", new String[] {"1"}, null).get(0).getContent());
    }

    @Test
    public void recordsAreInsertedListedDeletedAndCleared() {
        RecordDao dao = new RecordDao(RuntimeEnvironment.getApplication());
        dao.insertMsg("橙汁");
        dao.insertMsg("饼干");
        dao.insertMsg("茶");
        // Records come back in the order they were inserted.
        List<RecordMsg> records = dao.getAllMsgs();
        assertEquals(3, records.size());
        assertEquals("饼干", records.get(1).getMsg());

        // Deleting by the id of the middle record leaves the other two in their order.
        dao.deleteMsg(records.get(1).getId());
        records = dao.getAllMsgs();
        assertEquals(2, records.size());
        assertEquals("橙汁", records.get(0).getMsg());
        assertEquals("茶", records.get(1).getMsg());

        // Clearing removes every record, so the list comes back empty, not null.
        dao.clearMsgs();
        assertTrue(dao.getAllMsgs().isEmpty());
    }
}
