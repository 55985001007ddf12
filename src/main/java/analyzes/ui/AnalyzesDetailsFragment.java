/*
 * Shows one analysis item. The fragment gets an AnalyzesItem through its arguments and adds a
 * styled TextView for each detail that DetailCache holds for the item's id. It then loads the
 * item's content into a WebView with the analyzes template. The item is read in onCreate, and
 * every later callback dereferences it: the title push, the favorite title and link, and view
 * building. The host must be an AnalyzesActivity, because the title is pushed through a cast.
 */
package analyzes.ui;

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

import app.common.SnackbarUtils;
import app.core.WebViewUtils;
import ui.base.BaseFavoriteFragment;

import analyzes.cache.DetailCache;

import ru.torlenia.R;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.models.analyzes.AnalyzesDetail;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.favorite.AppLink;

public class AnalyzesDetailsFragment extends BaseFavoriteFragment {
    private AnalyzesItem item;

    /**
     * Stores the item under the same key that onCreate reads, so fragments must be created through
     * this factory for onCreate to find their item.
     */
    public static AnalyzesDetailsFragment newInstance(AnalyzesItem item) {
        AnalyzesDetailsFragment fragment = new AnalyzesDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("analyzes_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return item.name;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.analyzes)
                .setItemId(String.valueOf(item.id)).buildLink();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ((AnalyzesActivity) getActivity()).pushTitle(this, item.name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so item is already available if the base class's onCreate
        // calls getFavoriteTitle or getAppLink.
        item = getArguments().getParcelable("analyzes_item");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.analyzes_details_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<AnalyzesDetail> detailList = DetailCache.getInstance(getActivity())
                .getDetailsByItemId(item.id);

        LinearLayout layout = view.findViewById(R.id.linearLayoutNorm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // One LayoutParams object is shared by every detail view, so each view gets full width and
        // a top margin of 16 pixels.
        params.topMargin = 16;

        for (AnalyzesDetail detail : detailList) {
            TextView detailView = new TextView(getActivity());
            // When detailsText equals the empty string, only the name is shown; otherwise a <br>
            // puts the details on a second line of the same HTML-rendered text.
            detailView.setText(SnackbarUtils.fromHtml(
                    detail.name + (detail.detailsText.equals("") ? "" : "<br>" + detail.detailsText)
            ), TextView.BufferType.SPANNABLE);

            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            detailView.setIncludeFontPadding(false);
            detailView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            detailView.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));

            detailView.setLayoutParams(params);
            layout.addView(detailView);
        }

        WebView webView = view.findViewById(R.id.webViewDetails);
        WebViewUtils.loadPageWithContent(webView, WebViewUtils.analyzesTemplate, item.content);
        // The listener returns true, which consumes the long press, and long clicks are disabled,
        // so the WebView's default long-press handling does not run.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);
    }
}
