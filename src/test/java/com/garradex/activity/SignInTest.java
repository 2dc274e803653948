/*
 * Drives the sign-in screen end to end under Robolectric against the stub REST server returned by
 * TestSupport.freshStart, which each test gets anew. The tests cover form checks, routing by
 * account type to UBaseActivity or BBaseActivity, the stored push registration, remembered
 * credentials, logout, the expired-session path back to LoginActivity and the service-number dial.
 * They read and change the server's "persons" data directly to set up cases such as a changed
 * password or another account type. The screen is reached through TestSupport helpers that type
 * the form and wait for the next activity.
 */
package com.garradex.activity;

import static com.garradex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.bean.UProduct;
import com.garradex.storage.PrefKeys;
import com.garradex.stub.RestServer;
import com.garradex.util.ShoppingCart;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The stub server of the current test; person looks up and edits its data so that later
     * requests see the change.
     */
    private RestServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }


    /**
     * Polls until the newest toast matches, because login answers arrive asynchronously and the
     * toast only appears after them.
     */
    private static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the live JSON object of the matching person, so property changes made on it alter
     * what the server answers next.
     */
    private JsonObject person(String account) {
        for (com.google.gson.JsonElement p : server.data().getAsJsonArray("persons"))
            if (account.equals(p.getAsJsonObject().get("account").getAsString()))
                return p.getAsJsonObject();
        // An unknown account fails the test with the account as its message instead of returning
        // null.
        throw new AssertionError(account);
    }

    @Test
    public void logInChecksTheFormRoutesByTypeAndRemembersTheAccount() {
        // An empty account is rejected before the password is looked at.
        TestSupport.typeLogin("", "123456");
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        // A password of a single space counts as missing, so the password check trims or otherwise
        // ignores whitespace.
        TestSupport.typeLogin("user", " ");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the active network makes the connectivity check fail; the real network info is
        // kept so it can be restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.typeLogin("user", "123456");
        assertEquals("网络未连接,请检查网络...", ShadowToast.getTextOfLatestToast());
        // No progress dialog was opened, which shows the network check runs before any request is
        // started.
        assertNull(ShadowDialog.getLatestDialog()); // nothing was sent
        shadowOf(cm).setActiveNetworkInfo(network);
        TestSupport.typeLogin("nobody", "123456");
        // An unknown account and a wrong password each get their own message from the server's
        // answer.
        waitForToast("账号有误");
        TestSupport.typeLogin("user", "654321");
        waitForToast("密码有误");

        TestSupport.signIn("user", "123456", UBaseActivity.class);
        TestSupport.freshStart(); // a new process: the session is gone, the preferences stay
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("user", text(login, R.id.username_edit));
        assertEquals("123456", text(login, R.id.userpwd_edit));
        // An account whose stored type differs opens the business side instead of the user side.
        TestSupport.signIn("admin", "123456", BBaseActivity.class);
    }

    @Test
    public void pushIdIsRegisteredAfterLogin() {
        TestSupport.signIn("user", "123456", UBaseActivity.class);
        // The registration is sent after the login answer, so the test waits for the flag before
        // reading the server's data.
        TestSupport.waitFor(() -> PrefKeys.isRegistered);
        JsonObject push = person("user").getAsJsonObject("push");
        // The stored regid must be the one the push library reports for this application, not just
        // any value.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), push.get("regid").getAsString());
        assertTrue(push.get("regid").getAsString().length() > 0);
        assertTrue(push.get("device").getAsString().startsWith("Android:"));
        assertEquals("android", push.get("platform").getAsString());
    }

    @Test
    public void loginScreenReopenedWhileSignedInRoutesByStoredPerson() {
        TestSupport.signIn("user", "123456", UBaseActivity.class);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A signed-in session makes a newly built LoginActivity finish at once and forward to the
        // main screen of the stored person.
        assertTrue(again.isFinishing());
        TestSupport.next(again, UBaseActivity.class);

        // The second half needs a new session so that the admin account, not the user, is the
        // stored person.
        TestSupport.freshStart();
        TestSupport.signIn("admin", "123456", BBaseActivity.class);
        TestSupport.next(Robolectric.buildActivity(LoginActivity.class).setup().get(), BBaseActivity.class);
    }

    @Test
    public void personOfAnotherTypeStaysOnTheLoginScreenAlsoWhenItOpensAgain() {
        // With activity checks on, starting an intent that no activity resolves would fail, as on
        // a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: no screen for an empty intent
        // A type outside the two handled routes leaves the login screen open even though the login
        // itself succeeded.
        person("user").addProperty("type", "3");
        LoginActivity login = TestSupport.typeLogin("user", "123456");
        // Waits on the logged-in flag, because no next activity is started to wait for.
        TestSupport.waitFor(() -> PrefKeys.isLoggedIn);
        assertFalse(login.isFinishing());
        // Reopening the login screen while this session is stored also keeps it open.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void backClosesTheScreenThatAnExpiredSignInLeftUnderTheLoginScreen() {
        BBaseActivity admin = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        // Opens the personal tab of the admin screen; the looper is idled so the tab's views exist
        // before the feedback row is clicked.
        admin.findViewById(R.id.myself_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        admin.findViewById(R.id.rl_feedback).performClick();
        BFeedbackActivity feedback = TestSupport.next(admin, BFeedbackActivity.class);
        // Changing the password on the server makes the next signed request fail as an expired
        // login.
        person("admin").addProperty("password", "changed");
        ((EditText) feedback.findViewById(R.id.inputedt)).setText("x");
        feedback.findViewById(R.id.tijao_btn).performClick();
        // The failed feedback submission opens the login screen on top of the feedback screen.
        LoginActivity login = TestSupport.next(feedback, LoginActivity.class);
        // Back on this login screen only finishes it, leaving the feedback screen below to be
        // closed with its own back button.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        feedback.findViewById(R.id.backimg).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void serviceNumberIsDialled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The register link starts a call intent instead of a registration screen.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
    }

    @Test
    public void logOutOnEitherSideKeepsTheAccountAndEmptiesThePassword() {
        UBaseActivity user = TestSupport.signIn("user", "123456", UBaseActivity.class);
        AdapterView<?> grid = (AdapterView<?>) user.findViewById(R.id.product_gridview);
        // The product grid fills after a server answer, so the test waits for at least one item
        // before adding it to the cart.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
        UProduct.Product product = (UProduct.Product) grid.getAdapter().getItem(0);
        // Puts something in the shared cart so that the logout can be shown to empty it.
        ShoppingCart.getInstance().add(product, product.getSku_info().get(0));
        user.findViewById(R.id.myself_layout).performClick();
        TestSupport.waitFor(() -> user.findViewById(R.id.exit_btn) != null);
        user.findViewById(R.id.exit_btn).performClick();
        // Logout finishes the main screen and clears the cart singleton.
        assertTrue(user.isFinishing());
        assertEquals(0, ShoppingCart.getInstance().getCount());
        LoginActivity login = TestSupport.next(user, LoginActivity.class);
        assertEquals("user", text(login, R.id.username_edit));
        // The account stays filled in but the stored password is cleared.
        assertEquals("", text(login, R.id.userpwd_edit));

        BBaseActivity admin = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        admin.findViewById(R.id.myself_layout).performClick();
        TestSupport.waitFor(() -> admin.findViewById(R.id.btn_cancel_login) != null);
        admin.findViewById(R.id.btn_cancel_login).performClick();
        assertTrue(admin.isFinishing());
        login = TestSupport.next(admin, LoginActivity.class);
        assertEquals("admin", text(login, R.id.username_edit));
        assertEquals("", text(login, R.id.userpwd_edit));
    }

    @Test
    public void expiredLoginShowsMessageAndOpensLogin() {
        BBaseActivity admin = TestSupport.signIn("admin", "123456", BBaseActivity.class);
        // Waits until the loading dialog closes so that the later click is not taken during the
        // dashboard's first load.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the dashboard has loaded
        // The stored session now signs with an outdated password, so the server rejects the next
        // request.
        person("admin").addProperty("password", "changed");
        admin.findViewById(R.id.homepage_layout).performClick();
        TestSupport.next(admin, LoginActivity.class);
        assertEquals("登陆失效，重新登陆", ShadowToast.getTextOfLatestToast());
        // The expired answer also clears the logged-in flag, so a reopened login screen does not
        // forward again.
        assertFalse(PrefKeys.isLoggedIn);
    }
}
