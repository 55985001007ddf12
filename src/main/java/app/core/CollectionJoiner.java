package app.core;

import java.util.Collection;

/**
 * Превращает коллекцию в строку, разделяя ее элементы запятой.
 */
public final class CollectionJoiner {

    /**
     * A null or empty collection gives null, not ""; elements 1 and 2 give "1,2".
     */
    public static String join(Collection collection) {
        return CollectionUtils.isEmpty(collection) ? null : StringUtils.join(",", collection);
    }
}
