/*
 * Login screen that fills in the saved account and password and, after the first launch, tries to
 * skip the form using the login kept in UserSession. Person type "2" is sent to BBaseActivity and
 * type "1" to UBaseActivity. A manual login first checks the fields and the network, then sends a
 * GET built by ApiUrlBuilder, and LoginCallback handles the reply. registerPushId posts this
 * device's push registration ID and the user id, with PushIdCallback receiving the response.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.R;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.bean.UserLoginBean;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.PrefsHelper;
import com.garradex.storage.UserSession;
import com.garradex.util.Logger;
import com.garradex.util.NetworkChecker;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	Intent intent;
	public static boolean isForeground = false;
	private Button loginAction;
	private TextView registerView;
	private EditText usernameEdit, passwordEdit;
	private Button  loginButton;
	private String username, password;
	/**
	 * autoLogin compares this code with "3002" and skips every automatic login step when it
	 * matches.
	 */
	private String errorCode = "";

	/**
	 * Set to the activity itself in onCreate; preference reads, network checks and intents all go
	 * through it.
	 */
	Context appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_login);
		// Must be assigned before initViews and autoLogin, because both read preferences through
		// appContext.
		appContext = this;
		initViews();
		// PrefKeys.isFirstLaunch gates the attempt, so the first start always shows the form.
		if(!PrefKeys.isFirstLaunch){
			//尝试自动登录
			autoLogin();
		}
		AppManager.getInstance().addActivity(this);
		Log.d("Login", ">>>>--pushId="+JPushInterface.getRegistrationID(this));
	}


	/**
	 * Gson maps the JSON text onto UserLoginBean fields by name; malformed JSON makes Gson throw
	 * JsonSyntaxException.
	 */
	final UserLoginBean parseLoginBean(String data) {
		Gson gson = new Gson();
		return gson.fromJson(data,
				UserLoginBean.class);
	}

	/**
	 * 检测当前网络是否可用
	 */
	private boolean isNetworkAvailable() {
		NetworkChecker nr = new NetworkChecker();
		return nr.isConnected(appContext);
	}

	
	 /**
     * 自动登录
     */
	private void autoLogin() {
		//如果是在重复登录的错误码中，就不进行自动登录
		if("3002".equals(errorCode)){
			
		}else{
			// The session path needs the logged-in flag plus a non-empty account and password in
			// UserSession. A null person, or a type other than "1" or "2", leaves intent without a
			// component, so the screen stays open.
			if(PrefKeys.isLoggedIn&&!UserSession.getInstance().getAccount().isEmpty()&&!UserSession.getInstance().getPassword().isEmpty()){
				 UserLoginBean.Person person = UserSession.getInstance().getPerson();
				 intent = new Intent();
				if(person != null && !"".equals(person.type) && "2".equals(person.type)){
					intent.setClass(appContext, BBaseActivity.class);
				}else if(person != null && !"".equals(person.type) && "1".equals(person.type)){
					intent.setClass(appContext, UBaseActivity.class);
				}
				// The push ID is sent only while PrefKeys.isRegistered is false.
				if(!PrefKeys.isRegistered){//注册pushId
					registerPushId();
				}
				if(intent.getComponent()!=null){
					startActivity(intent);
					this.finish();
				}
			}
			
        	// Second path: the auto-login preference plus a saved account and password leads to a
        	// network login with those saved values.
        	Boolean isSaveUserInfo =  PrefsHelper.getBoolean(appContext, PrefKeys.autoLoginKey, false);
        	String account = PrefsHelper.getString(appContext, PrefKeys.accountKey, "");
        	String password = PrefsHelper.getString(appContext, PrefKeys.passwordKey, "");
        	if(isSaveUserInfo&&account!=null&&!account.isEmpty()&&password!=null&&!password.isEmpty()&&UserSession.getInstance().getAccount()!=null&&!UserSession.getInstance().getAccount().isEmpty()&&UserSession.getInstance().getPassword()!=null&&UserSession.getInstance().getPassword().isEmpty()){
				login(account, password);
		    }
		}
	}  
	
	 final void registerPushId() {
			// Builds text of the form "Android:BRAND-MODEL(OS:RELEASE)" from the device's Build
			// fields.
			final String deviceName ="Android:" + Build.BRAND + "-" + Build.MODEL + "(OS:" + Build.VERSION.RELEASE + ")";
			final String strPushId = JPushInterface.getRegistrationID(appContext);
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			List<Param> form = new ArrayList<Param>();
			ApiUrlBuilder api_url = new ApiUrlBuilder();
			UserLoginBean.Person person = UserSession.getInstance().getPerson();
			// With no person in the session there is no uid to send, so no request is made.
			if(person==null){
				return;
			}
			// userType goes into the signed URL parameters, while regid, uid, device and platform
			// travel as the POST form body.
			formParams.add(new BasicNameValuePair("userType", person.getType()));
			form.add(new Param("regid", strPushId));
			form.add(new Param("uid", person.getId().toString()));
			form.add(new Param("device", deviceName));
			form.add(new Param("platform", "android"));
			final String url = api_url.buildSignedUrl("UserPushId", "", formParams, new ArrayList<NameValuePair>());
			Logger.debug("Login", ">>>>--UserPushId--url=" + url);
			OkHttpUtils.post(url, new PushIdCallback(LoginActivity.this), form);
	}
	 
	
	/**
	 * 执行登录操作
	 * 
	 * @param name
	 * @param pwd
	 */
	public void login(String name, String pwd) {
		ApiUrlBuilder api_url = new ApiUrlBuilder();

		// buildLoginUrl puts the credentials into the URL itself, and the request is a GET.
		final String url = api_url.buildLoginUrl("UserLogin", name, pwd); 
	

		Log.d("rrcc", ">>>>--login---");
		// The request runs asynchronously, so login returns at once. LoginCallback receives the
		// reply along with name and pwd.
		showLoading("登录中...");   
		OkHttpUtils.get(url, new LoginCallback(this, name, pwd));
	}

	


	void initViews() {
		loginButton = (Button) findViewById(R.id.login_btn);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.userpwd_edit);
		loginButton.setOnClickListener(this);
		//如果有账号信息，就取出来显示
		String account = PrefsHelper.getString(appContext, PrefKeys.accountKey, "");
		String password = PrefsHelper.getString(appContext, PrefKeys.passwordKey, "");
		usernameEdit.setText(account);
		passwordEdit.setText(password);

		loginAction = (Button) findViewById(R.id.login_btn);
		registerView = (TextView) findViewById(R.id.tv_register);
		loginAction.setOnClickListener(this);
		registerView.setOnClickListener(this);
	}

	/**
	 * Checks run in order: account, then password, then network. The first failure shows its toast
	 * and returns false. The values are trimmed, so input made only of spaces counts as empty.
	 */
	boolean validateInput() {
		boolean validate = false;
		username = usernameEdit.getText().toString().trim();
		if (usernameEdit.getText().toString().trim().equals("")) {
			showToast("请填写账号");
		} else if (passwordEdit.getText().toString().trim().equals("")) {
			showToast("请填写密码");
		} else {
			if (!isNetworkAvailable()) {
				showToast("网络未连接,请检查网络...");
			} else {
				validate = true;
			}
		}
		return validate;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			if (validateInput()) {
				// Re-reads both fields trimmed, so login gets the same values that validateInput
				// checked.
				username = usernameEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();

				login(username, password);
			}
			break;
		case R.id.tv_register:
			// The register view starts an ACTION_CALL intent to a fixed number instead of opening
			// a form.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:555-0100"));
		    startActivity(intent);
			break;		
		}
	}
	
	
}
