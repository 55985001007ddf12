/*
 * Lists the user's accounting documents. The presenter pushes the list through showDocuments, and
 * tapping a row asks the presenter to open it. The presenter answers through openDocuments, which
 * pushes a PartnershipDocumentFragment for that id and name. Load and request errors appear in a
 * RequestErrorView whose retry button calls presenter.retry. PartnershipDocumentsPresenterBinder
 * fills the package-private presenter field by calling createPresenter.
 */
package app.partnership2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.profile.PartnershipDocumentsView;

import app.databinding.PartnershipDocumentsBinding;

import java.util.List;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.views.RequestErrorView;

import wd.DocumentsAdapter;

import recycler.RecyclerSetup;

import xf.PartnershipDocumentsPresenter;

import listeners.ItemClickListener;

public class PartnershipDocumentsFragment extends BaseFragment implements PartnershipDocumentsView {

    private DocumentsAdapter adapter;
    private RequestErrorView errorView;
    private PartnershipDocumentsBinding binding;
    private LinearLayoutManager layoutManager;

    /**
     * Package-private so PartnershipDocumentsPresenterBinder can write it directly.
     */
    PartnershipDocumentsPresenter presenter;

    private void setupView() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_accounting_documents_title))
                .setup(getBaseActivity());

        // The error view lives in the container_error layout and shares the same retry listener as
        // the error methods below.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), onRetryClick);
        adapter = new DocumentsAdapter(onDocumentClick);
        layoutManager = new LinearLayoutManager(getContext());
        PartnershipDocumentsBinding binding = this.binding;
        RecyclerSetup.setup(binding.itemsRecycler, adapter, layoutManager);
        // Registers the empty-state layout as the recycler's empty view, for when the document
        // list has no items.
        binding.itemsRecycler.setEmptyView(binding.emptyState.getRoot());
    }

    private void onDocumentClicked(PartnershipProgramAccountingDocument document, int position) {
        presenter.openDocument(document);
    }

    private void onRetry(View view) {
        presenter.retry();
    }

    /**
     * An empty bundle is still attached, so getArguments() is non-null for this fragment.
     */
    public static PartnershipDocumentsFragment newInstance() {
        Bundle bundle = new Bundle();
        PartnershipDocumentsFragment fragment = new PartnershipDocumentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ItemClickListener<PartnershipProgramAccountingDocument> onDocumentClick = this::onDocumentClicked;
    private View.OnClickListener onRetryClick = this::onRetry;

    PartnershipDocumentsPresenter createPresenter() {
        return new PartnershipDocumentsPresenter(TelvaTixApiClient.getInstance());
    }

    @Override
    public void showError(String errorMessage) {
        // Both error methods show the same view with the same retry listener. This one uses the
        // withRetry configuration, while onLoadError uses withRetryOnLoad.
        errorView.withRetry(onRetryClick)
                .show();
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void showDocuments(List<PartnershipProgramAccountingDocument> items) {
        adapter.setItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_accounting_documents,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    @Override
    public void openDocuments(String documentId, String documentName) {
        // Adds the detail screen on top of this one. Its arguments come from the id and name the
        // presenter passes in.
        addFragment(PartnershipDocumentFragment.newInstance(documentId, documentName));
    }

    @Override
    public void onLoadError(String errorMessage) {
        errorView.withRetryOnLoad(onRetryClick).show();
    }
}
