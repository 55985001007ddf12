/*
 * Builds a screen from one data-bound layout that combines a web page, a news list, four
 * calculator shortcuts and two fixed news blocks. onCreateView inflates the binding. onViewCreated
 * then sets up the toolbar, starts loading the page, creates the error view and the news adapter,
 * and attaches the click listeners. Taps become presenter calls, and the presenter answers through
 * the view methods below, which open other screens, fill the news list or show a retryable error.
 * Those methods assume setupToolbarAndList has run, because errorView and newsAdapter are null
 * before it.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ui.adapters.NewsAdapter;
import app.base.PresenterFragment;
import app.core.AnalyticsHelper;
import app.core.DividerDecoration;
import app.core.LinkOpener;
import app.core.ResourceHelper;
import app.core.WebViewUtils;
import app.databinding.CovidCalculatorsBinding;
import listeners.ItemClickListener;
import presenters.CovidNewsPresenter;

import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.NewsListActivity;
import ru.torlenia.views.RequestErrorView;

import app.views.CovidNewsView;

public class CovidInfoFragment extends PresenterFragment implements CovidNewsView {

    private RequestErrorView errorView;
    private CovidCalculatorsBinding binding;
    private NewsAdapter newsAdapter;

    /**
     * Package-private so the binder in this package can assign it.
     */
    CovidNewsPresenter presenter;

    /**
     * Each listener is kept in a field so that one instance serves every view that uses it.
     * tagClickListener covers all four shortcuts and newsItemClickListener covers both news
     * blocks.
     */
    private View.OnClickListener retryListener = v -> CovidInfoFragment.this.onRetryClick(v);
    private View.OnClickListener tagClickListener = v -> CovidInfoFragment.this.onTagClick(v);
    private View.OnClickListener newsItemClickListener = v -> CovidInfoFragment.this.onNewsClick(v);
    private View.OnClickListener moreNewsClickListener = v -> CovidInfoFragment.this.onMoreNewsClick(v);
    private ItemClickListener<NewsData> newsItemListener =
            (item, position) -> CovidInfoFragment.this.onNewsItemClick(item, position);

    // Each tag holds the calculator id that is passed to the presenter on click
    private void bindTagButtons () {
        binding.actionContainer.setTag(240);
        binding.bodyLayout.setTag(236);
        binding.contentContainer.setTag(238);
        binding.headerLayout.setTag(237);

        // The four views share one listener and are told apart only by the tags set above.
        binding.actionContainer.setOnClickListener(tagClickListener);
        binding.bodyLayout.setOnClickListener(tagClickListener);
        binding.contentContainer.setOnClickListener(tagClickListener);
        binding.headerLayout.setOnClickListener(tagClickListener);
    }

    // Each tag holds the news id that is passed to the presenter on click
    private void bindNewsButtons () {
        binding.topContainer.setTag(16759);
        binding.bottomContainer.setTag(16760);

        binding.topContainer.setOnClickListener(newsItemClickListener);
        binding.bottomContainer.setOnClickListener(newsItemClickListener);
    }

    /**
     * Needs the binding plus the host activity's toolbar and error container, so it can only run
     * once the view exists and the fragment is attached.
     */
    private void setupToolbarAndList() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) getActivity().findViewById(R.id.toolbar))
                .setTitle(getString(R.string.screen_covid_19_info_title))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        loadCovidPage();

        // The retry listener is passed here and again to each show call in the error handlers.
        errorView = RequestErrorView.create(
                getContext(),
                (ViewGroup) getActivity().findViewById(R.id.container_error),
                retryListener
        );

        // The divider uses a left and right padding read from a dimension resource.
        binding.contentList.addItemDecoration(new DividerDecoration(getResources(), getResources().getDimension(R.dimen.news_list_divider_l_r_padding)));
        binding.contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new NewsAdapter(newsItemListener, new ResourceHelper(getContext()));
        binding.contentList.setAdapter(newsAdapter);

        binding.moreButton.setOnClickListener(moreNewsClickListener);

        bindTagButtons();
        bindNewsButtons();
    }

    private void onRetryClick(View v) {
        presenter.onCovidNewsRequested();
    }

    private void onTagClick(View v) {
        // The cast expects the Integer tags set in bindTagButtons. A view with any other tag type
        // would throw a ClassCastException.
        Integer calculatorId = (Integer) v.getTag();
        presenter.onItemClicked(calculatorId);
    }

    private void onNewsClick(View v) {
        Integer newsId = (Integer) v.getTag();
        presenter.onItemLongClicked(newsId);
    }

    private void onMoreNewsClick(View v) {
        presenter.showBannerBackground();
    }

    private void onNewsItemClick(NewsData item, int position) {
        presenter.openNews(item);
    }

    /**
     * No values are stored; an empty bundle is still attached as the arguments.
     */
    public static CovidInfoFragment newInstance() {
        Bundle args = new Bundle();

        CovidInfoFragment fragment = new CovidInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-private. The binder calls it when moxy needs a presenter.
     */
    CovidNewsPresenter createPresenter() {
        return new CovidNewsPresenter(
                MedApiClient.getInstance()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The generated binding is kept so later setup can reach views as fields instead of
        // looking them up.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_covid_19_info, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbarAndList();
    }

    private void loadCovidPage() {
        // JavaScript and dark mode are applied before the client is set and the page is loaded.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        WebViewUtils.applyDarkMode(binding.webView);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true after handing the URL to LinkOpener stops the WebView from navigating
            // itself. Each link tapped inside the page therefore opens outside it and is logged as
            // coming from the COVID page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LinkOpener.openUrl(getContext(), url);
                AnalyticsHelper.getInstance().logContentLinkOpen(url, AnalyticsHelper.FromType.COVID_19_PAGE);
                return true;
            }
        });
        // The base address comes from a JVM system property, with a built-in default. The path and
        // query are appended to it.
        binding.webView.loadUrl(System.getProperty("ru.torlenia.api.url", "https://info-pages.example") + "/covid?from_app=android");
    }

    @Override
    public void openScreenIcd(Integer icdId) {
        ICDActivity.start(getContext(), icdId, AnalyticsHelper.FromType.COVID_19_PAGE.name());
    }

    @Override
    public void openCalc(Integer calculatorId) {
        CalculatorActivity.startCalculator(getContext(), calculatorId, false, AnalyticsHelper.FromType.COVID_19_PAGE);
    }

    @Override
    public void showNewsDetails(NewsData item, AnalyticsHelper.FromType source) {
        NewsDetailsActivity.start(getActivity(), item, source);
    }

    @Override
    public void openScreenNewsList(List<Integer> rubricIds) {
        NewsListActivity.start(getContext(), rubricIds);
        AnalyticsHelper.getInstance().logOpenFrom("news_open", AnalyticsHelper.FromType.COVID_19_PAGE);
    }

    /**
     * errorMessage is not used. Which error appears depends only on which handler the presenter
     * calls.
     */
    @Override
    public void handleNoConnection(String errorMessage) {
        errorView.showNoConnectionError(retryListener).show();
    }

    @Override
    public void handleRequestError(String errorMessage) {
        errorView.showDefaultError(retryListener).show();
    }

    @Override
    public void showNewsList(List<NewsData> items) {
        newsAdapter.setNews(items);
    }

    /**
     * Hides the error and reloads only the web page. The news list is not requested again here.
     */
    @Override
    public void handleRetry() {
        errorView.hide();
        loadCovidPage();
    }
}
