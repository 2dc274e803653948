/*
 * Checks how ApiUrlBuilder forms request URLs and their signatures, using the fixed values of a
 * demo account. unsign cuts the t and k parameters out of a URL and checks that k is the MD5 of
 * the key, the action part, the time and the sent payload, so each test can compare the rest of
 * the URL as plain text. A builder made with a uid and key signs requests, while the no-argument
 * one is used for login and for an unsigned push URL.
 */
package com.garradex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garradex.crypto.InstallationId;
import com.garradex.crypto.Md5Util;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** URLs and signatures, checked with the values of the server notes (password pw, account demo). */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlBuilderTest {

    /**
     * Every expected URL starts with this base, so a change of the builder's host breaks all tests
     * here.
     */
    private static final String BASE = "http://rest.api.example/";
    private static final String KEY = "8fe4c11451281c094a6578e6ddbf5eed"; // md5("pw")
    /**
     * A builder holding uid "9" and the MD5 of "pw" as its key, the state a signed-in session has.
     */
    private ApiUrlBuilder signed;

    /**
     * Takes alternating names and values; with an odd count the last name is dropped, since the
     * length is halved.
     */
    private static List<NameValuePair> pairs(String... nameValues) {
        BasicNameValuePair[] pairs = new BasicNameValuePair[nameValues.length / 2];
        for (int i = 0; i < pairs.length; i++)
            pairs[i] = new BasicNameValuePair(nameValues[2 * i], nameValues[2 * i + 1]);
        return Arrays.<NameValuePair>asList(pairs);
    }

    /** Checks k = md5(key + action + t + payload) and returns the URL without its t and k. */
    private static String unsign(String url, String action, String payload) {
        // Captures everything before t, the digits of t, the 32 lowercase hex digits of k and
        // everything after k.
        Matcher m = Pattern.compile("(.*)&t=(\\d+)&k=([0-9a-f]{32})(.*)").matcher(url);
        assertTrue(url, m.matches());
        // The same KEY serves every check, so signed URLs are expected to use the session key and
        // login the MD5 of the password.
        assertEquals(url, Md5Util.md5(KEY + action + m.group(2) + payload), m.group(3));
        // Rejoining the parts around t and k leaves a URL that no longer depends on the current
        // time.
        return m.group(1) + m.group(4);
    }

    @Before
    public void setUp() {
        signed = new ApiUrlBuilder("9", Md5Util.md5("pw"));
    }

    @Test
    public void loginUrlSignsAccountAndPasswordWithoutSendingThePassword() {
        // The login URL is checked with the account as the action part and an empty payload, so
        // the password enters only through the key.
        String url = unsign(new ApiUrlBuilder().buildLoginUrl("UserLogin", "demo", "pw"), "demo", "");
        String uuid = InstallationId.getInstallationId(RuntimeEnvironment.getApplication());
        // The colon after Android in the device value is sent percent-encoded as %3A.
        assertTrue(url, url.startsWith(BASE + "UserLogin?account=demo&device=Android%3A"));
        // The imei value is empty and the uuid is the app's installation id, so login URLs differ
        // between installs.
        assertTrue(url, url.endsWith("&imei=&platform=android&uuid=" + uuid));
        // Neither the password nor an unencoded space may appear in the URL.
        assertTrue(url, !url.contains(" ") && !url.contains("pw"));
    }

    @Test
    public void getUrlSignsActionAndTimeForTheUid() {
        // A space in a value is encoded as %20, and the builder appends the session uid after the
        // given pairs.
        assertEquals(BASE + "E_Home/?userType=2&name=a%20b&uid=9",
                unsign(signed.buildGetUrl("E_Home", "", pairs("userType", "2", "name", "a b")), "", ""));
        assertEquals(BASE + "C_Product/101?userType=1&uid=9",
                unsign(signed.buildUrl("C_Product", "101", pairs("userType", "1")), "101", ""));
        // Without a session the no-argument builder adds neither uid nor t and k.
        assertEquals(BASE + "UserPushId/?userType=1",
                new ApiUrlBuilder().buildSignedUrl("UserPushId", "", pairs("userType", "1"), pairs()));
    }

    @Test
    public void builderWithoutSessionKeysBuildsTheUrlUnsigned() {
        // Empty uid and key count as no session, so the URL is built without signature or uid.
        assertEquals(BASE + "E_Home/?userType=2", new ApiUrlBuilder("", "").buildGetUrl("E_Home", "", pairs("userType", "2")));
    }

    @Test
    public void postAndPutUrlsSignTheBase64PayloadThatIsSent() {
        // Callers of buildSignedUrl send the Base64 of the query text, callers of buildPostUrl/buildUpdateUrl
        // the Base64 of buildPayload; each URL signs exactly that text.
        assertEquals(BASE + "UserFeedback/?uid=9&uid=9", unsign(signed.buildSignedUrl("UserFeedback", "",
                pairs("uid", "9"), pairs("content", "hi")), "", "Y29udGVudD1oaQ==\n"));
        // buildPayload turns the pairs into a JSON object of strings, whose Base64 is what the
        // post and put URLs sign.
        assertEquals("{\"content\":\"hi\"}", signed.buildPayload(pairs("content", "hi")));
        // The uid appears twice because the caller's pairs already hold one and the builder
        // appends its own.
        assertEquals(BASE + "C_Order/?uid=9&uid=9", unsign(signed.buildPostUrl("C_Order", "",
                pairs("uid", "9"), pairs("content", "hi")), "", "eyJjb250ZW50IjoiaGkifQ==\n"));
        // For an update the id is the action part of the signature, like the path id of a get.
        assertEquals(BASE + "C_Order/5001?userType=1&uid=9", unsign(signed.buildUpdateUrl("C_Order", "5001",
                pairs("userType", "1"), pairs("content", "hi")), "5001", "eyJjb250ZW50IjoiaGkifQ==\n"));
    }
}
