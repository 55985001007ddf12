/*
 * Shows one analysis item: onCreate reads the item from the fragment arguments, onActivityCreated
 * puts its name in the activity title, and onViewCreated lists its cached details as text views
 * and loads its content into a web view. Create it through newInstance, because onCreate reads the
 * "analyzes_item" argument. getFavoriteTitle and getAppLink read the same field, so they work only
 * after onCreate has run.
 */
package app.analyzes.ui;

import app.core.ViewUtils;
import app.core.WebViewUtils;

import analyzes.cache.DetailCache;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import ru.torlenia.R;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.analyzes.AnalyzesDetail;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.favorite.AppLink;

import ui.base.BaseFavoriteFragment;

public class AnalyzesDetailFragment extends BaseFavoriteFragment {
    /**
     * Set in onCreate from the arguments and null before that, so every method that dereferences
     * it needs onCreate to have run first.
     */
    private AnalyzesItem analyzesItem;

    /** Consumes every long click on the web view. */
    private static boolean consumeLongClick(View v) {
        // Returning true marks the long click as handled, so the view starts no default long-press
        // action.
        return true;
    }

    /**
     * @param analyzesItem     анализ
     * @return AnalyzesDetailFragment
     */
    public static AnalyzesDetailFragment newInstance(AnalyzesItem analyzesItem) {
        AnalyzesDetailFragment fragment = new AnalyzesDetailFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads.
        bundle.putParcelable("analyzes_item", analyzesItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return analyzesItem.name;
    }

    @Override
    protected AppLink getAppLink() {
        // The link's item id is the item's int id read through BaseIntIdData and turned into a
        // string, so id 42 gives "42".
        return new AppLink.Builder(AppLink.Type.analyzes)
                .setItemId(String.valueOf(((BaseIntIdData) analyzesItem).id))
                .buildLink();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only while the fragment is attached, and the cast requires the host to
        // be an AnalyzesActivity.
        if (getActivity() != null) {
            ((AnalyzesActivity) getActivity()).setFragmentTitle(this, analyzesItem.name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the item is already set when the base class's onCreate
        // runs.
        analyzesItem = getArguments().getParcelable("analyzes_item");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.analyzes_details_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Details are looked up in the cache by the item's int id, and the loop adds one text view
        // for each detail in the order the cache returns them.
        ArrayList<AnalyzesDetail> details = DetailCache.getInstance(getActivity()).getDetailsByItemId(((BaseIntIdData) analyzesItem).id);

        ViewGroup normLayout = view.findViewById(R.id.linearLayoutNorm);
        // All the added text views share this one params object: full parent width, wrapped height
        // and a top margin of 16 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 16;
        for (int i = 0; i < details.size(); ++i) {
            TextView textView = new TextView(getActivity());

            // The name and the details text are joined with a <br> only when the details text is
            // not empty, then parsed as HTML. Name "A" with text "B" gives "A<br>B", and name "A"
            // with empty text gives "A".
            textView.setText(ViewUtils.fromHtml(details.get(i).name + (details.get(i).detailsText.equals("") ? "" : "<br>" + details.get(i).detailsText)), TextView.BufferType.SPANNABLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setIncludeFontPadding(false);

            textView.setTypeface(Typeface.create("sans-serif", 0));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));

            textView.setLayoutParams(layoutParams);

            normLayout.addView(textView);

        }

        WebView webView = view.findViewById(R.id.webViewDetails);
        // The item's content goes into the web view through the analyzes template.
        WebViewUtils.loadPageWithContent(webView, WebViewUtils.analyzesTemplate, analyzesItem.content);

        // The long-click listener consumes every long click, and long clicking is also turned off.
        webView.setOnLongClickListener((v) -> consumeLongClick(v));
        webView.setLongClickable(false);
    }
}
