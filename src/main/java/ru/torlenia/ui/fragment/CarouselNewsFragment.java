/*
 * Shows news items in a pager that advances on its own and reports views, clicks and retries to a
 * NewsCarouselPresenter. Every 8 seconds a Handler runnable hands the pager's current index to the
 * presenter, which can answer through showNextPageItem. Touch handling and the start, pause and
 * stop callbacks cancel or re-arm that timer so that one tick at most is queued. setupViews runs
 * from onViewCreated and must come before any error callback, because those use the
 * RequestErrorView it builds. The presenter reaches the package-private field through
 * CarouselNewsPresenterBinding, which also calls createPresenter.
 */
package ru.torlenia.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.adapters.NewsCarouselAdapter;

import app.base.PresenterFragment;

import app.core.AnalyticsHelper;

import app.databinding.NewsCarouselBinding;

import java.util.List;

import listeners.ItemClickListener;

import presenters.NewsCarouselPresenter;

import ru.torlenia.R;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.views.PagerIndicatorView;
import ru.torlenia.views.RequestErrorView;

import app.views.NewsView;

public class CarouselNewsFragment extends PresenterFragment
        implements NewsView {

    /**
     * Set by CarouselNewsPresenterBinding.bind, so it stays package-private and is null until that
     * binding runs.
     */
    NewsCarouselPresenter presenter;

    private NewsCarouselBinding binding;

    /**
     * Handed to the presenter's constructor in createPresenter.
     */
    private final int pageSize = 6;
    private final int transitionDuration = 1000;
    /**
     * Milliseconds, as Handler.postDelayed takes them: 8000 gives one automatic advance every 8
     * seconds.
     */
    private final int autoScrollDelay = 8000;

    private NewsCarouselAdapter adapter;

    private RequestErrorView errorView;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Built lazily in startAutoScroll and cleared in onDestroy; while it is null no repeating tick
     * exists.
     */
    private Runnable autoScrollRunnable;

    private PagerIndicatorView.OnPageSelectedListener pageChangeListener =
            this::onCarouselPageChanged;

    private View.OnTouchListener touchListener = this::onCarouselTouch;

    private View.OnClickListener clickListener =
            this::onRetryClick;

    private ItemClickListener<NewsData> itemClickListener =
            this::onNewsClick;

    private void setupViews() {
        adapter = new NewsCarouselAdapter(getActivity(), itemClickListener);
        binding.carouselPager.setAdapter(adapter);
        binding.carouselPager.setOnTouchListener(touchListener);
        binding.carouselPager.setScrollDuration(transitionDuration);
        binding.newsCarouselIndicator.setPageListener(pageChangeListener);
        // Attached to the R.id.root container and given clickListener, so its retry action ends in
        // presenter.reload.
        errorView = RequestErrorView.create(getActivity(), (ViewGroup) findView(R.id.root), clickListener);
    }

    private void onCarouselPageChanged(int position) {
        // Looks the item up by the position the indicator reports, so the adapter must already
        // hold an item there.
        presenter.logNewsShown(adapter.getItem(position));
    }

    private boolean onCarouselTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Lifting the finger starts the countdown from zero: a swipe that ends 7 seconds into
            // the wait still gets a full 8 seconds before the next automatic move.
            case MotionEvent.ACTION_UP:
                if (handler != null) {
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay);
                }
                // Forwarded so the pager still gets its click and accessibility event while this
                // listener watches touches.
                view.performClick();
                break;
            // While the finger drags, the pending tick is dropped so the pager does not move under
            // it.
            case MotionEvent.ACTION_MOVE:
                if (handler != null) {
                    handler.removeCallbacks(autoScrollRunnable);
                }
                break;
        }
        // Returning false leaves the event to the pager, so swiping keeps working.
        return false;
    }

    private void onRetryClick(View view) {
        presenter.reload();
    }

    private void onNewsClick(NewsData item, int position) {
        presenter.onNewsClick(item, position);
    }

    private void autoScroll() {
        // The presenter picks the next page from the current index; the fragment only reports it.
        presenter.onPageChanged(binding.carouselPager.getCurrentItem());
        // Posting itself again makes the tick repeat until a removeCallbacks call cancels it.
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    @Override
    public void handleNoConnection(String tag) {
        errorView.showNoConnectionError(clickListener).show();
    }

    @Override
    public void handleRequestError(String tag) {
        errorView.showDefaultError(clickListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void showNextPageItem(final int count) {
        binding.carouselPager.setCurrentItem(count);
    }

    @Override
    public void startAutoScroll(final int count) {
        if(autoScrollRunnable == null) {
            autoScrollRunnable = this::autoScroll;
        } else {
            // Removing first keeps a single pending tick when this is called more than once.
            handler.removeCallbacks(autoScrollRunnable);
        }
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    @Override
    public void showNews(List<NewsData> news) {
        adapter.setItems(news);
        // Bound after setItems so the indicator sees the filled adapter.
        binding.newsCarouselIndicator.setViewPager(binding.carouselPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = NewsCarouselBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dropped here so a later startAutoScroll call builds a new runnable.
        autoScrollRunnable = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops ticks while the fragment is not in the foreground; onStart re-arms them.
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
            // Starts a full 8-second countdown each time the fragment becomes visible again.
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
    }

    @Override
    public void onStop() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void openNewsDetails(final NewsData newsData, AnalyticsHelper.FromType fromType) {
        NewsDetailsActivity.start(getActivity(), newsData, fromType);
        // The activity is null once the fragment is detached; the transition override has to
        // follow the start call to apply to that launch.
        if(getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
    }

    NewsCarouselPresenter createPresenter() {
        // Called from CarouselNewsPresenterBinding.providePresenter; the presenter gets the page
        // size and the shared AnalyticsHelper and MedApiClient instances.
        return new NewsCarouselPresenter(pageSize, AnalyticsHelper.getInstance(), MedApiClient.getInstance());
    }
}
