/*
 * Shows one level of the handbook's category tree, loaded by parentId, and lets the user drill
 * down or search. At the root level (parentId 0), an extra category that has only a title is
 * appended. onListItemClick opens a subcategory list, a diagnosis list, the appendix list or a
 * diagnosis screen, pairs the new fragment with this one in SmpActivity, and highlights the tapped
 * row. Search results replace the category adapter until onSearch puts it back. onCreate must read
 * the arguments before onActivityCreated loads the list, and the highlighted position is saved and
 * restored across state.
 */
package app.ui.smp;

import app.core.AnalyticsHelper;
import app.core.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import smp.DiagnosAdapter;

import java.util.List;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.DeviceType;
import ru.torlenia.models.smp.SmpCategory;
import ru.torlenia.models.smp.SmpDiagnos;

import ui.base.SearchFragment;

public class SmpCategoryFragment extends SearchFragment {

    /**
     * Kept after search replaces the list adapter, so onSearch can reinstall it without querying
     * again.
     */
    private DiagnosAdapter<SmpCategory> categoryAdapter;
    private int parentId;
    private DeviceType deviceType;
    private View selectedView;
    /**
     * -1 means no row is highlighted; the value survives recreation through onSaveInstanceState
     * and onActivityCreated.
     */
    private int selectedPosition = -1;

    /**
     * Resets the background of the previously highlighted row before marking the new one, so only
     * one row looks selected. The adapter also gets the position so recycled rows redraw
     * correctly.
     */
    private void selectItem(View view, int position) {
        categoryAdapter.setSelectedPosition(position);
        selectedPosition = position;
        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);
        selectedView = view;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The appended root entry never has its id set here, so onListItemClick recognises it by its
     * title rather than by id.
     */
    private void loadCategories() {
        List<SmpCategory> categories = SmpRepository.getInstance(getContext()).getCategories(parentId);
        if (parentId == 0) {
            SmpCategory appendixCategory = new SmpCategory();
            appendixCategory.title = "Приложения";
            categories.add(appendixCategory);
        }
        categoryAdapter = new DiagnosAdapter<>(getContext(), categories);
        // Applies a position restored from saved state, so the highlight reappears after
        // recreation.
        categoryAdapter.setSelectedPosition(selectedPosition);
        setListAdapter(categoryAdapter);
    }

    /**
     * The argument keys written here are read back in onCreate.
     */
    public static SmpCategoryFragment newInstance(int parentId, DeviceType deviceType) {
        SmpCategoryFragment fragment = new SmpCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("parent_id", parentId);
        args.putSerializable("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSearch() {
        // Drops any search-result adapter installed by deliverResult and shows the cached
        // categories again.
        setListAdapter(categoryAdapter);
    }

    @Override
    protected Object computeResult(String query) {
        // A code-like query goes to the ICD lookup. For example, "A01.2" matches an optional
        // letter, digits, a dot and more digits, and so does "12". A query such as "flu" fails the
        // pattern and goes to the text search.
        if (query.matches("^[a-zA-Z]?\\d+[.]?\\d*$")) {
            return SmpRepository.getInstance(getContext()).searchDiagnosesByIcd(query);
        }
        return SmpRepository.getInstance(getContext()).searchDiagnoses(query);
    }

    @Override
    protected void deliverResult(Object result) {
        //noinspection unchecked
        List<SmpDiagnos> diagnoses = (List<SmpDiagnos>) result;
        // Search results are diagnoses. onListItemClick treats every item that is not an SmpCategory as an
        // SmpDiagnos.
        setListAdapter(new DiagnosAdapter<>(getContext(), diagnoses));
    }

    /**
     * Does nothing before loadCategories has created the adapter. Otherwise it clears both the
     * stored position and the adapter's highlight.
     */
    public void clearSelection() {
        if (categoryAdapter != null) {
            selectedPosition = -1;
            categoryAdapter.setSelectedPosition(-1);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        restoreQueryPending = true;
        Fragment fragment = null;
        String title = null;
        // The item comes from whichever adapter is current (categories or search results), so its
        // runtime type picks the branch.
        final Object o = l.getAdapter().getItem(position);
        if (o instanceof SmpCategory) {
            SmpCategory selectedCategory = (SmpCategory) o;
            SmpRepository repository = SmpRepository.getInstance(getContext());

            // Matches the entry appended by loadCategories. Any category carrying the same title
            // would also open the appendix list.
            if (selectedCategory.title.equals("Приложения")) {
                fragment = SmpAppendixListFragment.newInstance();
            } else if (repository.hasCategoryChildren(selectedCategory.id)) {
                fragment = SmpCategoryFragment.newInstance(selectedCategory.id, deviceType);
            } else {
                fragment = SmpDiagnosListFragment.newInstance(selectedCategory.id, deviceType);
                AnalyticsHelper.getInstance().logSmpSectionOpen(selectedCategory.id, selectedCategory.title,
                        AnalyticsHelper.FromType.DIRECT_FROM_LIST);
            }
            title = selectedCategory.title;
        } else {
            SmpDiagnos selectedDiagnos = (SmpDiagnos) o;
            fragment = SmpDiagnosisFragment.createFragment(selectedDiagnos.id);
            title = selectedDiagnos.title;
            // The analytics source depends on whether a search query is active when the diagnosis
            // is tapped.
            AnalyticsHelper.getInstance().logSmpAlgorithmOpen(selectedDiagnos.id, selectedDiagnos.title,
                    hasSearchQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }
        if (fragment != null) {
            ((SmpActivity) getActivity()).addFragmentPair(fragment, this);
            selectItem(v, position);
            if (getActivity() != null) {
                (((SmpActivity) getActivity())).updateTitle(fragment, title);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Tablets get the card layout; other device types fall back to the base class layout.
        return deviceType == DeviceType.TABLET ? R.layout.fragment_card_with_list : super.getLayoutResId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the root level contributes an options menu.
        setHasOptionsMenu(parentId == 0);
        if (savedInstanceState != null) {
            // Restored before loadCategories, which passes selectedPosition on to the new adapter.
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }
        loadCategories();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View footerView = inflater.inflate(R.layout.smp_info_footer, null, false);
        // The false flag makes the footer unselectable, so it never reaches onListItemClick and its casts.
        getListView().addFooterView(footerView, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so parentId, deviceType and the
        // adapter stay in memory.
        setRetainInstance(true);
        parentId = getArguments().getInt("parent_id");
        deviceType = (DeviceType) getArguments().getSerializable("device_type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onActivityCreated.
        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.frgment_smp_list_search_view_hint);
    }

}
