/*
 * Builds its whole view in code rather than from a layout file. onCreateView wraps a vertical
 * LinearLayout in a NestedScrollView and keeps the layout as container. onViewCreated reads the
 * calculator data from the arguments, then calls setupView. setupView appends an optional
 * advertisement block and then an HTML text view. Subclasses overriding setupView can call super
 * to keep these and append after them; container and data are always set before setupView runs.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import ru.torlenia.models.calc.CalculatorAdvertisementData;
import ru.torlenia.models.calc.CalculatorData;

/**
 * Shows the full description of the CalculatorData passed under "KEY_CALCULATOR_DATA" in a
 * scrolling container, below the partner block of the CalculatorAdvertisementData passed under
 * "KEY_ADVERTISEMENT_DATA", if any; subclasses append their own views to container in setupView.
 */
public class BaseContentFragment extends Fragment {
    /**
     * Set in onCreateView, so it is null before that. Views are added here, not to the scroll
     * view, which accepts only one direct child.
     */
    protected ViewGroup container;
    /**
     * Null when the fragment has no arguments or the key is absent.
     */
    protected CalculatorData data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The scroll view is the fragment's root; everything added to container scrolls together.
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
        // Read before setupView so overrides can use it. A value of another type under this key
        // throws ClassCastException.
        data = getArguments() == null ? null : (CalculatorData) getArguments().getSerializable("KEY_CALCULATOR_DATA");
        setupView();
    }

    protected void setupView() {
        // The advertisement is read again from the arguments on each call rather than kept in a
        // field.
        CalculatorAdvertisementData advertisement = getArguments() == null ? null
                : (CalculatorAdvertisementData) getArguments().getSerializable("KEY_ADVERTISEMENT_DATA");
        if (advertisement != null) {
            container.addView(createAdvertisementView(advertisement));
        }
        TextView textView = new TextView(requireContext());
        // 16dp in pixels, truncated: density 2.0 gives 32, density 2.625 gives 42.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // Makes links in the HTML description respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (data != null) {
            // With no data the text view is still added, empty, so the layout order stays the
            // same.
            textView.setText(Html.fromHtml(data.getFullDescription()));
        }
        container.addView(textView);
    }

    private View createAdvertisementView(CalculatorAdvertisementData advertisement) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The id is resolved as a colour resource; an id that is not one throws
        // Resources.NotFoundException.
        layout.setBackgroundColor(ContextCompat.getColor(requireContext(), advertisement.calcLogoBackgroundColorId));
        TextView partnerText = new TextView(requireContext());
        partnerText.setText(advertisement.partnerTextRes);
        layout.addView(partnerText);
        ImageView logo = new ImageView(requireContext());
        logo.setImageResource(advertisement.logoRes);
        layout.addView(logo);
        // Rows appear as partner text, logo, then this attention line only when it is non-null.
        if (advertisement.partnerAttentionText != null) {
            TextView attention = new TextView(requireContext());
            attention.setText(advertisement.partnerAttentionText);
            layout.addView(attention);
        }
        return layout;
    }

    /**
     * Overridden by CalculatorInfoFragment2, which extends CalculatorInfoFragment; not called here,
     * since CalculatorInfoFragment.setupView already adds the same feedback and notes views.
     */
    protected void bindViews() {
    }

    /**
     * Not attached to parent; parent only supplies layout params, and the caller adds the view.
     */
    protected View inflateView(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(requireContext()).inflate(layout, parent, false);
    }

    /**
     * Delegates to inflateView, so a subclass overriding inflateView changes this too.
     */
    protected View createView(@LayoutRes int layout, ViewGroup parent) {
        return inflateView(layout, parent);
    }

    /**
     * Searches only container's subtree; container must already be set by onCreateView.
     */
    protected View findViewOfType(int id) {
        return container.findViewById(id);
    }

    /**
     * Delegates to findViewOfType, with the same precondition.
     */
    protected View findView(int id) {
        return findViewOfType(id);
    }
}
