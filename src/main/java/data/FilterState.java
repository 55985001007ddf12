/*
 * Process-wide holder of the current filter selection: a set of specializations, a set of regions
 * and one boolean flag. The sets are created lazily, so the getters never return null. count gives
 * how many filters are active and hasFilters whether any are. clear puts everything back to unset.
 */
package data;

import java.util.HashSet;
import java.util.Set;

import app.core.CollectionUtils;

import ru.torlenia.models.Region;
import ru.torlenia.models.Specialization;

public class FilterState {

    private boolean flag;
    private Set<Specialization> specializations;
    private Set<Region> regions;


    /**
     * The holder class is loaded on the first call, and class initialization guarantees a single
     * instance without locking.
     */
    public static FilterState getInstance() {
        return InstanceHolder.getInstance();
    }


    public void clear() {
        specializations = null;
        regions = null;
        flag = false;
    }


    /**
     * For example, 2 specializations, 1 region and the flag on give 2 + 1 + 1 = 4.
     */
    public int count() {
        return getSpecializations().size()
                + getRegions().size()
                + flagCount();
    }


    /**
     * Boxed from a primitive field, so it is never null.
     */
    public Boolean getFlag() {
        return flag;
    }


    public int flagCount() {
        return flag ? 1 : 0;
    }


    /**
     * Returns the live set, so changes by the caller change the filter state directly.
     */
    public Set<Region> getRegions() {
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


    /**
     * Reads the fields without the lazy getters, so unset sets count as empty without creating new
     * ones.
     */
    public boolean hasFilters() {
        return CollectionUtils.isNotEmpty(specializations)
                || CollectionUtils.isNotEmpty(regions)
                || flag;
    }


    /**
     * The argument is unboxed into a primitive, so passing null throws NullPointerException.
     */
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }


    /**
     * Stores the reference as given; null makes the next getRegions create a fresh empty set.
     */
    public void setRegions(Set<Region> regions) {
        this.regions = regions;
    }


    public void setSpecializations(Set<Specialization> specializations) {
        this.specializations = specializations;
    }


    private FilterState() {
    }


    private static class InstanceHolder {
        private static final FilterState instance = new FilterState();

        static FilterState getInstance() {
            return instance;
        }
    }
}
