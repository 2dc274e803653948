/*
 * Robolectric tests of the enterprise 我的 screens: sending feedback, what happens when the stored
 * sign-in no longer matches the server, and the version screen's text taken from the server
 * config. Each test signs in as admin, opens a 我的 row and takes the activity it starts. The
 * RestServer data is read to check what was stored, or edited to break the sign-in.
 */
package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.stub.RestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseAccountTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    /** Signs in as the enterprise, opens 我的 and taps one of its rows. */
    private static BBaseActivity tapMyself(int row) {
        BBaseActivity main = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        main.findViewById(R.id.myself_layout).performClick();
        // Idling shows the 我的 fragment before the row inside it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return main;
    }

    private static void send(BFeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.inputedt)).setText(text);
        feedback.findViewById(R.id.tijao_btn).performClick();
    }

    @Test
    public void feedbackIsStoredAndScreenCloses() {
        BFeedbackActivity feedback = TestSupport.next(tapMyself(R.id.rl_feedback), BFeedbackActivity.class);
        // A colon, an ampersand and an equals sign in the text check that the content reaches the
        // server unchanged.
        send(feedback, "送货时间 10:00 & 包装=纸箱");
        // On success the screen finishes itself, and the test waits for that before reading the
        // server data.
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray stored = server.data().getAsJsonArray("feedback");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        // The last stored entry carries the admin's uid, 2, next to the exact text.
        assertEquals("2", last.get("uid").getAsString());
        assertEquals("送货时间 10:00 & 包装=纸箱", last.get("content").getAsString());
    }

    @Test
    public void feedbackWithExpiredSignInOpensLoginAndStays() {
        BFeedbackActivity feedback = TestSupport.next(tapMyself(R.id.rl_feedback), BFeedbackActivity.class);
        // The password changed elsewhere: the signature no longer matches.
        for (JsonElement p : server.data().getAsJsonArray("persons"))
            if (p.getAsJsonObject().get("account").getAsString().equals("admin"))
                p.getAsJsonObject().addProperty("password", "changed");
        // The request is now refused as a sign-in failure: the login screen opens, a toast
        // explains why, and the feedback screen stays open.
        send(feedback, "x");
        TestSupport.next(feedback, LoginActivity.class);
        assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void versionShowsConfigDescriptionAndContacts() {
        BVersionActivity version = TestSupport.next(tapMyself(R.id.rl_version), BVersionActivity.class);
        JsonObject config = server.data().getAsJsonObject("config");
        // The config arrives asynchronously, so the test waits until the description has text.
        TestSupport.waitFor(() -> ((TextView) version.findViewById(R.id.description)).length() > 0);
        assertEquals(config.get("description").getAsString(), text(version, R.id.description));
        // The four contact views are compared with the 联系方式 keys QQ, email, 电话 and 邮箱, in that
        // order.
        JsonObject contact = config.getAsJsonObject("about_us").getAsJsonObject("联系方式");
        assertEquals(contact.get("QQ").getAsString(), text(version, R.id.qq));
        assertEquals(contact.get("email").getAsString(), text(version, R.id.weixin));
        assertEquals(contact.get("电话").getAsString(), text(version, R.id.tel));
        assertEquals(contact.get("邮箱").getAsString(), text(version, R.id.email));
    }

}
