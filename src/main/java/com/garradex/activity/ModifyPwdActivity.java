/*
 * Password change screen that serves as the PasswordView for ChangePasswordPresenter. The save
 * button calls presenter.submit(). The screen exposes the trimmed entries through getNewPassword
 * and getConfirmPassword and reacts through showError, clearInputs and onUpdateSuccess.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.presenter.ChangePasswordPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.PasswordView;

/**
 * 修改密码 
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener,PasswordView {
	private Context context;
	private TextView newPwdText;
	private TextView againPwdText;
	private Button saveButton;
	
	private ChangePasswordPresenter presenter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_modify_pwd, null);
		setContentView(view);
		context = this;
		// The presenter is created before initViews, so nothing may reach the text fields until
		// onCreate has finished.
		presenter = new ChangePasswordPresenter(this);
		
		initViews(view);
	}

	//初始化界面
	void initViews(View view) {
		ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
		//获取界面的内容
        newPwdText = ViewFinder.findView(view, R.id.et_new_pwd);
        againPwdText = ViewFinder.findView(view, R.id.et_again_pwd);
        saveButton = ViewFinder.findView(view, R.id.btn_save);
        saveButton.setOnClickListener(this);
	}

	@Override
	public void showError(String msg) {
		// The failure text is "修改失败" followed by msg.
		Toast.makeText(context, "修改失败" + msg, Toast.LENGTH_SHORT).show();
	}




	@Override
	public String getNewPassword() {
		return newPwdText.getText().toString().trim();
	}

	@Override
	public String getConfirmPassword() {
		return againPwdText.getText().toString().trim();
	}

	@Override
	public void onUpdateSuccess() {
		Toast.makeText(context, "修改密码成功", Toast.LENGTH_SHORT).show();
		// A successful change closes the screen.
		this.finish();
	}

	@Override
	public void clearInputs() {
		newPwdText.setText("");
		againPwdText.setText("");
		// Empties both fields and moves focus back to the first one for another try.
		newPwdText.requestFocus();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:{//修改密码 
			presenter.submit();
		}break;
		case R.id.back_btn:{//返回 
			this.finish();
		}break;
		}
	}
	
}
