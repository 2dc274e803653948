/*
 * Checks that OkHttpUtils hands parsed answers to a JsonCallback on the main looper and reports
 * failures through onError. The callbacks store what they receive in the test's fields, which the
 * tests poll with TestSupport.waitFor. A get parses the login answer into UserLoginBean, a post
 * with Param values changes the stub server's data, and both a refused connection and a non-JSON
 * answer end in onError.
 */
package com.garradex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garradex.TestSupport;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.stub.RestServer;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    private RestServer server;
    /**
     * Set by onSuccess; polling on it waits for the asynchronous answer.
     */
    private Object answer;
    private Exception error;
    /**
     * The looper current inside onSuccess, used to prove where the callback ran.
     */
    private Looper looper;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    private JsonCallback<UserLoginBean> loginCallback() {
        return new JsonCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean response) {
                answer = response;
                looper = Looper.myLooper();
            }

            @Override
            public void onError(Exception e) {
                error = e;
            }
        };
    }

    @Test
    public void answersReachTheCallbackOnTheMainLooper() {
        // A login URL for the stub server's "user" account, built without a session.
        OkHttpUtils.get(new ApiUrlBuilder().buildLoginUrl("UserLogin", "user", "123456"), loginCallback());
        TestSupport.waitFor(() -> answer != null);
        assertEquals(Looper.getMainLooper(), looper);
        // The parsed answer carries the account id "9" in its CallInfo.
        assertEquals("9", ((UserLoginBean) answer).CallInfo.getId());

        // Cleared so that the following wait sees only the post's answer.
        answer = null;
        OkHttpUtils.post("http://rest.api.example/UserPushId/?userType=1", new JsonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                answer = response;
            }

            @Override
            public void onError(Exception e) {
                error = e;
            }
        }, Arrays.asList(new Param("regid", "r 1"), new Param("uid", "9"), new Param("device", "d"), new Param("platform", "android")));
        TestSupport.waitFor(() -> answer != null);
        assertTrue((String) answer, ((String) answer).contains("\"Success\":1"));
        // The stub's first person, whose push data the post replaced with the sent regid.
        assertEquals("r 1", server.data().getAsJsonArray("persons").get(0).getAsJsonObject()
                .getAsJsonObject("push").get("regid").getAsString());
        assertNull(error);
    }

    @Test
    public void failuresReachOnError() {
        // Port 1 on the loopback address refuses the connection, which ends as an IOException.
        OkHttpUtils.get("http://127.0.0.1:1/", loginCallback());
        TestSupport.waitFor(() -> error != null);
        assertTrue(error instanceof IOException);

        error = null;
        // An image answer cannot be parsed as JSON, so the failure is a JsonParseException and
        // onSuccess is never called.
        OkHttpUtils.get("http://rest.api.example/img/p101.png", loginCallback());
        TestSupport.waitFor(() -> error != null);
        assertTrue(error instanceof JsonParseException);
        assertNull(answer);
    }
}
