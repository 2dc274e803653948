/*
 * Shows the app's version description and contact details. On every resume checkUpdate posts the
 * installed version name, a device string, the platform and an installation id as form params to a
 * fixed Config endpoint, showing a loading dialog first. A VersionCallback built with this
 * activity handles the reply. bindVersionJson turns JSON into a BVersionBean and passes its
 * CallInfo to bindVersionInfo, which fills the text views. The update button only shows a toast.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.BaseApp;
import com.garradex.R;
import com.garradex.bean.BVersionBean;
import com.garradex.bean.BVersionBean.VersionCallinfo;
import com.garradex.crypto.InstallationId;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BVersionActivity extends BaseActivity implements View.OnClickListener {
	public TextView description;
	public TextView aboutUs;
	public TextView qq;
	public TextView weixin;
	public TextView tel;
	public TextView email;
	private ImageView ivBack;
	private Button btnUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bversion);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning to this screen sends the request
		// again.
		checkUpdate(BVersionActivity.getVersionName(BVersionActivity.this));
	}

	/*
	 * 获取版本号
	 * */
	public static String getVersionName(Context context) {
		// getPackageInfo returns null when the lookup throws. The versionName read here then
		// depends on that lookup succeeding, which it normally does for the app's own package.
		return getPackageInfo(context).versionName;
	}

	/**
	 * versionName is filled whatever flags are passed, so GET_CONFIGURATIONS does not affect the
	 * result used here.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	private BVersionBean parseVersion(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, BVersionBean.class);
	}

	/**
	 * Reads the nested contact block under about_us. Any null level in the parsed bean makes this
	 * throw before every view has been set.
	 */
	void bindVersionInfo(VersionCallinfo versionCallinfo) {
		description.setText(versionCallinfo.getDescription());
		qq.setText(versionCallinfo.about_us.联系方式.QQ);
		weixin.setText(versionCallinfo.about_us.联系方式.email);
		tel.setText(versionCallinfo.about_us.联系方式.电话);
		email.setText(versionCallinfo.about_us.联系方式.邮箱);
	}

	// 获取版本描述信息
	public void checkUpdate(final String version) {
		showLoading("数据加载中...");
		// Has the form "Android:<brand>-<model>(OS:<release>)", built from the android.os.Build
		// fields.
		final String device = "Android:" + android.os.Build.BRAND + "-" + android.os.Build.MODEL + "(OS:" + android.os.Build.VERSION.RELEASE + ")";
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("version", version));
		params.add(new Param("device", device));
		params.add(new Param("platform", "android"));
		params.add(new Param("uuid", InstallationId.getInstallationId(BaseApp.getContext())));

		String url = "http://rest.shop.example/Config";
		OkHttpUtils.post(url, new VersionCallback(this), params);
	}

	/**
	 * Expects a non-empty JSON body, because Gson returns null for empty input and CallInfo is
	 * read without a check.
	 */
	void bindVersionJson(String json) {
		BVersionBean versionBean = parseVersion(json);
		VersionCallinfo callInfoVersion = versionBean.CallInfo;
		bindVersionInfo(callInfoVersion);
	}

	void initViews() {
		ivBack = (ImageView) findViewById(R.id.back_img);
		ivBack.setOnClickListener(this);
		description = (TextView) findViewById(R.id.description);
		aboutUs = (TextView) findViewById(R.id.aboutus);
		qq = (TextView) findViewById(R.id.qq);
		weixin = (TextView) findViewById(R.id.weixin);
		tel = (TextView) findViewById(R.id.tel);
		email = (TextView) findViewById(R.id.email);
		description = (TextView) findViewById(R.id.description);

		btnUpdate = (Button) findViewById(R.id.btn_update);
		btnUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			try {
				finish();
			} catch (Exception e) {
			}
			break;
		// No update is downloaded or checked here. The button always shows the same toast.
		case R.id.btn_update:
			Toast.makeText(this, "暂无更新", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
