/*
 * Robolectric tests of the customer's 我的 tab, run against the REST server that freshStart reseeds
 * before each test. Each test signs in as user/123456 and works through the tab's rows. The
 * password test first checks the form's local refusals. It then checks that the server stores the
 * new password and that only the new password still signs in.
 */
package com.garradex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.stub.RestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    /**
     * Signs in, opens the 我的 tab and idles the main looper, so that work posted by the tab switch
     * has run before the caller reads the tab's views.
     */
    private static UBaseActivity openMySelf() {
        UBaseActivity main = TestSupport.signIn("user", "123456", UBaseActivity.class);
        main.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Fills both password fields and presses save. The caller reads the latest toast to see which
     * check answered.
     */
    private static void save(ModifyPwdActivity pwd, String first, String again) {
        ((TextView) pwd.findViewById(R.id.et_new_pwd)).setText(first);
        ((TextView) pwd.findViewById(R.id.et_again_pwd)).setText(again);
        pwd.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void changePasswordThenOnlyTheNewOneSignsIn() {
        UBaseActivity main = openMySelf();
        main.findViewById(R.id.pwd_layout).performClick();
        ModifyPwdActivity pwd = TestSupport.next(main, ModifyPwdActivity.class);

        // An empty new password, then an empty confirmation, then a mismatch: each is refused with
        // its own toast, and the mismatch also clears the confirmation field.
        save(pwd, "", "");
        assertEquals("修改失败新密码不能为空", ShadowToast.getTextOfLatestToast());
        save(pwd, "abc123", "");
        assertEquals("修改失败确认密码不能为空", ShadowToast.getTextOfLatestToast());
        save(pwd, "abc123", "abc124");
        assertEquals("修改失败两次输入不一致，请重新输入！！！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) pwd.findViewById(R.id.et_again_pwd)).getText().toString());

        save(pwd, "abc123", "abc123");
        // The valid save goes to the server, so the test waits for the screen to finish before it
        // reads the toast and the stored password of the first seeded person.
        TestSupport.waitFor(pwd::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", server.data().getAsJsonArray("persons").get(0).getAsJsonObject()
                .get("password").getAsString());

        // The old password now gets 密码有误 from the login. signIn with the new password fails unless
        // the main screen opens.
        TestSupport.typeLogin("user", "123456");
        TestSupport.waitFor(() -> "密码有误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.signIn("user", "abc123", UBaseActivity.class);
    }

    @Test
    public void mySelfShowsAccountAndOpensItsScreens() {
        UBaseActivity main = openMySelf();
        assertEquals("user", ((TextView) main.findViewById(R.id.username_text)).getText().toString());
        assertEquals("批发渠道", ((TextView) main.findViewById(R.id.userlevel_text)).getText().toString());

        // Each click is followed by next, which takes the started intent off the queue, so each
        // check sees only the screen its own row opened.
        main.findViewById(R.id.order_layout).performClick();
        TestSupport.next(main, UOrderListActivity.class);
        main.findViewById(R.id.message_layout).performClick();
        TestSupport.next(main, MessageActivity.class);
        main.findViewById(R.id.pwd_layout).performClick();
        TestSupport.next(main, ModifyPwdActivity.class);
        main.findViewById(R.id.opinion_layout).performClick();
        TestSupport.next(main, BFeedbackActivity.class);
        main.findViewById(R.id.vresion_layout).performClick();
        TestSupport.next(main, BVersionActivity.class);
    }
}
