/*
 * Displays a single string in a TextView. newInstance stores it in the arguments under "text", and
 * onCreateView reads it back after inflating the layout.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.torlenia.R;

public class TextFragment extends Fragment {

	public static TextFragment newInstance(final String text) {
		final Bundle args = new Bundle();
		args.putString("text", text);
		final TextFragment fragment = new TextFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_text, container, false);
		// Assumes the fragment was built by newInstance, since getArguments is used without a null
		// check.
		final String text = getArguments().getString("text");
		final TextView textView = view.findViewById(R.id.text);
		textView.setText(text);
		return view;
	}
}
