/*
 * Shows the profile tab with the logged-in person's channel name and role and links to the
 * messages, password change, feedback and version screens. It also has a logout button.
 * onCreateView inflates the layout and calls initViews, which binds the views, fills the texts
 * from the UserSession person and attaches a badge to the message icon. onResume sets that badge
 * to the number of notices whose read flag is "0". Logging out resets the stored login state,
 * starts LoginActivity and finishes the host activity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.jpush.BadgeView;
import com.garradex.storage.NoticeManager;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.PrefsHelper;
import com.garradex.storage.UserSession;
import com.garradex.util.ViewFinder;

public class BMyselfFragment extends Fragment implements View.OnClickListener{

	private ImageView userImage;
	private TextView channelNameText;
	private TextView identityText;
	
	private RelativeLayout messageListLayout;
	private RelativeLayout modifyPwdLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout versionLayout;
	private Button cancelLoginButton;
	private ImageView messageImage;
	private BadgeView badgeView;
	
	private void logout() {
		// Resets the in-memory login flag, turns off the saved auto-login preference and blanks
		// the saved password before switching to the login screen.
		Intent login=new Intent(getActivity(),LoginActivity.class);
		PrefKeys.isLoggedIn=false;
		PrefsHelper.putBoolean(getActivity(), PrefKeys.autoLoginKey, false);
		PrefsHelper.putString(getActivity(), PrefKeys.passwordKey, "");
		startActivity(login);     //跳转到登录页面
		getActivity().finish();    //退出界面
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_bmyself, container, false);  
	    initViews(view);
		return view;
	}

	/**
	 * Called from onCreateView with the freshly inflated view, so every id lookup is made on this
	 * tab's own layout.
	 */
	void initViews(View view){
		userImage=ViewFinder.findView(view, R.id.user_img);
		channelNameText=ViewFinder.findView(view, R.id.user_phon);
		identityText=ViewFinder.findView(view, R.id.user_identity);
		messageListLayout=ViewFinder.findView(view, R.id.rl_message_list);
		modifyPwdLayout=ViewFinder.findView(view, R.id.rl_modify_password);
		feedbackLayout=ViewFinder.findView(view, R.id.rl_feedback);
		versionLayout=ViewFinder.findView(view, R.id.rl_version);
		cancelLoginButton=ViewFinder.findView(view, R.id.btn_cancel_login);
		
		messageListLayout.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		// A logged-in session is required, because the person is used without a null check.
		Person person=UserSession.getInstance().getPerson();
		channelNameText.setText(person.getChannelName());
		identityText.setText(person.getRoleName());
		
		cancelLoginButton.setOnClickListener(this);
		
		messageImage=ViewFinder.findView(view,R.id.message_image);
		messageImage.setOnClickListener(this);
		badgeView = new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The message icon and the message list row open the same screen.
		case R.id.message_image:
			startActivity(new Intent(getActivity(),MessageActivity.class));
			break;	
		case R.id.rl_message_list:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.rl_modify_password:
			startActivity(new Intent(getActivity(), ModifyPwdActivity.class));
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(getActivity(),BFeedbackActivity.class));
			break;
		case R.id.rl_version:
			startActivity(new Intent(getActivity(),BVersionActivity.class));
			break;
		case R.id.btn_cancel_login:
			logout();
			break;
	
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		// Only the badge is refreshed here; unlike the dashboard tab it neither clears the badge
		// first nor reloads data.
		super.onResume();
		updateBadge();
		Log.d("rrcc", ">>>>BMyselfFragment-onResume()-");
	}

	public void clearBadge(){
		Log.d("rrcc", ">>>>--BMyselfFragment--clearMsgNum--");
		if(badgeView!=null){
			badgeView.clear();
		}
	 }
	
	 public void updateBadge(){
		 	// Same counting as the dashboard tab: notices whose read flag is "0" are counted, and
		 	// a count of zero hides the badge.
		 	int num=NoticeManager.getInstance().findByRead("0").size();
		 	Log.d("rrcc", ">>>-BMainFragment-showNum-num="+num);
		 	badgeView.setTextSize(10);
			if(num==0&&badgeView!=null){
				badgeView.hide();
			}else{
				badgeView.setText(num+"");
				badgeView.show();
			}
	    }

}
