/*
 * Lists surveys in a staggered grid with pull-to-refresh and paging, driven by SurveyListPresenter
 * through the SurveyView callbacks. Scrolling to the end asks for the next page. showItems either
 * replaces or appends items, and the adapter's loading and failed flags mark paging progress.
 * Tapping a survey opens SurveyContainerActivity for a result, and a returned id and Status update
 * that item in place. Errors go to a RequestErrorView or, for a failed page, to an indefinite
 * Snackbar; the grid's scroll state survives recreation through the saved instance state.
 */
package survey2;

import ui.adapters.SurveyAdapter;

import app.core.AnalyticsHelper;
import app.core.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SurveysBinding;

import survey.view.SurveyView;

import app.base.PresenterFragment;

import ru.torlenia.R;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.network.apiclient.SurveysRepositoryImpl;
import ru.torlenia.ui.activity.surveys.SurveyContainerActivity;
import ru.torlenia.views.RequestErrorView;

import survey.SurveyListPresenter;

public class SurveysFragment extends PresenterFragment implements SurveyView {

  private SurveysBinding binding;
  private StaggeredGridLayoutManager layoutManager;
  private SurveyAdapter adapter;
  private RequestErrorView errorView;
  private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefreshRequested;
  /**
   * Package-private so SurveysPresenterBinder can set it.
   */
  SurveyListPresenter presenter;

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Runs on every scroll callback, so loadNextPage can be requested again and again while the
      // end of the list stays in view.
      if (ViewUtils.isStaggeredListAtEnd(layoutManager)) {
        presenter.loadNextPage();
      }
    }
  };

  private void setupViews() {

    getActivity().setTitle(R.string.title_surveys);

    binding.refreshLayout.setOnRefreshListener(refreshListener);

    // Read from a resource, so the column count can differ between resource configurations.
    int columnCount = getResources().getInteger(R.integer.surveys_fragment_column_count);

    layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);

    adapter = new SurveyAdapter(new ArrayList<>());
    adapter.setListener(this::onSurveyItemClicked);
    adapter.setRetryListener(this::onLoadMoreClicked);

    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(scrollListener);

    errorView = RequestErrorView.create(getActivity(),
        (ViewGroup) findView(R.id.root),
        this::onRequestErrorRetry);
  }

  private void onMessageRetry(View view) {
    presenter.onRetry();
  }

  private void onLoadRetry(View view) {
    presenter.onRetry();
  }

  private void notifyAdapterChangedOnEmpty() {
    adapter.notifyDataSetChanged();
  }

  private void onSurveyItemClicked(Survey survey, int position) {
    presenter.onSurveyClicked(survey, position);
  }

  private void onLoadMoreClicked(View view) {
    presenter.refresh();
  }

  private void onRequestErrorRetry(View view) {
    presenter.onRetry();
  }

  private void onRefreshRequested() {
    presenter.refresh();
  }

  private void notifyAdapterChangedOnError() {
    adapter.notifyDataSetChanged();
  }

  private void onSnackbarRetry(View view) {
    presenter.onRetry();
  }

  private void notifyAdapterChangedOnRefresh() {
    adapter.notifyDataSetChanged();
  }

  SurveyListPresenter createSurveysPresenter() {
    return new SurveyListPresenter(SurveysRepositoryImpl.getInstance(), 10);
  }

  @Override
  public void handleNoConnection(String message) {
    errorView.showNoConnectionError(this::onMessageRetry).show();
  }

  @Override
  public void showSurveyInfoScreen(Survey survey, AnalyticsHelper.FromType fromType) {
    Intent intent = new Intent(getActivity(), SurveyContainerActivity.class);
    intent.putExtra("PARAM_SURVEY", survey);
    // 1234 must match the request code checked in onActivityResult.
    startActivityForResult(intent, 1234);
    if (getActivity() != null) {
      getActivity().overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
  }

  @Override
  public void handleRequestError(String message) {
    errorView.showDefaultError(this::onLoadRetry).show();
  }

  @Override
  public void handleRetry() {
    errorView.hide();
  }

  @Override
  public void showNoSurveyView() {
    binding.emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showItems(List<Survey> items, boolean refreshAdapter) {
    binding.emptyView.setVisibility(View.GONE);

    // true replaces the whole list, as after a refresh; false appends the next page.
    if (refreshAdapter) {
      adapter.setItems(items);
    } else {
      adapter.appendItems(items);
    }
  }

  @Override
  public void showItemLoader() {
    adapter.setLoading(true);
    adapter.setLoadFailed(false);
    // Posting delays notifyDataSetChanged until the current scroll or layout pass ends;
    // RecyclerView rejects adapter change notifications made during one.
    binding.recyclerView.post(this::notifyAdapterChangedOnRefresh);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
      int id = data.getIntExtra("RESULT_SURVEY_ID", -1);
      Status status = (Status) data.getSerializableExtra("RESULT_STATUS");
      // -1 and a null status mean the extra was missing; the item is updated only if both are
      // present.
      if (id != -1 && status != null) {
        adapter.updateStatus(id, status);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = SurveysBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the grid's scroll position; onViewStateRestored feeds it back to the new
    // layoutManager.
    outState.putParcelable("STATE_LAYOUT_MANAGER", layoutManager.onSaveInstanceState());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      // onViewStateRestored runs after onViewCreated, so setupViews has already created
      // layoutManager.
      layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("STATE_LAYOUT_MANAGER"));
    }
  }

  @Override
  public void showItemErrorState() {
    adapter.setLoading(false);
    binding.recyclerView.post(this::notifyAdapterChangedOnError);

    // The Snackbar stays until it is dismissed or its retry action is tapped; getView() must not
    // be null here.
    ViewUtils.displaySnackbar(Snackbar
        .make(getView(), R.string.fragment_surveys_page_load_error, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.common_retry, this::onSnackbarRetry)
        .setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent)));
  }

  @Override
  public void hideAllAdapterErrors() {
    adapter.setLoading(false);
    // Clears both the loading and the failed flags, unlike showItemErrorState, which clears only
    // loading.
    adapter.setLoadFailed(false);
    binding.recyclerView.post(this::notifyAdapterChangedOnEmpty);
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    binding.refreshLayout.setRefreshing(isRefreshing);
  }
}
