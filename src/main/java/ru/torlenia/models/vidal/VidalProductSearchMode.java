/*
 * Search modes, each with a numeric id, an Android string resource id for its title and a string
 * key. Both lookups fall back to BY_PRODUCT_NAME_AND_ACTIVE_MATTER when nothing matches.
 */
package ru.torlenia.models.vidal;

import ru.torlenia.R;

public enum VidalProductSearchMode {

    BY_DISEASE(2, R.string.fragment_vidal_search_filter_by_disease, "by_disease"),
    BY_PHARM_GROUP(3, R.string.fragment_vidal_search_filter_by_pharm_group, "by_pharm_group"),
    BY_PRODUCT_NAME_AND_ACTIVE_MATTER(4, R.string.search_filter_by_product_name_and_active_matter, "by_product_name_and_active_matter");

    int id;
    int titleId;
    final String key;

    VidalProductSearchMode(int id, int titleId, String key) {
        this.id = id;
        this.titleId = titleId;
        this.key = key;
    }

    /**
     * Linear match on id. For example, 3 gives BY_PHARM_GROUP, while 1 or any other unknown id
     * gives the default.
     */
    public static VidalProductSearchMode getById(int id) {
        for (VidalProductSearchMode mode : VidalProductSearchMode.values()) {
            if (mode.id == id) {
                return mode;
            }
        }

        return BY_PRODUCT_NAME_AND_ACTIVE_MATTER;
    }

    /**
     * Case-sensitive match on key. A null name matches nothing and yields the default, because
     * key.equals(null) is false.
     */
    public static VidalProductSearchMode getByName(String name) {
        for (VidalProductSearchMode mode : VidalProductSearchMode.values()) {
            if (mode.key.equals(name)) {
                return mode;
            }
        }

        return BY_PRODUCT_NAME_AND_ACTIVE_MATTER;
    }

    public int getId() {
        return id;
    }

    public int getTitleId() {
        return titleId;
    }
}
