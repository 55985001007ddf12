/*
 * Shows one content item as header fields, a list of block titles and an HTML body in a WebView,
 * all inside one scroll view. A presenter built from the item in the fragment arguments drives the
 * screen through the view callbacks below. setContent fills both the list and the WebView from the
 * same blocks, and the block index ties a list row to the page anchor `block_<index>`. Scroll
 * position is saved as a fraction of the WebView's height and applied again once the reloaded page
 * finishes. JsBridge lets page script scroll the outer view and open images or linked content.
 */
package app.raltero;

import app.base.PresenterFragment;
import app.core.AnalyticsHelper;
import app.core.LinkOpener;
import app.core.ViewUtils;
import app.core.WebViewUtils;
import app.database.RalteRoRepository;
import app.databinding.ScrollableContentBinding;
import app.ui.dialogs.MessageDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import raltero.view.RalteRoView;
import bradadex.RalteRoContentPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.SslErrorWebClient;
import ru.torlenia.activities.RalteRoContentViewActivity;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.network.apiclient.MedApiClient;
import ui.adapters.RalteRoAdapter;

public class RalteRoViewFragment extends PresenterFragment implements RalteRoView {
    public static final String TAG = "x";

    /**
     * Key for the parcelable item; createPresenter reads it back, so instances must come from
     * newInstance.
     */
    private static final String ARG_CLINICAL_REC_ITEM = "ARG_CLINICAL_REC_ITEM";
    private static final String STATE_SCROLL_POSITION = "STATE_SCROLL_POSITION";

    private ScrollableContentBinding binding;
    RalteRoContentPresenter presenter;
    /**
     * Scroll offset divided by WebView height at save time, read back in onViewCreated and applied
     * after the page loads.
     */
    private float savedScrollFraction;
    /**
     * True from a state restore until the first finished page load that uses it, so the saved
     * position is applied once.
     */
    private boolean restoringScroll;
    /**
     * Read by onPrepareOptionsMenu to show or hide the save item.
     */
    private boolean canSave;

    public static RalteRoViewFragment newInstance(RalteRoItem ralteRoItem) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CLINICAL_REC_ITEM, ralteRoItem);

        RalteRoViewFragment fragment = new RalteRoViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is null unless newInstance set it, which would make the getParcelable call
     * throw.
     */
    RalteRoContentPresenter createPresenter() {
        Bundle args = getArguments();
        return new RalteRoContentPresenter(MedApiClient.getInstance(),
                AnalyticsHelper.getInstance(),
                RalteRoRepository.getInstance(getContext()),
                (RalteRoItem) args.getParcelable(ARG_CLINICAL_REC_ITEM));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clinical_rec_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bundle is null on first creation, so a restore happens only when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            restoringScroll = true;
            savedScrollFraction = savedInstanceState.getFloat(STATE_SCROLL_POSITION);
        }

        setupWebView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NotNull MenuInflater inflater) {
        // Clears items already in the menu before this fragment's menu is inflated, so only its
        // own items remain.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_clinical_rec_view, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NotNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Guards against a menu whose layout has no save item.
        MenuItem menuItemSave = menu.findItem(R.id.menu_save);
        if (menuItemSave != null) {
            menuItemSave.setVisible(canSave);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            presenter.saveItem();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Offset of the scroll view measured from the WebView's top edge. Example: scrollY 1500,
        // top 300, bottom 2300 gives offset 1200, height 2000, fraction 0.6.
        int scrollOffset = binding.svScrollable.getScrollY() - binding.wvBody.getTop();
        int webViewHeight = binding.wvBody.getBottom() - binding.wvBody.getTop();
        float scrollFraction = (float)scrollOffset / (float)webViewHeight;

        outState.putFloat(STATE_SCROLL_POSITION, scrollFraction);
    }

    @Override
    public void showRalteRoNotFoundDialog(RalteRoItem ralteRoItem) {
        MessageDialog.newInstance(null, getString(R.string.fragment_clinical_rec_view_not_found_message_format, ralteRoItem.getTitle()))
                .showDialog(getFragmentManager());
    }

    @Override
    public void showNewVersionDialog(RalteRoItem ralteRoItem) {
        // The update button calls onUpdateConfirmed, which asks the presenter to apply the update.
        // Cancel only dismisses the dialog.
        new AlertDialog.Builder(requireContext(), R.style.DialogStyle)
                .setTitle(R.string.dialog_clinical_rec_update_available_title)
                .setMessage(R.string.dialog_clinical_rec_update_available_message)
                .setPositiveButton(R.string.dialog_clinical_rec_update_available_btn_update,
                        (dialogInterface, i) -> onUpdateConfirmed(dialogInterface, i))
                .setNegativeButton(R.string.dialog_clinical_rec_update_available_btn_cancel, null)
                .show();
    }

    @Override
    public void setSaveButtonVisible(boolean visible) {
        canSave = visible;
        // invalidateOptionsMenu leads to onPrepareOptionsMenu reading canSave. Without an active
        // activity the flag is still stored for the next menu preparation.
        if (hasActiveActivity()) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void jumpToContentPosition(int position) {
        // For position 3 this runs `javascript:jump('block_3');`, which targets the h1 id that
        // buildHtmlContent gave the block at the same index.
        String javaScriptCall = "javascript:jump('block_" + position + "');";
        binding.wvBody.evaluateJavascript(javaScriptCall, null);
    }

    @Override
    public void setRecTitle(String title) {
        binding.tvResult.setText(title);
    }

    @Override
    public void setIcdCode(String icdCode) {
        binding.tvCondition.setText(icdCode);
    }

    @Override
    public void setAssociations(String associations) {
        binding.tvInfo.setText(associations);
    }

    @Override
    public void setYear(String yearOfApproval) {
        binding.tvConditionSum.setText(yearOfApproval);
    }

    @Override
    public void setAgeCategory(boolean adults, boolean children) {
        binding.tvTitle.setText(buildRecommendationLabel(adults, children));
    }

    @Override
    public void setContent(List<RalteRoContent> content) {
        // Row clicks in the list go to onBlockClick with the row position.
        RalteRoAdapter adapter = new RalteRoAdapter(getContext(), content, this::onBlockClick);
        binding.rvItems.setAdapter(adapter);

        String html = buildHtmlContent(content);
        WebViewUtils.loadPageWithContent(binding.wvBody, "templates/template_clinical_rec.html", html);
    }

    @Override
    public void showLoader() {
        binding.srlRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoader() {
        binding.srlRefresh.setRefreshing(false);
    }

    @Override
    public void handleRequestError(String errorText) {
        // Both error handlers show the footer and hide the scrollable content. handleRetry
        // reverses this.
        ViewUtils.setVisible(binding.baseFooter.getRoot(), true);
        ViewUtils.setVisible(binding.svScrollable, false);
    }

    @Override
    public void handleNoConnection(String errorText) {
        ViewUtils.setVisible(binding.baseFooter.getRoot(), true);
        ViewUtils.setVisible(binding.svScrollable, false);
    }

    @Override
    public void handleRetry() {
        ViewUtils.setVisible(binding.baseFooter.getRoot(), false);
        ViewUtils.setVisible(binding.svScrollable, true);
    }

    @Override
    public void showSnackbarResource(int stringResId) {
        ViewUtils.showSnackbar(getView(), stringResId);
    }


    /**
     * Exposed to the page's JavaScript: scrolling to anchors, image clicks and content links.
     */
    public static class JsBridge {
        /**
         * Kept so the JavaScript callbacks can scroll the outer view and start activities.
         */
        NestedScrollView scrollView;
        float density;
        Activity activity;

        public JsBridge(NestedScrollView scrollView, float density, Activity activity) {
            this.scrollView = scrollView;
            this.density = density;
            this.activity = activity;
        }

        @JavascriptInterface
        public void scrollToAnchor(float percentDelta) {
            int originOffset = scrollView.findViewById(R.id.web_view).getTop();
            activity.runOnUiThread(() -> {
                scrollToOffset(originOffset, percentDelta);
            });
        }

        private void scrollToOffset(int originOffset, float percentDelta) {
            // The delta is scaled by display density to get pixels and added to the WebView top.
            // Example: top 300, delta 100, density 2.5 scrolls to 550.
            int doubleOffset = originOffset + (int)(percentDelta * density);
            scrollView.scrollTo(0, doubleOffset);
        }

        @JavascriptInterface
        public void performImageClick(String srcImage, String srcSource) {
            // Opens the image viewer with the image URL and the source string passed from the
            // page.
            ImageViewActivity.startWithUrlAndTitle(activity, srcImage, srcSource);
        }

        @JavascriptInterface
        public void requestContentOpen(String contentHref) {
            RalteRoContentViewActivity.startWithContent(activity, contentHref);
        }
    }

    private void setupWebView() {
        // The method reference binds presenter immediately, so it must be set before onViewCreated
        // runs.
        binding.srlRefresh.setOnRefreshListener(presenter::reloadContent);
        binding.rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling lets the list lay out fully inside the outer scroll view, so
        // only the outer view scrolls.
        binding.rvItems.setNestedScrollingEnabled(false);

        binding.wvBody.getSettings().setJavaScriptEnabled(true);
        // Uses cached resources when present, even if expired, and the network otherwise.
        binding.wvBody.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.wvBody.getSettings().setBuiltInZoomControls(true);
        binding.wvBody.getSettings().setSaveFormData(true);
        binding.wvBody.setWebChromeClient(new WebChromeClient());

        binding.wvBody.getSettings().setUseWideViewPort(true);
        binding.wvBody.getSettings().setLoadWithOverviewMode(true);
        binding.wvBody.setWebViewClient(new SslErrorWebClient(getActivity()) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation request is passed to LinkOpener. Returning true stops the
                // WebView from loading the URL itself.
                LinkOpener.openUrl(RalteRoViewFragment.this.getContext(), url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs only for a pending restore with a positive fraction. Clearing the flag
                // first stops later page loads from scrolling again.
                if (restoringScroll && savedScrollFraction > 0f) {
                    restoringScroll = false;
                    // The short delay gives layout a moment so the WebView's bounds reflect the
                    // loaded page.
                    webView.postDelayed(() -> scrollToSavedPosition(), 100);
                }
            }

            private void scrollToSavedPosition() {
                int webViewTop = binding.wvBody.getTop();
                int webViewHeight = binding.wvBody.getBottom() - webViewTop;
                // This reverses the saved fraction. Example: top 300, height 2000, fraction 0.6
                // gives 300 + 1200 = 1500.
                int newScrollY = (int)(webViewTop + (savedScrollFraction * webViewHeight));
                binding.svScrollable.scrollTo(0, newScrollY);
            }
        });

        JsBridge jsBridge = new JsBridge(binding.svScrollable, getResources().getDisplayMetrics().density, getActivity());
        // Page script reaches the bridge methods through a global object with this name.
        binding.wvBody.addJavascriptInterface(jsBridge, "RalteRoViewFragment");
    }

    /**
     * Each block becomes an h1 with id `block_<index>`, followed by its content. The ids match
     * list positions and jumpToContentPosition. Title and content are appended as raw HTML, and an
     * empty list yields an empty string.
     */
    private String buildHtmlContent(List<RalteRoContent> content) {
        StringBuilder htmlContent = new StringBuilder();
        for (int i = 0; i < content.size(); i++) {
            RalteRoContent recContent = content.get(i);
            htmlContent.append("<br><h1 id=\"block_")
                    .append(i)
                    .append("\">")
                    .append(recContent.getTitle())
                    .append("</h1>")
                    .append(recContent.getContent());
        }
        return htmlContent.toString();
    }

    /**
     * Both flags give the adult and child strings joined by " / ". One flag gives only that
     * string, and neither gives an empty label.
     */
    private String buildRecommendationLabel(boolean adults, boolean children) {
        String label = "";
        if (adults) {
            label = label + getString(R.string.clinical_recomm_adult);
            if (children) {
                label = label + " / ";
            }
        }
        if (children) {
            label = label + getString(R.string.clinical_recomm_child);
        }
        return label;
    }

    private void onUpdateConfirmed(DialogInterface dialogInterface, int i) {
        presenter.applyUpdate();
    }

    /**
     * The list row position is passed to the presenter, which decides how to scroll to that block.
     */
    private void onBlockClick(View view, int position) {
        presenter.scrollTo(position);
    }
}
