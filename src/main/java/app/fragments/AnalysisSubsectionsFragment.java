/*
 * Shows the subsections of one analysis section as a list of titled rows with arrows, and opens
 * the analyses screen for the subsection the user taps. newInstance stores the section under
 * "KEY_SECTION", and both setupViews (for the toolbar title) and createPresenter read it back, so
 * the fragment needs those arguments before it is shown. Row clicks go to the presenter. The
 * presenter answers through showSubsections to fill the list and openAnalysis to move on.
 * AnalysisSubsectionsPresenterProvider assigns the presenter field from the result of
 * createPresenter.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.PresenterFragment;
import app.database.AnalysesDb;
import items.ListItem2;
import app.views.AnalysisSubsectionsView;
import listeners.ItemClickListener;
import mappers.TitledItemMapper;
import presenters.AnalysisSubsectionsPresenter;
import repositories.AnalysisRepository;
import ui.adapters.TitleArrowAdapter;
import recycler.RecyclerSetup;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.AnalysisSection;

public class AnalysisSubsectionsFragment extends PresenterFragment implements AnalysisSubsectionsView
{

    /**
     * Public and named "presenter" because AnalysisSubsectionsPresenterProvider writes it directly
     * by that name.
     */
    public AnalysisSubsectionsPresenter presenter;
    private TitleArrowAdapter<AnalysisSection> subsectionsAdapter;
    private RecyclerView subsectionsRecycler;

    /**
     * Built once when the fragment is constructed and handed to the adapter in setupViews.
     */
    private ItemClickListener<ListItem2<AnalysisSection>> subsectionClickListener = this::onSubsectionClick;

    private void setupViews()
    {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(((AnalysisSection) getArguments().getParcelable("KEY_SECTION")).getTitle())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        subsectionsRecycler = findView(R.id.rv_subsections);
        subsectionsAdapter = new TitleArrowAdapter<>(subsectionClickListener);
        RecyclerSetup.setup(subsectionsRecycler, subsectionsAdapter);

    }

    /**
     * The row position is ignored; the presenter gets the whole clicked item.
     */
    private void onSubsectionClick(ListItem2 section, int position)
    {
        presenter.onSectionClick(section);
    }

    /**
     * The key used here must match the two getParcelable reads in setupViews and createPresenter.
     */
    public static AnalysisSubsectionsFragment newInstance(AnalysisSection section)
    {
        Bundle args = new Bundle();
        args.putParcelable("KEY_SECTION", section);
        AnalysisSubsectionsFragment analysisSubsectionsFragment = new AnalysisSubsectionsFragment();
        analysisSubsectionsFragment.setArguments(args);
        return analysisSubsectionsFragment;
    }

    @Override
    public void showSubsections(List<ListItem2<AnalysisSection>> subsections)
    {
        // The adapter exists only after onViewCreated has run setupViews, so the presenter must
        // not call this earlier.
        subsectionsAdapter.setItems(subsections);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_analyses_subsections, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public AnalysisSubsectionsPresenter createPresenter()
    {
        // The section is read from the arguments again rather than kept in a field, so it must
        // still be in the bundle here.
        return new AnalysisSubsectionsPresenter((AnalysisSection) getArguments().getParcelable("KEY_SECTION"),
                new AnalysisRepository(AnalysesDb.getInstance(getContext())), new TitledItemMapper<>());
    }

    @Override
    public void openAnalysis(AnalysisSection section)
    {
        attachFragment(AnalysesFragment.newInstance(section));
    }
}
