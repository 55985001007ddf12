/*
 * Keeps the partnership program filters screen in step with a shared FilterState. Each attach
 * shows the status flag, plus the specialization and region titles joined by
 * CollectionUtils.joinTitles with a non-stated label as fallback. It also sets the clear-filters
 * control from hasFilters. The setters write straight into FilterState, and resetFilters clears
 * both the store and the view.
 */
package partnership;

import app.core.CollectionUtils;
import app.core.ResourceHelper;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.PartnershipProgramFiltersView;
import data.FilterState;

import java.util.HashSet;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.Region;

public class PartnershipProgramFiltersPresenter extends SkipFirstUpdatePresenter<PartnershipProgramFiltersView> {
    private final FilterState filters;
    private final ResourceHelper resources;

    @Override
    public void attachView(PartnershipProgramFiltersView view) {
        super.attachView(view);
        getViewState().showSelectedFilters(filters.getFlag(), CollectionUtils.joinTitles(filters.getSpecializations(), resources.getString(R.string.screen_partnership_programs_filters_title_non_stated)), CollectionUtils.joinTitles(filters.getRegions(), resources.getString(R.string.screen_partnership_programs_filters_title_non_stated)));
        getViewState().setClearFiltersVisible(filters.hasFilters());
    }

    public PartnershipProgramFiltersPresenter(FilterState filters, ResourceHelper resources) {
        this.filters = filters;
        this.resources = resources;
    }

    public void resetFilters() {
        filters.clear();
        getViewState().resetStateFilters();
        getViewState().setClearFiltersVisible(false);
    }

    /**
     * The clear control follows the flag alone, even if regions or specializations are still set.
     */
    public void setStatusFilter(boolean flag) {
        filters.setFlag(flag);
        getViewState().setClearFiltersVisible(flag);
    }

    public void showRegionPicker() {
        getViewState().setRegionFilters(filters.getRegions());
    }

    public void setRegions(List<Region> regions) {
        // Copies the list into a new HashSet, which drops duplicates. The view is not refreshed
        // here.
        this.filters.setRegions(new HashSet<>(regions));
    }

    public void showFilters() {
        getViewState().openSpecializationFilter();
    }
}
