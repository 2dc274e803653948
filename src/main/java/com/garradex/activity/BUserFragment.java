/*
 * Shows a static user screen. It inflates fragment_buser without attaching it to the container and
 * adds no behaviour of its own.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garradex.R;

public class BUserFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_buser, container, false);
	}
	
}
