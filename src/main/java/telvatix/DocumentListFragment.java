/*
 * Lists accounting documents and lets the user open one. The presenter, built in createPresenter
 * with the API client, fills the list through showDocuments. Failures are reported through the
 * handle methods, which show or hide errorView, and the retry button on that view calls
 * presenter.retryLoad. A tapped document goes to presenter.onDocumentClick, and
 * openAccountingDocument attaches an AccountingDocumentFragment built from an id and a title.
 */
package telvatix;

import ui.adapters.PartnershipDocumentAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseHolderAdapter;

import partnership.AccountingDocumentsPresenter;

import app.views.AccountingDocumentsView;

import java.util.List;

import app.databinding.ListBinding;

import app.base.PresenterFragment;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.views.RequestErrorView;

import listeners.ItemClickListener;

/**
 * Экран списка документов по бухгалтерскому учёту
 */
public class DocumentListFragment extends PresenterFragment implements AccountingDocumentsView {

    /**
     * Package-private and written by DocumentListPresenterBinder's bind, which casts the presenter
     * it receives.
     */
    AccountingDocumentsPresenter presenter;

    private ListBinding binding;

    // адаптер списка документов по бухгалтерскому учёту
    private PartnershipDocumentAdapter documentsAdapter;

    // компоновщик списка
    private LinearLayoutManager layoutManager;

    // вью сообщения об ошибке
    private RequestErrorView errorView;

    // обработка события - нажатие кнопки повторной загрузки
    private View.OnClickListener onRetryClickListener = this::onRetryClick;

    // обработка события - нажатие документа
    private ItemClickListener<PartnershipProgramAccountingDocument> onDocumentClickListener
            = this::onDocumentClick;

    // настройка дизайна
    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_accounting_documents_title))
                .setup(getBaseActivity());

        // вью сообщения об ошибке
        errorView = RequestErrorView.create(getContext(),
                (ViewGroup) findView(R.id.container_error),
                onRetryClickListener);

        // адаптер списка документов по бухгалтерскому учёту
        documentsAdapter = new PartnershipDocumentAdapter(onDocumentClickListener);

        // настройка списка
        layoutManager = new LinearLayoutManager(getContext());
        BaseHolderAdapter.setup(binding.itemsRecyclerView, documentsAdapter, layoutManager);
        // Registers the empty-state layout with the list, so it can stand in for the list when
        // there are no documents.
        binding.itemsRecyclerView.setEmptyView(binding.emptyStateView.getRoot());
    }

    // событие - нажатие документа
    private void onDocumentClick(PartnershipProgramAccountingDocument document, int position) {
        presenter.onDocumentClick(document);
    }

    // событие - нажатие - повторная попытка загрузить документы
    private void onRetryClick(View view) {
        presenter.retryLoad();
    }

    // создание экрана
    public static DocumentListFragment newInstance() {
        // An empty Bundle, because this screen takes no arguments.
        Bundle args = new Bundle();

        DocumentListFragment fragment = new DocumentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // обработка ошибки - нет связи
    @Override
    public void handleNoConnection(String message) {
        // The message text is not displayed; errorView shows its no-connection variant with the
        // same retry listener.
        errorView.showNoConnectionError(onRetryClickListener).show();
    }

    // обработка ошибки - ошибка ответа сервера
    @Override
    public void handleRequestError(String message) {
        // Shows the generic error variant; the message text is likewise not displayed.
        errorView.showDefaultError(onRetryClickListener).show();
    }

    // скрыть сообщение об ошибке
    @Override
    public void handleRetry() {
        // Hides errorView, whichever error variant is currently showing.
        errorView.hide();
    }

    AccountingDocumentsPresenter createPresenter() {
        // Called by DocumentListPresenterBinder's providePresenter to build the presenter.
        return new AccountingDocumentsPresenter(TelvaTixApiClient.getInstance());
    }

    // показать список документов
    @Override
    public void showDocuments(List<PartnershipProgramAccountingDocument> documents) {
        documentsAdapter.setItems(documents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_partnership_programs_accounting_documents,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    // открыть экран документа
    @Override
    public void openAccountingDocument(String id, String title) {
        // The title becomes the toolbar title of the opened screen, and the id is passed on to
        // that screen's presenter.
        attachFragment(AccountingDocumentFragment.newInstance(id, title));
    }
}
