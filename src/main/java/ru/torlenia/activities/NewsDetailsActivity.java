/*
 * Shows one news item: a header with image, title, category, date and source link above a WebView
 * that renders the article body from a page template plus a font script. The presenter, built in
 * createPresenter from the NewsData parcelled into the launch intent, drives the screen through
 * the NewsScreenView callbacks, and menu items, taps, retries and dialog choices are passed back
 * to it. The WebView client reports the article as read after a delay, and the scroll listener
 * reports it when the content's bottom is reached. The client also turns every link into an
 * intent. Calendar export first checks calendar permissions and then inserts one event per chosen
 * schedule item asynchronously.
 */
package ru.torlenia.activities;

import android.Manifest.permission;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract.Events;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import app.views.NewsScreenView;

import app.databinding.CollapsingScreenBinding;

import presenters.NewsDetailsPresenter;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.VideoEnabledWebChromeClient;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;
import ru.torlenia.models.news.WebAppInterface;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.views.RequestErrorView;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.AppUtils;
import app.core.DateFormatter;
import app.core.FontSettings;
import app.core.LinkOpener;
import app.core.NewsHistory;
import app.core.PermissionUtils;
import app.common.SnackbarUtils;
import app.common.StringUtils;
import app.core.AppLinkRouter;
import app.core.WebViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class NewsDetailsActivity extends MvpBaseActivity implements NewsScreenView {

    /**
     * Request code that onRequestPermissionsResult matches to continue the calendar export after
     * the permission prompt.
     */
    private static final int REQUEST_CODE_ADD_TO_CALENDAR = 1746;
    /**
     * Intent extra key for the parcelled NewsData; start writes it and createPresenter reads it
     * back.
     */
    private static final String PARAM_NEWS = "PARAM_NEWS";

    /**
     * Not assigned anywhere in this class, yet every click, menu and page callback below
     * dereferences it, so it must be set before any of those can fire.
     */
    NewsDetailsPresenter presenter;

    private CollapsingScreenBinding binding;
    private RequestErrorView errorView;
    /**
     * Replaced on every onCreate by configureWebView; onBackPressed gives it the first chance to
     * consume Back.
     */
    private VideoEnabledWebChromeClient chromeClient;

    /**
     * Both error states share this listener, so every retry tap ends in onRetryClicked and a
     * reload through the presenter.
     */
    private final View.OnClickListener retryListener = NewsDetailsActivity.this::onRetryClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, which reaches the toolbar target, WebView and
        // hero image through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_details);
        setupViews(savedInstanceState);
    }

    private void setupViews(Bundle savedInstanceState) {
        ToolbarSettings.newBuilder()
                .setTitle("")
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this);
        // configureWebView runs on every creation, so chromeClient is always set.
        // After recreation the WebView history comes from restoreState.
        configureWebView(binding.contentBinding.contentWebView);
        binding.heroImage.setOnClickListener(NewsDetailsActivity.this::onActionButtonClicked);
        // The error view attaches to container_error and stays hidden until handleRequestError or
        // handleNoConnection shows it; handleRetry hides it again.
        errorView = RequestErrorView.create(this, (ViewGroup) findViewById(R.id.container_error), retryListener);
    }

    private void onActionButtonClicked(View v) {
        presenter.showImage();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed without further action when chromeClient reports that it handled the
        // press.
        if (chromeClient != null && chromeClient.onBackPressed()) {
            return;
        }
        // Back first steps through the WebView's own history, and the activity handles Back only
        // when that history is empty.
        if (binding.contentBinding.contentWebView.canGoBack()) {
            binding.contentBinding.contentWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_news_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up closes the screen with the slide animations rather than navigating to a parent
            // activity.
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            finish();
            return true;
        }
        if (id == R.id.menu_change_font) {
            presenter.onTextSizeChanged();
            return true;
        }
        if (id == R.id.menu_share) {
            presenter.onShareClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_share);
        // The share icon is tinted white each time the menu is prepared, after onCreateOptionsMenu
        // has inflated it.
        item.setIcon(AppUtils.getTintedIcon(this, R.drawable.ic_share, R.color.white));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Restores the WebView back-forward list that onSaveInstanceState wrote into the same
        // Bundle as the activity state.
        binding.contentBinding.contentWebView.restoreState(inState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.contentBinding.contentWebView.saveState(outState);
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void setTextFieldsFontSize(FontSettings fontSizeProvider) {
        // Sizes arrive in pixels from FontSettings.getScaledSize; index 0 serves the date and the
        // source link, index 2 the subtitle.
        binding.contentBinding.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeProvider.getScaledSize(0));
        binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeProvider.getScaledSize(2));
        binding.contentBinding.sourceUrlView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeProvider.getScaledSize(0));
    }

    @Override
    public void showShareScreen(String text, int btnRes) {
        AppUtils.shareText(this, text, getString(btnRes));
    }

    @Override
    public void showImageViewScreen(String resource, String title) {
        ImageViewActivity.startWithUrlAndTitle(this, resource, title);
    }

    @Override
    public void setWebViewFontSize(float size) {
        // The float is concatenated in Java's default format, so 18f produces
        // javascript:setFontSize(18.0);, and a setFontSize function must already exist in the
        // loaded page for this to take effect.
        final String js = "javascript:setFontSize(" + size + ");";
        binding.contentBinding.contentWebView.evaluateJavascript(js, null);
    }

    @Override
    public void showNewsDetails(NewsData newsItem) {
        // Header views are bound by position rather than by name: the article image goes into
        // closeIcon, the news title into subtitleText, and titleText holds the category and is
        // hidden when there is none.
        Glide.with(this).load(newsItem.getImageUrl()).into(binding.closeIcon);
        binding.subtitleText.setText(newsItem.getTitle());
        if (newsItem.hasCategory()) {
            binding.titleText.setText(newsItem.getCategory().getTitle());
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        // The source link is shown and clickable only for a non-blank URL; taps are routed through
        // onSourceClicked to the presenter.
        if (StringUtils.isNotBlank(newsItem.getSourceUrl())) {
            binding.contentBinding.sourceUrlView.setOnClickListener(NewsDetailsActivity.this::onSourceClicked);
            binding.contentBinding.sourceUrlView.setVisibility(View.VISIBLE);
        } else {
            binding.contentBinding.sourceUrlView.setVisibility(View.GONE);
        }
        // A blank creation date leaves dateView untouched, with no text set and no change to its
        // visibility.
        if (StringUtils.isNotBlank(newsItem.getCreatedAt())) {
            binding.contentBinding.dateView.setText(DateFormatter.format(newsItem.getCreatedAt(), "dd MMM yyyy, HH:mm"));
        }
    }

    @Override
    public void showWebViewContent(final String fontScript, final float fontSize) {
        // Nothing is loaded when fontScript is blank. Otherwise the JavaScript bridge is
        // registered before the page is loaded, so the page can call handleWebAppCall.
        if (StringUtils.isNotBlank(fontScript)) {
            binding.contentBinding.contentWebView.addJavascriptInterface(new WebAppInterface(NewsDetailsActivity.this::handleWebAppCall), WebAppInterface.INTERFACE_NAME);
            // applyFontSize runs about 500 ms later on the WebView's own queue, by which time the
            // bridge added above is in place.
            binding.contentBinding.contentWebView.postDelayed(() -> applyFontSize(fontScript, fontSize), 500);
        }
    }

    @Override
    public void openFullSizeImageScreen(String resource, String title) {
        ImageViewActivity.startWithUrlAndTitle(this, resource, title);
    }

    @Override
    public void handleRequestError(String description) {
        // The description argument is not used; this method always shows the default retry icon,
        // title and subtitle.
        errorView.setContent(R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle,
                retryListener)
                .show();
    }

    @Override
    public void handleNoConnection(String text) {
        errorView.setContent(R.drawable.ic_no_connection,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                retryListener)
                .show();
    }

    private void onRetryClicked(View v) {
        presenter.reloadNews();
    }

    private void onEventClicked(View v) {
        presenter.showScheduleItems();
    }

    private void onSourceClicked(View v) {
        presenter.onSourceClicked();
    }

    @Override
    public void addEventsToCalendar(NewsEvent actualEvent, ArrayList<EventScheduleItem> eventSchedule) {
        // Both read and write calendar access are required. If either is missing, the permissions
        // are requested and the export stops here; it continues from onRequestPermissionsResult
        // through the presenter.
        final String[] PERMISSIONS = {permission.READ_CALENDAR, permission.WRITE_CALENDAR};
        if (PermissionUtils.lacksPermissions(this, PERMISSIONS)) {
            PermissionUtils.requestMissingPermissions(this, REQUEST_CODE_ADD_TO_CALENDAR, getString(R.string.dialog_request_permission_calendar), PERMISSIONS);
            return;
        }
        // A single calendar id is used for every inserted event and is also handed to the
        // presenter afterwards.
        long calendarId = AppUtils.getCalendarId(this);
        for (EventScheduleItem model : eventSchedule) {
            final ContentResolver cr = getContentResolver();
            final ContentValues cv = buildEventValues(actualEvent, model, calendarId);
            // Each schedule item gets its own AsyncQueryHandler and insert. The inserts run
            // asynchronously and their results are dropped, so onScheduleItemsAdded is called
            // without waiting for them.
            final CalendarInsertHandler handler = new CalendarInsertHandler(cr);
            handler.startInsert(5, null, Events.CONTENT_URI, cv);
        }
        presenter.onScheduleItemsAdded(calendarId, eventSchedule);
    }

    @Override
    public void showAddEventToCalendarView(NewsEvent value) {
        Drawable icon = AppUtils.getTintedIcon(NewsDetailsActivity.this, R.drawable.ic_events_b, R.color.colorAccent);
        // The event row gets an accent-tinted calendar icon at its start, and tapping the row asks
        // the presenter for the schedule items.
        binding.contentBinding.newsAdditionalEvent.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        binding.contentBinding.newsAdditionalEvent.linearLayout.setOnClickListener(NewsDetailsActivity.this::onEventClicked);
        binding.contentBinding.newsAdditionalEvent.linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddEventToCalendarView() {
        binding.contentBinding.newsAdditionalEvent.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void openNewsSourceUrl(String sourceUrl) {
        LinkOpener.openUrl(this, sourceUrl);
    }

    private ContentValues buildEventValues(NewsEvent event, EventScheduleItem eventSchedule, long calendarId) {
        final ContentValues cv = new ContentValues();
        // The zone id is GMT followed by the item's time zone value. It is used both to convert
        // begin and end to milliseconds and as the stored event time zone, and
        // TimeZone.getTimeZone falls back to GMT for an id it cannot parse.
        final TimeZone eventZone = TimeZone.getTimeZone("GMT" + eventSchedule.getTimeZone());
        cv.put(Events.DTSTART, eventSchedule.getBegin().getMilliseconds(eventZone));
        cv.put(Events.DTEND, eventSchedule.getEnd().getMilliseconds(eventZone));
        cv.put(Events.TITLE, event.getTitle());
        // The description holds the event comment and the event URL on separate lines.
        cv.put(Events.DESCRIPTION, event.getComment() + "\n" + event.getUrl());
        cv.put(Events.CALENDAR_ID, calendarId);
        cv.put(Events.EVENT_TIMEZONE, "GMT" + eventSchedule.getTimeZone());
        cv.put(Events.EVENT_LOCATION, event.getLocation());
        return cv;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a full grant for the calendar request continues to the presenter's schedule
        // selection; every other result shows a long toast.
        if (requestCode == REQUEST_CODE_ADD_TO_CALENDAR && PermissionUtils.hasAllPermissions(this, permissions)) {
            presenter.showSelectedSchedule();
        } else {
            Toast.makeText(this, R.string.news_details_activity_permission_calendar, Toast.LENGTH_LONG).show();
        }
    }

    private void applyFontSize(String fontScript, float fontSize) {
        // The page is built from the news template and the font script, plus an initial call such
        // as setFontSize(16.0); carrying the current size.
        WebViewUtils.loadPageWithScript(binding.contentBinding.contentWebView, WebViewUtils.newsTemplate, fontScript, "setFontSize(" + fontSize + ");");
    }

    private void configureWebView(WebView newsWebView) {
        // JavaScript must stay enabled because the bridge, the font script and setWebViewFontSize
        // rely on it; the wide viewport and overview mode fit the page to the screen width.
        chromeClient = new VideoEnabledWebChromeClient(this);
        newsWebView.setWebChromeClient(chromeClient);
        newsWebView.setWebViewClient(new DetailsWebViewClient(newsWebView));
        WebSettings webSettings = newsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    private void handleWebAppCall(String url, String button) {
        // Receives calls made by the page through the bridge registered in showWebViewContent and
        // forwards the URL and button label to the presenter's share dialog.
        presenter.showShareDialog(url, button);
    }

    /**
     * Entry point for other screens: the analytics source is stored by its enum name, and the news
     * travels as a parcelable extra under PARAM_NEWS.
     */
    public static void start(Context context, NewsData newsData, FromType analyticsSource) {
        Intent intent = new SingleTopIntent(context, NewsDetailsActivity.class);
        intent.putExtra("extra:start_from", analyticsSource.name());
        intent.putExtra(PARAM_NEWS, newsData);
        context.startActivity(intent);
    }

    NewsDetailsPresenter createPresenter() {
        // The presenter gets the news from the launch intent, with FromType.DIRECT passed as the
        // default start source.
        return new NewsDetailsPresenter((NewsData) getIntent().getParcelableExtra(PARAM_NEWS), new FontSettings(this),
                NewsHistory.getInstance(this), AnalyticsHelper.getInstance(),
                getStartFromExtra(FromType.DIRECT), MedApiClient.getInstance());
    }

    /**
     * Used only to run calendar inserts off the calling thread; onInsertComplete ignores the
     * returned row URI.
     */
    private static class CalendarInsertHandler extends AsyncQueryHandler {
        CalendarInsertHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onInsertComplete(int token, Object cookie, Uri uri) {
        }
    }

    @Override
    public void showEventsToAddSelectionDialog(List<String> names) {
        // Every event starts checked. The listener updates this array in place, so indices match
        // the order of names when it reaches onScheduleItemsSelected.
        final boolean[] ids = new boolean[names.size()];
        Arrays.fill(ids, true);
        // The positive button passes the whole flag array, indexed like names, to the presenter,
        // while the negative button only cancels the dialog.
        new AlertDialog.Builder(this, R.style.DialogStyle)
                .setCustomTitle(AppUtils.createTitleView(this, getString(R.string.dialod_news_event_title)))
                .setMultiChoiceItems(names.toArray(new String[names.size()]), ids, (dialog, id, isChecked) -> ids[id] = isChecked)
                .setNegativeButton(R.string.dialod_news_event_btn_negative, (dialog, whichButton) -> dialog.cancel())
                .setPositiveButton(R.string.dialod_news_event_btn_positive, (dialog, i) -> presenter.onScheduleItemsSelected(ids)).show();
    }

    @Override
    public void setScrollListenerEnable(boolean isEnabled) {
        if (isEnabled) {
            // Each time scrolling is enabled, a new listener is attached that measures against the
            // WebView's bottom. The cast selects the NestedScrollView overload so that null
            // detaches it, which stops scroll-based reports.
            binding.scrollView.setOnScrollChangeListener(new NewsDetailsActivity.ScrollEndListener(binding.contentBinding.contentWebView));
        } else {
            binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    private class DetailsWebViewClient extends WebViewClient {
        private final WebView webView;
        /**
         * Guards against repeated onPageFinished calls, so the progress state and the delayed
         * readiness check happen once per client, and configureWebView creates one client per
         * onCreate.
         */
        private boolean pageLoaded = false;

        private void onPageLoadDelayed() {
            // Runs once, 1.5 s after the first finished load, and reports the article as read only
            // if SnackbarUtils.isPageReady accepts the WebView.
            if (SnackbarUtils.isPageReady(webView)) {
                presenter.onPerusalShown();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageLoaded) {
                presenter.showProgressState();
                // After 1.5 s, onPerusalShown is reported only if isPageReady says so. Scrolling
                // can also report it through ScrollEndListener.
                new Handler().postDelayed(DetailsWebViewClient.this::onPageLoadDelayed, 1500);
                pageLoaded = true;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is handled here and true is returned, so the WebView never navigates
            // itself. App-scheme links are tagged with FromType.NEWS and routed within the app,
            // and all other links become ACTION_VIEW intents.
            Uri uri_all = Uri.parse(url);
            Intent intent;
            if (AppLinkRouter.isAppScheme(uri_all)) {
                uri_all = AppLinkRouter.appendFromParam(uri_all, FromType.NEWS);
                intent = AppLinkRouter.createIntentForUri(NewsDetailsActivity.this, uri_all);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // When no activity accepts the intent, a short toast appears and the page stays as it
            // is.
            if (!LinkOpener.tryStartActivity(NewsDetailsActivity.this, intent)) {
                Toast.makeText(NewsDetailsActivity.this, R.string.start_intent_error_message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        private DetailsWebViewClient(WebView webView) {
            this.webView = webView;
        }
    }

    // Notifies the presenter once the bottom of the content has been scrolled into view.
    private class ScrollEndListener implements NestedScrollView.OnScrollChangeListener {
        private View content;

        public ScrollEndListener(View content) {
            this.content = content;
        }

        @Override
        public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
            // This is the distance from the viewport's bottom edge to the content's bottom. For
            // example, a content bottom of 3000 minus a 1200 viewport and an 1800 scroll gives 0,
            // which counts as the end. Every scroll event at or past the end calls the presenter
            // again.
            int scrollMaxY = content.getBottom() - (scrollView.getHeight() + y);
            if (scrollMaxY <= 0) {
                presenter.onPerusalShown();
            }
        }
    }
}
