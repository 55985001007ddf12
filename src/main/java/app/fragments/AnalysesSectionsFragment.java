/*
 * Shows the list of analysis sections and passes user actions to an AnalysisSectionsPresenter,
 * which sends the list back through showSections. createPresenter builds the presenter over a
 * database-backed repository and a mapper. The Moxy binder in this package stores it in the public
 * presenter field, and clicks and menu actions read that field only when they fire. When the
 * presenter asks, the fragment attaches a new fragment to open the search or subsection screen.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PresenterFragment;
import app.database.AnalysesDb;
import repositories.AnalysisRepository;
import app.views.AnalysisSectionsView;

import java.util.List;

import mappers.TitledItemMapper;

import org.jetbrains.annotations.NotNull;

import presenters.AnalysisSectionsPresenter;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.ui.activity.CitilabInfoActivity;

import ui.adapters.TitleArrowAdapter;
import items.ListItem2;
import listeners.ItemClickListener;
import base.BaseHolderAdapter;

public class AnalysesSectionsFragment extends PresenterFragment implements AnalysisSectionsView {

    private RecyclerView sectionsView;
    /**
     * The method reference is captured at construction, before presenter is assigned; this works
     * because onSectionClicked reads presenter only when a row is clicked.
     */
    private ItemClickListener<ListItem2<AnalysisSection>> sectionClickCallback = this::onSectionClicked;
    private TitleArrowAdapter<AnalysisSection> sectionsAdapter;

    /**
     * Written by AnalysesSectionsPresenters.PresenterBinding.bind; it stays null until then.
     */
    public AnalysisSectionsPresenter presenter;

    /**
     * Runs from onViewCreated because it looks up the toolbar and the list in the inflated layout.
     * The adapter is created here, so showSections must not run before this.
     */
    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.title_analyses_citilab))
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());
        sectionsView = findView(R.id.rv_sections);
        sectionsAdapter = new TitleArrowAdapter<>(sectionClickCallback);
        BaseHolderAdapter.setup(sectionsView, sectionsAdapter);
    }

    /**
     * Only the item is forwarded; the adapter position is ignored.
     */
    private void onSectionClicked(ListItem2<AnalysisSection> listItem2, int position) {
        presenter.onSectionClick(listItem2);
    }

    public static AnalysesSectionsFragment newInstance() {
        return new AnalysesSectionsFragment();
    }

    @Override
    public void openScreenSearch() {
        attachFragment(AnalysisSearchFragment.newInstance());
    }

    /**
     * Called through the binder's providePresenter; it needs an attached context for
     * AnalysesDb.getInstance.
     */
    public AnalysisSectionsPresenter createPresenter() {
        return new AnalysisSectionsPresenter(
                new AnalysisRepository(AnalysesDb.getInstance(getContext())),
                new TitledItemMapper<>());
    }

    @Override
    public void openScreenAnalysisSubsection(AnalysisSection analysisSection) {
        attachFragment(AnalysisSubsectionsFragment.newInstance(analysisSection));
    }

    @Override
    public void showSections(List<ListItem2<AnalysisSection>> list) {
        sectionsAdapter.setItems(list);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_analyses_sections, menu);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate
    ) {
        return inflater.inflate(R.layout.fragment_analyses_sections, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_search:
                presenter.onRefresh();
                return true;

            case R.id.menu_item_info:
                startActivity(new Intent(getContext(), CitilabInfoActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedinstancestate) {
        super.onViewCreated(view, savedinstancestate);
        setupViews();
    }
}
