/*
 * Profile tab: it shows the account and channel name of the signed-in person and opens a screen
 * for each menu row that is tapped. The exit row logs out by clearing the stored login state and
 * the shopping cart, then replaces the host activity with the login screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.PrefsHelper;
import com.garradex.storage.UserSession;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewFinder;

public class UMySelfFragment extends Fragment implements OnClickListener {
	
	private Context mContext;
	
	private void logout() {
		// Order matters: the login flag, the auto-login preference, the saved password and the
		// cart are all cleared before LoginActivity starts. finish then closes the host, so
		// pressing back does not return to the signed-in screens.
		Intent intent = new Intent(getActivity(),LoginActivity.class);
		
		PrefKeys.isLoggedIn = false;
		PrefsHelper.putBoolean(getActivity(), PrefKeys.autoLoginKey, false);
		PrefsHelper.putString(getActivity(), PrefKeys.passwordKey, "");
		
		ShoppingCart.getInstance().clear();

		startActivity(intent);
		getActivity().finish();
	}
	
	private void initViews(View parent) {
		TextView usernameText = ViewFinder.findView(parent,R.id.username_text);
		// Reads the person from the UserSession singleton, so a person must be set there before
		// this tab is created.
		usernameText.setText(UserSession.getInstance().getPerson().getAccount());
		
		TextView userlevelText = ViewFinder.findView(parent,R.id.userlevel_text);
		userlevelText.setText(UserSession.getInstance().getPerson().getChannelName());
		
    	ViewFinder.findView(parent, R.id.exit_btn).setOnClickListener(this);
    	
    	ViewFinder.findView(parent, R.id.order_layout).setOnClickListener(this);
    	ViewFinder.findView(parent, R.id.message_layout).setOnClickListener(this);
    	ViewFinder.findView(parent, R.id.address_layout).setOnClickListener(this);
    	
    	ViewFinder.findView(parent, R.id.pwd_layout).setOnClickListener(this);
    	ViewFinder.findView(parent, R.id.opinion_layout).setOnClickListener(this);
    	ViewFinder.findView(parent, R.id.vresion_layout).setOnClickListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_umyself, container, false);
		
		mContext = getActivity();
		initViews(view);
		
		return view;
	}
	
	
	@Override
	public void onClick(View v) {
		// Stays null for the address row, the exit row and unknown ids, so the startActivity at
		// the end is skipped for them.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.order_layout:
			intent = new Intent(mContext, UOrderListActivity.class);
			break;
		case R.id.message_layout:
			intent = new Intent(mContext, MessageActivity.class);
			break;
		case R.id.address_layout:
			// The address row shows only a toast and opens no screen.
			Toast.makeText(mContext, "优化中...",Toast.LENGTH_SHORT).show();
			break;
		case R.id.pwd_layout:
			intent = new Intent(mContext, ModifyPwdActivity.class);
			break;
		case R.id.opinion_layout:
			intent = new Intent(mContext, BFeedbackActivity.class);
			break;
		case R.id.vresion_layout:
			intent = new Intent(mContext, BVersionActivity.class);
			break;
		case R.id.exit_btn:
			// logout starts LoginActivity itself, so intent stays null here.
			logout();
			break;
		default:
			break;
		}
		
		if(intent != null)
			startActivity(intent);
		
	}
}
