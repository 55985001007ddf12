/*
 * Shows a list of FAQ entries for the FaqType passed in the launching intent, driven by a
 * FaqPresenter. createPresenter reads "KEY_FAQ_TYPE" and builds the presenter with the
 * MedApiClient singleton and a new FaqMapper, while onCreate only inflates the layout and the
 * toolbar. The presenter pushes items through showFaq, expand changes through
 * changeQuestionExpandState and failures through the two handle methods, and item taps and retry
 * taps go back to it. The adapter is created on the first showFaq call, so
 * changeQuestionExpandState and showFaq must be called in that order.
 */
package ru.torlenia.insurance.activities;

import ui.adapters.FaqAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import base.BaseHolderAdapter;

import listeners.ItemClickListener;

import app.insurance.view.FaqView;
import items.FaqItem;
import items.ListItem;
import mappers.FaqMapper;
import app.screens.FaqPresenter;

import ru.torlenia.R;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.PresenterActivity;
import ru.torlenia.views.RequestErrorView;

public class IngosstrakhFaqActivity extends PresenterActivity implements FaqView {

    private RecyclerView faqList;
    private FaqAdapter adapter;
    private RequestErrorView errorView;

    /**
     * The listeners are kept in fields so that the same instances go to the adapter and the error
     * view. The retry listener is also passed again each time an error is shown.
     */
    private ItemClickListener<FaqItem> itemListener = this::onFaqItemClick;
    private View.OnClickListener retryClickListener = this::onRetryClick;

    public FaqPresenter presenter;

    private void initViews() {
        setContentView(R.layout.activity_ingosstrakh_faq);
        ToolbarSettings.Builder builder = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_dark)
                .setTitleColorId(R.color.on_surface_1)
                .setTitle(getString(R.string.toolbar_title_faq));
        builder.setup(this);

        faqList = findViewById(R.id.rv_faq);
        // The error view is created against the root view and gets the retry listener here. Each
        // error handler sets its own icon and texts before calling show.
        errorView = RequestErrorView.create(this, findViewById(R.id.root), retryClickListener);
    }

    private void onFaqItemClick(FaqItem item, int position) {
        presenter.onItemClick(item, position);
    }

    private void onRetryClick(View view) {
        presenter.reloadFaq();
    }

    @Override
    public void handleNoConnection(String error) {
        errorView.setContent(R.drawable.ic_no_connection,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                retryClickListener)
                .show();
    }

    public FaqPresenter createPresenter() {
        // FaqType is read from the extra that the launching screen puts;
        // IngosstrakhMainActivity.openFaq puts FaqType.INGOSSTRAKH. If the extra is missing, the
        // cast yields null and the presenter gets null.
        FaqType type = (FaqType) getIntent().getSerializableExtra("KEY_FAQ_TYPE");
        return new FaqPresenter(type, MedApiClient.getInstance(), new FaqMapper());
    }

    @Override
    public void handleRequestError(String error) {
        errorView.setContent(R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle, retryClickListener)
                .show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void showFaq(List<ListItem> items) {
        // Only the first call builds the adapter and attaches it with a vertical layout manager.
        // Later calls only replace its items.
        if (adapter == null) {
            adapter = new FaqAdapter(this, itemListener);
            BaseHolderAdapter.setup(faqList, adapter, new LinearLayoutManager(this));
        }
        adapter.setItems(items);
    }

    @Override
    public void changeQuestionExpandState(int position) {
        // Rebinds just the tapped row, so that its expanded or collapsed look follows the state
        // the presenter changed.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
