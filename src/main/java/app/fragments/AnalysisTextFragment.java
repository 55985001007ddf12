/*
 * Renders one HTML string into an HtmlTextView and has no presenter. The text is given to
 * newInstance and kept in the arguments bundle under KEY_TEXT. onViewCreated reads it back and
 * hands it to ViewUtils.setHtmlTextNoMovement once the view exists.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.core.ViewUtils;
import ui.base.BaseFragment;

import ru.torlenia.R;

public class AnalysisTextFragment extends BaseFragment {

    public final static int LAYOUT = R.layout.layout_analysis_secondary_info_text;
    public final static int TEXT_VIEW_ID = R.id.htv_text;

    public final static String KEY_TEXT = "KEY_TEXT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up on the inflated root; if TEXT_VIEW_ID is not in LAYOUT, textView is null when
        // it reaches ViewUtils.
        HtmlTextView textView = view.findViewById(TEXT_VIEW_ID);
        ViewUtils.setHtmlTextNoMovement(textView, getText());
    }

    private String getText() {
        return getArguments().getString(KEY_TEXT);
    }

    public static AnalysisTextFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        AnalysisTextFragment fragment = new AnalysisTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
