/*
 * Shows a diagnosis and its related diagnoses as one HTML table in a WebView. onCreate collects
 * the related diagnoses from two repository tree queries and builds the table markup once into
 * html, and onCreateView loads it into the common page template. Before state is saved, the scroll
 * position is stored as a fraction of the content height. When the view is rebuilt on the same
 * instance, the WebView client scrolls back to that fraction after the page loads and keeps the
 * view hidden until loading finishes. Links in the page open through ACTION_VIEW.
 */
package app.ui.smp;

import app.core.WebViewUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.models.smp.SmpDiagnos;

public class SmpDiagnosisTableFragment extends SmpDiagnosisFragment {
    /**
     * Headers and widthPercents pair by index, and the widths add up to 100. appendHeaderRow loops
     * over headers.length, so widthPercents needs at least as many entries.
     */
    private static final String[] headers = {"Диагноз", "Объем медицинской помощи", "Тактика"};
    private static final int[] widthPercents = {25, 50, 25};

    private StringBuilder html;
    private WebView webView;
    private List<SmpDiagnos> diagnoses;
    private float scrollFraction;

    private void appendCell(String cell) {
        appendFormattedCell(cell, false);
    }

    /**
     * Cell text is appended as is, so any markup in the stored text is rendered as HTML.
     */
    private void appendFormattedCell(String cell, boolean italic) {
        html.append("<td valign=\"top\">");
        if (italic)
            html.append("<i>").append(cell).append("</i>");
        else
            html.append(cell);
        html.append("</td>\n");
    }

    private void appendHeaderRow() {
        startRow();
        for (int i = 0; i < headers.length; i++)
            html.append("<th width=\"")
                    .append(widthPercents[i])
                    .append("%\">")
                    .append(headers[i])
                    .append("</th>\n");
        endRow();
    }

    private void appendDiagnosRow(SmpDiagnos diagnos, boolean italic) {
        startRow();

        appendFormattedCell(diagnos.title, italic);
        appendCell(diagnos.algorithm);
        appendCell(diagnos.tactic);

        endRow();
    }

    private void endRow() {
        html.append("</tr>\n");
    }

    private void buildTable() {
        html = new StringBuilder();
        html.append("<table border=\"1\"  cellpadding=\"4\">\n");

        appendHeaderRow();
        // The main diagnosis is the first row. Each related diagnosis then gets a row, followed by
        // italic rows for its direct sub-diagnoses only, one level deep.
        appendDiagnosRow(diagnos, false);
        for (SmpDiagnos diagnos: diagnoses) {
            appendDiagnosRow(diagnos, false);
            for (SmpDiagnos subDiagnos: diagnos.subDiagnoses)
                appendDiagnosRow(subDiagnos, true);
        }

        html.append("</table>\n");
    }

    private float computeScrollFraction(WebView view) {
        float top = view.getTop();
        float height = view.getContentHeight();
        float top2 = view.getScrollY();
        // Scroll offset relative to the view's top, divided by the content height. For example,
        // scrollY 600, top 0 and content height 2000 give 0.3.
        return (top2 - top) / (height);
    }

    private void startRow() {
        html.append("<tr>\n");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmpRepository repository = SmpRepository.getInstance(getContext());
        diagnoses = new ArrayList<>();
        diagnoses.addAll(repository.getDiagnosesTree(diagnosId, false));
        // The two queries differ only in the boolean flag. The false query's results come first in
        // the table.
        diagnoses.addAll(repository.getDiagnosesTree(diagnosId, true));
        buildTable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smp_appendix, container, false);
        webView = v.findViewById(R.id.web_view);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // scrollFraction is zero on a new instance, so restoring is requested only when a positive
        // fraction was saved earlier on this same object.
        webView.setWebViewClient(new ScrollRestoringWebViewClient(scrollFraction > 0));
        WebViewUtils.loadPageWithContent(webView, WebViewUtils.commonTemplate,  html.toString());
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fraction is captured only here, so it holds the position at the moment state is
        // saved.
        scrollFraction = computeScrollFraction(webView);
    }

    private class ScrollRestoringWebViewClient extends  WebViewClient {
        private boolean restoreScroll;

        public ScrollRestoringWebViewClient(boolean restoreScroll) {
            this.restoreScroll = restoreScroll;
        }

        private void applyScroll() {
            // Reverses computeScrollFraction. With top 0, content height 2000 and fraction 0.3, it
            // scrolls to 600.
            float height = (webView.getContentHeight() - webView.getTop()) * scrollFraction;
            int abs = Math.round(webView.getTop() + height);
            webView.scrollTo(0, abs);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (restoreScroll) {
                // The flag is cleared first, so later page loads through this client do not scroll
                // again.
                restoreScroll = false;
                // The scroll is applied 300 ms after the page reports finished, posted on the
                // view's own thread.
                view.postDelayed(() -> applyScroll(), 300);
            }
            // onCreateView hid the WebView, so the table appears only once the page has finished
            // loading.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the table page in place, and the link opens in whatever
            // activity handles the URI.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
            return true;
        }
    }
}
