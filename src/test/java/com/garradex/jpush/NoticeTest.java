/*
 * Exercises the push receiver and the notice store behind the unread badge and MessageActivity.
 * push delivers a broadcast shaped like the push service's and idles the main looper so the
 * receiver's work and the screen updates finish before the assertions. Notifications are saved
 * unread through NoticeManager and forwarded as an app broadcast that updates the badge. Custom
 * messages are only forwarded while the business screen is resumed, opened notifications start the
 * message list, and reading a notice there lowers the count.
 */
package com.garradex.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.activity.BBaseActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.bean.Notice;
import com.garradex.storage.NoticeManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * The app-internal broadcast the receiver sends for each forwarded message, carrying the text
     * under "message".
     */
    private static final String RECEIVED = "com.garradex.MESSAGE_RECEIVED_ACTION";

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Sends a push broadcast as the push service does: its action, the app's category and package. */
    private static void push(String action, Bundle extras) {
        // The category and package match the app's receiver filter, which the following assertion
        // checks before sending.
        Intent intent = new Intent(action).addCategory("com.garradex").setPackage("com.garradex").putExtras(extras);
        Application app = RuntimeEnvironment.getApplication();
        // Without a matching receiver the broadcast would be dropped silently, so the test fails
        // early instead.
        assertTrue(shadowOf(app).hasReceiverForIntent(intent));
        app.sendBroadcast(intent);
        // Idling runs the receiver and the screens' reactions before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void notification(int id, String alert) {
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        extras.putString(JPushInterface.EXTRA_ALERT, alert);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
    }

    /** The text of the badge shown on screen, or null when none is. */
    private static String badge(View v) {
        // Only a badge that is actually visible counts; a hidden badge is reported as no badge.
        if (v instanceof BadgeView)
            return v.isShown() ? ((TextView) v).getText().toString() : null;
        // Walks the view tree depth first and returns the first visible badge text found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = badge(((ViewGroup) v).getChildAt(i));
            if (text != null)
                return text;
        }
        return null;
    }

    private static String badge(Activity a) {
        return badge(a.getWindow().getDecorView());
    }

    private static int sent(String action, String message) {
        int n = 0;
        // Counts in all broadcasts sent so far, so repeated sends of the same text add up.
        for (Intent i : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction()) && message.equals(i.getStringExtra("message")))
                n++;
        return n;
    }

    @Test
    public void notificationIsStoredUnreadAndCountedOnTheVisibleTabOfEitherSide() {
        UBaseActivity user = TestSupport.signIn("user", "123456", UBaseActivity.class);
        // A fresh sign-in with no stored notices shows no badge.
        assertNull(badge(user));
        notification(7, "新品上架");
        // The notification is saved with its id and alert text, and "0" marks it unread.
        List<Notice> notices = NoticeManager.getInstance().findAll();
        assertEquals(1, notices.size());
        assertEquals(7, notices.get(0).getId());
        assertEquals("新品上架", notices.get(0).getContent());
        assertEquals("0", notices.get(0).getIsread());
        assertEquals(1, sent(RECEIVED, "新品上架"));
        // The badge on the visible tab shows the single unread notice.
        assertEquals("1", badge(user));

        // The notice store survives freshStart, so the admin side starts with the notice saved
        // above.
        TestSupport.freshStart();
        BBaseActivity admin = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        // Switches the admin screen to its personal tab; the looper is idled so that tab is laid
        // out before the next broadcast.
        admin.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        notification(8, "订单提醒");
        // Two unread notices are stored now, one from each half of the test.
        assertEquals("2", badge(admin));
    }

    @Test
    public void customMessageIsForwardedOnlyWhileBusinessSideIsResumedAndOpenedNotificationShowsMessages() {
        // The admin activity is built from the intent login started, so its lifecycle can be
        // paused by the test.
        LoginActivity login = TestSupport.typeLogin("admin", "123456");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<BBaseActivity> admin =
                Robolectric.buildActivity(BBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Bundle message = new Bundle();
        message.putString(JPushInterface.EXTRA_MESSAGE, "库存更新");
        message.putString(JPushInterface.EXTRA_EXTRA, "{\"sku\":\"1011\"}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message);
        // While the business screen is resumed the custom message is forwarded once.
        assertEquals(1, sent(RECEIVED, "库存更新"));
        admin.pause();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message);
        // After pausing, the same message is not forwarded again, so the count stays at one.
        assertEquals(1, sent(RECEIVED, "库存更新"));
        // Custom messages are only forwarded, never saved as notices.
        assertTrue(NoticeManager.getInstance().findAll().isEmpty());

        Bundle opened = new Bundle();
        opened.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, opened);
        // Opening a notification starts the message list from the application context, which needs
        // the new-task flag.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closedMainAndMessageScreensStopReceivingMessages() {
        LoginActivity login = TestSupport.typeLogin("user", "123456");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<UBaseActivity> user =
                Robolectric.buildActivity(UBaseActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Destroying the message screen and the main screen must unregister their receivers for
        // the forwarded broadcast.
        Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy();
        user.pause().stop().destroy();
        assertFalse(shadowOf((Application) RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(RECEIVED)));
    }

    @Test
    public void messagesListNewestFirstAndReadingOneCountsOneFewer() {
        // Two stored notices, the older read ("1") and the newer unread ("0"), before a new one
        // arrives.
        NoticeManager.getInstance().saveNotice(new Notice(1, "2016-01-01 09:00:00", "旧通知", "1"));
        NoticeManager.getInstance().saveNotice(new Notice(2, "2016-01-02 09:00:00", "促销", "0"));
        UBaseActivity user = TestSupport.signIn("user", "123456", UBaseActivity.class);
        notification(3, "新品上架");
        // The count includes only unread notices: the stored unread one and the new one.
        assertEquals("2", badge(user));

        user.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        user.findViewById(R.id.message_layout).performClick();
        MessageActivity messages = TestSupport.next(user, MessageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        // Rows are ordered newest first; unread rows are drawn in red and read ones in gray.
        String[] contents = {"新品上架", "促销", "旧通知"};
        int[] colours = {Color.RED, Color.RED, Color.GRAY};
        for (int i = 0; i < 3; i++) {
            // Rows are taken from the adapter directly, so the check does not depend on the list
            // having been laid out.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(contents[i], ((TextView) row.findViewById(R.id.message_detail)).getText().toString());
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.message_detail)).getCurrentTextColor());
        }

        // Clicking the first row opens a popup with the notice and marks it read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View detail = popup.getContentView();
        assertEquals("新品上架", ((TextView) detail.findViewById(R.id.detail_message_detail)).getText().toString());
        // The old read notice and the one just opened make two read notices.
        assertEquals(2, NoticeManager.getInstance().findByRead("1").size());
        detail.findViewById(R.id.message_image).performClick();
        assertFalse(popup.isShowing());
        View first = list.getAdapter().getView(0, null, list);
        // A row rebuilt after the popup closes shows the opened notice in gray.
        assertEquals(Color.GRAY, ((TextView) first.findViewById(R.id.message_detail)).getCurrentTextColor());

        messages.findViewById(R.id.message_image).performClick();
        assertTrue(messages.isFinishing());
        // Going back to the home tab recounts, and only one unread notice is left.
        user.findViewById(R.id.homepage_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge(user));
    }
}
