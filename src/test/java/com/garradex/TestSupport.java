package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.LoginActivity;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.UserSession;
import com.garradex.stub.RestServer;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ToastUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the app's tests: the REST stand-in, a signed-out start, waiting and signing in. */
public final class TestSupport {

    private static RestServer server;

    private TestSupport() {
    }

    /** Starts the REST stand-in once per JVM and gives each test its seeded store and a signed-out app. */
    public static RestServer freshStart() {
        if (server == null) {
            server = RestServer.start();
        } else {
            server.reset();
        }
        PrefKeys.isLoggedIn = false;
        PrefKeys.isRegistered = false;
        PrefKeys.isFirstLaunch = false;
        PrefKeys.isRefreshing = false;
        PrefKeys.isLoadingMore = false;
        PrefKeys.noMorePages = false;
        UserSession.getInstance().setPerson(null);
        UserSession.getInstance().setAccount(null);
        UserSession.getInstance().setPassword(null);
        // Singletons that hold the previous test's application context.
        ReflectionHelpers.setStaticField(NoticeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        ReflectionHelpers.setStaticField(com.garradex.storage.PrefsHelper.class, "prefs", null);
        // The customer side's cart and shared beans.
        com.garradex.util.ShoppingCart.getInstance().clear();
        com.garradex.bean.UBean.mOrderDetailsData = null;
        com.garradex.bean.UBean.mProductData = null;
        com.garradex.bean.UBean.mSearchData = null;
        return server;
    }

    /** Runs the main looper, with its clock, until the condition holds (replies arrive 1 s late). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent so far is answered and its reply delivered, so that no old reply lands after a newer one. */
    public static void settle() {
        OkHttpClient client = ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(OkHttpUtils.class, "getInstance"), "client");
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the screen that {@code from} starts, checks its class and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Types the account and password on a new login screen and presses the login button. */
    public static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(account);
        ((EditText) login.findViewById(R.id.userpwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Signs in through the login screen and opens the main screen it routes to. */
    public static <T extends Activity> T signIn(String account, String password, Class<T> main) {
        return next(typeLogin(account, password), main);
    }

    /** The text of the TextView {@code id} of a screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView {@code id} under a view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
