/*
 * Declares a filters screen that sets region choices, resets or clears filters, shows the chosen
 * filters and opens specialization picking.
 */
package app.views;

import java.util.Set;

import ru.torlenia.models.Region;

public interface PartnershipProgramFiltersView extends ErrorLoaderView {

    void setRegionFilters(Set<Region> regions);

    void resetStateFilters();

    void setClearFiltersVisible(boolean visible);

    void showSelectedFilters(boolean addRegionFilter, String regionName, String specialization);

    void openSpecializationFilter();
}
