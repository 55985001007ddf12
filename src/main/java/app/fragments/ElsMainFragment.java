/*
 * Shows thesaurus sections loaded by ThesaurusSectionsPresenter and routes to follow-up screens.
 * The layout comes from ThesaurusFragmentBinding, whose recyclerView gets a ThesaurusAdapter. Taps
 * go to presenter.onItemClick, and the presenter replies through showSections, openSection or
 * openScreenElsInfo. As a BaseErrorFragment it implements onRetry, which asks the presenter to
 * reload the sections. The presenter is built over InsuranceApiClient.getInstance() and injected
 * by ElsMainPresenterBinder.
 */
package app.fragments;

import ui.adapters.ThesaurusAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import items.ListItem;

import app.views.ThesaurusSectionsView;

import presenters.ThesaurusSectionsPresenter;
import mappers.ThesaurusSectionMapper;
import base.BaseHolderAdapter;

import java.util.List;

import app.databinding.ThesaurusFragmentBinding;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ThesaurusSection;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.ui.activity.ElsInfoActivity;
import ru.torlenia.ui.activity.ElsThesaurusArticlesContainerActivity;

import app.base.BaseErrorFragment;

public class ElsMainFragment extends BaseErrorFragment implements ThesaurusSectionsView {

    /**
     * Package-private so ElsMainPresenterBinder can assign it; every presenter call here uses it
     * without a null check.
     */
    ThesaurusSectionsPresenter presenter;

    /**
     * Set in onCreateView and read in setupRecyclerView, so the setup has to run after inflation,
     * which onViewCreated ensures.
     */
    private ThesaurusFragmentBinding binding;

    private ThesaurusAdapter adapter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThesaurusFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Without this, Android does not call onCreateOptionsMenu, and the menu_els_main info
        // action never appears.
        setHasOptionsMenu(true);
        adapter = new ThesaurusAdapter(getContext(), this::onArticleClicked);
        BaseHolderAdapter.setup(binding.recyclerView, adapter);
    }

    private void onArticleClicked(ListItem item, int position) {
        presenter.onItemClick(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_els_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info action is handed to presenter.onRetryClick rather than opening a screen itself.
        // Returning true marks it handled, and other items fall through to the superclass.
        if (item.getItemId() == R.id.action_info) {
            presenter.onRetryClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRetry() {
        presenter.reloadSections();
    }

    ThesaurusSectionsPresenter createPresenter() {
        return new ThesaurusSectionsPresenter(
                InsuranceApiClient.getInstance(),
                new ThesaurusSectionMapper()
        );
    }

    @Override
    public void openScreenElsInfo() {
        startActivity(new Intent(getContext(), ElsInfoActivity.class));
    }

    @Override
    public void showSections(List<ListItem> sections) {
        adapter.setItems(sections);
    }

    @Override
    public void openSection(ThesaurusSection section) {
        final Intent intent = new Intent(getContext(), ElsThesaurusArticlesContainerActivity.class);
        // ThesaurusSection is Parcelable, as ThesaurusArticlesFragment stores it with
        // putParcelable, so this selects the Parcelable overload of putExtra.
        intent.putExtra("KEY_SECTION", section);
        startActivity(intent);
    }

}
