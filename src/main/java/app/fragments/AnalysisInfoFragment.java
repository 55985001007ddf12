/*
 * Shows one analysis on a two-card layout: the first card lists titled sections and the second
 * holds the detail fragment for a chosen section. The analysis id and name are stored in the
 * arguments bundle written by newInstance, and the toolbar title, the favourite title and link,
 * and createPresenter all read them back from there. Row taps reach AnalysisGalleryPresenter only
 * as positions. The AnalysisInfoView methods then fill the list, set the card widths and swap the
 * detail content. onCreateView must run before onViewCreated builds the adapter, because
 * setupViews attaches it to the binding's recycler.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.DeviceHelper;
import app.core.DimensionHelper;
import app.database.AnalysesDb;
import app.databinding.FragmentTabletAnalysisBinding;
import app.views.AnalysisInfoView;

import java.util.ArrayList;
import java.util.List;

import mappers.AnalysisSectionsBuilder;

import presenters.AnalysisGalleryPresenter;

import repositories.AnalysisRepository;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.favorite.AppLink;

import exceptions.NoDataException;
import exceptions.TypeMismatchException;

import ui.adapters.TitleArrowAdapter;
import ui.base.BaseFavoriteFragment;
import recycler.RecyclerSetup;
import items.ListItem2;
import listeners.ItemClickListener;
import analysisitems.AnalysisIdViewModel;
import analysisitems.AnalysisSlisViewModel;
import analysisitems.AnalysisTextViewModel;
import analysisitems.RecommendedAnalysesViewModel;

public class AnalysisInfoFragment extends BaseFavoriteFragment
        implements AnalysisInfoView {

    /**
     * Set in onCreateView and used by every later view method, so none of them may run before the
     * layout is inflated.
     */
    private FragmentTabletAnalysisBinding binding;

    private TitleArrowAdapter adapter;

    /**
     * Receives each row tap from the adapter; only the row position reaches the presenter, and the
     * item itself is dropped.
     */
    private ItemClickListener<ListItem2<Object>> itemBinder = this::onItemBound;

    /**
     * Public so the Moxy binder in this package can assign it; it stays null until that binding
     * has happened.
     */
    public AnalysisGalleryPresenter presenter;

    /**
     * Requires the arguments set by newInstance; without them getArguments() returns null.
     */
    private int getAnalysisId() {
        return getArguments().getInt("KEY_ANALYSIS_ID");
    }

    private String getAnalysisName() {
        return getArguments().getString("KEY_ANALYSIS_NAME");
    }

    /**
     * Runs from onViewCreated, after binding exists; the options-menu flag lets the fragment add
     * menu items, and the toolbar title comes from the stored name.
     */
    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getAnalysisName())
                .setup(getBaseActivity());
        adapter = new TitleArrowAdapter<>(itemBinder);
        RecyclerSetup.setup(binding.recyclerView, adapter);
    }

    private void onItemBound(ListItem2<Object> item, int position) {
        presenter.selectPage(position);
    }

    /**
     * Writes the same two keys the getters and createPresenter read, so newInstance(7, title)
     * later yields 7 from getAnalysisId.
     */
    public static AnalysisInfoFragment newInstance(int id, String title) {
        Bundle args = new Bundle();
        args.putInt("KEY_ANALYSIS_ID", id);
        args.putString("KEY_ANALYSIS_NAME", title);
        AnalysisInfoFragment fragment = new AnalysisInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setContainersWidth(int searchCardWidth, int contentCardWidth) {
        // Only the width fields of the existing layout params are changed, and the values are used
        // as given.
        binding.firstCardView.getLayoutParams().width = searchCardWidth;
        binding.secondCardView.getLayoutParams().width = contentCardWidth;
    }

    @Override
    protected String getFavoriteTitle() {
        return getAnalysisName();
    }

    @Override
    protected AppLink getAppLink() {
        // The id is sent as text: an analysis id of 7 gives the item id "7".
        return new AppLink.Builder(AppLink.Type.analyses_citilab)
                .setItemId(String.valueOf(getAnalysisId()))
                .buildLink();
    }

    @Override
    public void showAnalysisInfoList(List<ListItem2> items) {
        adapter.setItems(items);
    }

    public AnalysisGalleryPresenter createPresenter() {
        // Reads the id key directly, like getAnalysisId, and builds the repository over the shared
        // database instance; AnalysisInfoPresenterBinder calls this when Moxy needs a presenter.
        return new AnalysisGalleryPresenter(getArguments().getInt("KEY_ANALYSIS_ID"),
                new AnalysisRepository(AnalysesDb.getInstance(getContext())),
                new AnalysisSectionsBuilder(),
                new DeviceHelper(getContext()), new DimensionHelper(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabletAnalysisBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showItemDetails(ListItem2 item) {
        // The card is emptied before any check, so even a call that then throws leaves the second
        // card blank.
        binding.secondCardView.removeAllViews();
        // A row without a payload has nothing to show, so it fails with NoDataException rather
        // than leaving the card silently empty.
        if (item.getItem() == null) {
            throw new NoDataException();
        } else if (item.getItem() instanceof AnalysisSlisViewModel) {
            // Each payload type maps to its own detail fragment, and all of them go into the same
            // container with the flag false; the Slis items pass through a raw ArrayList cast, so
            // getItems() must return an ArrayList at run time.
            addFragmentWithFlag(R.id.container_analysis_info_list_item,
                    AnalysisSlisFragment.newInstance((ArrayList) ((AnalysisSlisViewModel) item.getItem()).getItems()), false);
        } else if (item.getItem() instanceof AnalysisTextViewModel) {
            addFragmentWithFlag(R.id.container_analysis_info_list_item,
                    AnalysisTextFragment.newInstance(((AnalysisTextViewModel) item.getItem()).getText()), false);
        } else if (item.getItem() instanceof AnalysisIdViewModel) {
            addFragmentWithFlag(R.id.container_analysis_info_list_item,
                    AnalysisFragment.newInstance(((AnalysisIdViewModel) item.getItem()).getData()), false);
        } else if (item.getItem() instanceof RecommendedAnalysesViewModel) {
            addFragmentWithFlag(R.id.container_analysis_info_list_item,
                    RecommendedAnalysesFragment.newInstance(((RecommendedAnalysesViewModel) item.getItem()).getItems()), false);
        } else {
            // The exception carries the simple class name of the ListItem2 wrapper, not of its
            // payload.
            throw new TypeMismatchException(item.getClass().getSimpleName());
        }
    }
}
