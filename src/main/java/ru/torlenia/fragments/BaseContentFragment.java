package ru.torlenia.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import ru.torlenia.models.calc.CalculatorData;

/**
 * Shows the full description of the CalculatorData passed under "KEY_CALCULATOR_DATA" in a
 * scrolling container; subclasses append their own views to container in setupView/bindViews.
 */
public class BaseContentFragment extends Fragment {
    protected ViewGroup container;
    protected CalculatorData data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        NestedScrollView scrollView = new NestedScrollView(inflater.getContext());
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        container = layout;
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data = getArguments() == null ? null : (CalculatorData) getArguments().getSerializable("KEY_CALCULATOR_DATA");
        setupView();
    }

    protected void setupView() {
        TextView textView = new TextView(requireContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (data != null) {
            textView.setText(Html.fromHtml(data.getFullDescription()));
        }
        container.addView(textView);
        bindViews();
    }

    protected void bindViews() {
    }

    protected View inflateView(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(requireContext()).inflate(layout, parent, false);
    }

    protected View createView(@LayoutRes int layout, ViewGroup parent) {
        return inflateView(layout, parent);
    }

    protected View findViewOfType(int id) {
        return container.findViewById(id);
    }

    protected View findView(int id) {
        return findViewOfType(id);
    }
}
