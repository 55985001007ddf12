/*
 * Keeps a single in-memory search filter made of chosen specializations, chosen regions and an
 * enabled flag, shared through a holder-class singleton. The set getters replace null with an
 * empty stored set, so count and the id getters never see null. isActive reads the raw fields, so
 * it creates no sets.
 */
package app.data;

import java.util.HashSet;
import java.util.Set;

import ru.torlenia.models.Region;
import ru.torlenia.models.Specialization;

import app.core.CollectionUtils;

public class SearchFilter {

    private Set<Specialization> specializations;

    private Set<Region> regions;

    private boolean enabled;

    public static SearchFilter getInstance() {
        return SearchFilter.SingletonHolder.get();
    }

    public void reset() {
        specializations = null;
        regions = null;
        // Returns every part to its starting state; the getters recreate empty sets when next
        // called.
        enabled = false;
    }

    public int count() {
        // Counts each chosen item plus one for the flag; for example, two specializations, one
        // region and enabled give 2 + 1 + 1 = 4.
        return getSpecializations().size() + getRegions().size() + enabledCount();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int enabledCount() {
        return enabled ? 1 : 0;
    }

    public Set<Region> getRegions() {
        // The created set is stored before it is returned, so items a caller adds to it stay in
        // the filter.
        if (regions == null) {
            regions = new HashSet<>();
        }

        return regions;
    }

    public Set<Integer> getRegionIds() {
        return CollectionUtils.getIdSet(getRegions());
    }

    public Set<Specialization> getSpecializations() {
        if (specializations == null) {
            specializations = new HashSet<>();
        }

        return specializations;
    }

    public Set<Integer> getSpecializationIds() {
        return CollectionUtils.getIdSet(getSpecializations());
    }

    public boolean isActive() {
        // Any chosen specialization or region, or the flag alone, makes the filter active.
        return CollectionUtils.isNotEmpty(specializations) || CollectionUtils.isNotEmpty(regions) || enabled;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setRegions(Set<Region> regions) {
        // The caller's set is stored as is, and null is allowed because getRegions recreates an
        // empty set.
        this.regions = regions;
    }

    public void setSpecializations(Set<Specialization> specializations) {
        this.specializations = specializations;
    }

    private SearchFilter() {

    }

    private static class SingletonHolder {

        private static final SearchFilter instance = new SearchFilter();

        static SearchFilter get() {
            return SearchFilter.SingletonHolder.instance;
        }
    }
}
