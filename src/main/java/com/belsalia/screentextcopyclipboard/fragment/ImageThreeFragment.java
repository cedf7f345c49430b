/*
 * Inflates the fragment_image_three layout for the pager's third page, with attachToRoot false so
 * the fragment manager, not this call, adds the view.
 */
package com.belsalia.screentextcopyclipboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belsalia.screentextcopyclipboard.R;

public class ImageThreeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(
				R.layout.fragment_image_three, container, false);
	}
}
