/*
 * Builds request URLs for a REST host. Each public builder joins a path, an optional action and
 * URL-encoded query pairs, can append a timestamp and signature, and then prefixes baseUrl through
 * buildUrl(String). An instance made with uid and secretKey signs the get and post style URLs
 * through signUrl. That key covers the secret, the action, the time and, for post style builders,
 * a Base64 body. An instance made with no arguments leaves those URLs unsigned, and login URLs
 * carry their own key built from the password digest. The installation id and device text are read
 * once, in the constructor.
 */
package com.garradex.http;

import android.util.Base64;

import com.garradex.BaseApp;
import com.garradex.crypto.InstallationId;
import com.garradex.crypto.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiUrlBuilder {

	private String baseUrl = "http://rest.api.example/";
	/**
	 * Decides whether the query builders append t, k and uid; only the two-argument constructor
	 * sets it true.
	 */
	private Boolean signed = false;   //是否签名了
	private String uid = null;
	private String secretKey = null;
	
	private String reserved = null;
	private String uuid;
	/**
	 * Sent only in the login URL, and inserted there without encoding.
	 */
	private String platform="android";
	private String deviceInfo;
	
	public ApiUrlBuilder() {
		this.uuid    = InstallationId.getInstallationId(BaseApp.getContext());
		// Gives text of the form Android:<brand>-<model>(OS:<release>), sent URL-encoded as the
		// login device parameter.
		this.deviceInfo = "Android:" + android.os.Build.BRAND + "-" + android.os.Build.MODEL+"(OS:"+android.os.Build.VERSION.RELEASE+")";
    	signed = false;
	}

    /**
     * Signs with these values, but signUrl skips signing when either of them is empty.
     */
    public ApiUrlBuilder(String uid, String secretKey)
    {
        this.signed = true;
        this.uid = uid;
        this.secretKey = secretKey;

        this.uuid    = InstallationId.getInstallationId(BaseApp.getContext());
		this.deviceInfo = "Android:" + android.os.Build.BRAND + "-" + android.os.Build.MODEL+"(OS:"+android.os.Build.VERSION.RELEASE+")";
    }

    /**
     * build a url for get mothed
     */
    private String buildUrl(String query){
        return baseUrl + query.replaceAll(" ", "%20");
    }

    /**
     * 签名
     * 用于post 或 get
     * @param stallionResCdoe 通讯cdoe
     * @param payload 为空返回GET签名
     */
    private String signUrl(String url, String stallionResCdoe, String payload){
    	// An empty uid or secretKey returns the URL unchanged, with no t, k or uid.
    	if (uid.isEmpty() || secretKey.isEmpty()) 
    		return url;
    	
        Long terminalTime = System.currentTimeMillis();// 终端时间戳精确到毫秒;
        if (payload == null){
        	payload = "";
        }
        if(stallionResCdoe == null){
        	stallionResCdoe = "";
        }
        // The signature source is secret, action, millisecond time and payload joined with no
        // separators, with a null action or payload counting as empty. Action "list" at time 1000
        // with no payload gives md5 of secret+"list1000".
        String ksrc = secretKey+stallionResCdoe+terminalTime+payload;
        String sign = Md5Util.md5(ksrc);
        // Joined with & because every caller's url already holds '?'; with no query pairs this
        // yields "?&t=...".
        url += "&t="+terminalTime+"&k="+sign + "&uid="+uid;
        return url;
    }

    public String buildLoginUrl(String action, String account, String password){
    	if (account == null || password == null) 
    		return null;
    	
    	// Account and device text are URL-encoded, while platform and uuid go in as they are and
    	// imei is always empty.
    	String url = action + "?account="+encode(account)+"&device="+encode(deviceInfo)+"&imei="+""+"&platform="+platform+"&uuid="+uuid;
    	Long terminalTime = System.currentTimeMillis();
        String pass = Md5Util.md5(password);
        // The login key is md5 of the password's md5, then the raw (not encoded) account, then the
        // time; the password itself never enters the URL.
        String ksrc = pass + account + terminalTime.toString();
        String sign = Md5Util.md5(ksrc);
    	url  += "&t="+terminalTime.toString()+"&k="+sign;
    	url = buildUrl(url);
    	return url;
    }

    /**
     * build a url for get mothed
     */
	public String buildGetUrl(String url, String action, List<? extends NameValuePair> gets) {
		// A null or empty url gives "" rather than null, before any signing or prefixing.
		if (url == null || url.isEmpty() )
			return "";
	
		//加上路径get请求
		if (action != null) {
			url += "/" +action;
		}
		// The '?' is added even when there are no pairs, so signUrl can always append with &.
		url += "?";
		if (gets != null) {
			String para = this.toUrlQuery(gets);
			url += para;
		}
		//get 不需要payload 
		String resultUrl = null;
		if (signed) {
			// The action is passed as the signature code; a GET signs no payload.
			resultUrl = signUrl(url, action, null);
		}else {
			resultUrl = url;
		}
		
		return buildUrl(resultUrl);
	}

	public String buildUrl(String url, String action, List<? extends NameValuePair> gets) {
		return buildGetUrl(url, action, gets);
	}

	/**
	 * 通过参数获取签名的URL
	 */
	public String buildSignedUrl(String url, String action, List<? extends NameValuePair> gets,
			List<? extends NameValuePair> posts) {
		if (url == null || url.isEmpty() )
			return "";
		
		if (action != null) {
			url += "/" +action;
		}
		url += "?";
		if (gets != null) {
			String para = this.toUrlQuery(gets);
			url         += para;
		}
		// If the encoding step below throws, resultUrl keeps this unsigned value.
		String resultUrl = url;
		if (signed) { //用户验证签名
			try {
				// The payload is the posts as plain name=value&... text, Base64-encoded from
				// UTF-8. Only its signature is appended; the payload itself is not put into the
				// URL.
				String payload = this.toQueryString(posts);
				// Base64.DEFAULT wraps long output and ends it with a newline, and the signature
				// covers that exact text.
				String payloadBase64 = Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT);
				resultUrl = signUrl(url, action, payloadBase64);
				ArrayList<NameValuePair> newposts = new ArrayList<NameValuePair>();
				newposts.add(new BasicNameValuePair("payload", payloadBase64));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else {
			resultUrl = url;
		}
		return buildUrl(resultUrl);
	}
	
	/**
	 * parameters---> query string
	 * 
	 * @param gets
	 *            parameters
	 * @return String query string
	 */
	public String toQueryString(List<? extends NameValuePair> gets) {
		// Joins the pairs as name=value with & and encodes nothing, and a null value appears as
		// "null". [a=1, b=x y] gives "a=1&b=x y"; a null or empty list gives "".
		String queryString = "";
		if (gets == null)
			return queryString;
		for (NameValuePair parameter : gets) {
			if ("".equals(queryString)) {
				queryString += parameter.getName() + "=" + parameter.getValue();
			}else {
				queryString += "&"+parameter.getName() + "=" + parameter.getValue();
			}
		}
		return queryString;
	}

	/**
	 * parameters---> query string of a URL: each value URL-encoded (a space as %20), which the
	 * server decodes; payloads keep toQueryString's plain values
	 */
	private String toUrlQuery(List<? extends NameValuePair> gets) {
		List<NameValuePair> encoded = new ArrayList<NameValuePair>();
		if (gets != null) {
			for (NameValuePair parameter : gets) {
				// String.valueOf turns a null value into the text "null" before it is encoded.
				encoded.add(new BasicNameValuePair(parameter.getName(), encode(String.valueOf(parameter.getValue()))));
			}
		}
		return toQueryString(encoded);
	}

	private String encode(String value) {
		try {
			// URLEncoder writes a space as + and a literal + as %2B, so the replace only touches
			// spaces: "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc". The catch returns the raw value
			// unencoded.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * posts--->query string--->base64--->签名URL
	 */
	public String buildEncodedUrl(String url, String action,
			List<? extends NameValuePair> gets, List<? extends NameValuePair> posts) {
		if (url == null || url.isEmpty() )
			return "";
	
		if (action != null) {
			url += "/" +action;
		}
		url += "?";
		if (gets != null) {
			String para = this.toUrlQuery(gets);
			url         += para;
		}
		String resultUrl = url;
		if (signed) { //用户验证签名
			try {
				// Same steps as buildSignedUrl: the posts become plain query text, are
				// Base64-encoded, and only the signature is appended.
				String payload = this.toQueryString(posts);
				String payloadBase64 = Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT);
				resultUrl = signUrl(url, action, payloadBase64);
				ArrayList<NameValuePair> newposts = new ArrayList<NameValuePair>();
				newposts.add(new BasicNameValuePair("payload", payloadBase64));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else {
			resultUrl = url;
		}
		return buildUrl(resultUrl);
	}

	/**
	 * posts--->JSON--->base64--->签名URL
	 */
	public String buildPostUrl(String url, String action,
			List<? extends NameValuePair> gets, List<? extends NameValuePair> posts) {
		if (url == null || url.isEmpty() )
			return "";

		if (action != null) {
			url += "/" +action;
		}
		// toUrlQuery treats null gets as an empty list, so this always yields at least "?".
		url += "?" + this.toUrlQuery(gets);
		if (signed) {
			try {
				// The posts are signed as Base64 of their JSON text. Posts must be non-null here,
				// since toJson iterates it directly, and an encoding failure leaves the URL
				// unsigned.
				url = signUrl(url, action, Base64.encodeToString(toJson(posts).getBytes("UTF-8"), Base64.DEFAULT));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return buildUrl(url);
	}

	public String buildUpdateUrl(String url, String action,
			List<? extends NameValuePair> gets, List<? extends NameValuePair> posts) {
		return buildPostUrl(url, action, gets, posts);
	}

	/**
	 * parameters---> JSON object, one string member per pair, in list order
	 */
	public String toJson(List<? extends NameValuePair> pairs) {
		JsonObject json = new JsonObject();
		for (NameValuePair pair : pairs) {
			// A later pair whose name is already present replaces the earlier value.
			json.addProperty(pair.getName(), pair.getValue());
		}
		return json.toString();
	}

	public String buildPayload(List<? extends NameValuePair> posts) {
		// Yields the same JSON text that buildPostUrl Base64-encodes and signs for the same posts.
		return toJson(posts);
	}
}
