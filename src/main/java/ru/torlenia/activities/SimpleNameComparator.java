/*
 * Orders HashMap entries by the String stored under "simpleName", using String.compareTo, so the
 * order is case-sensitive. A map without that key throws a NullPointerException.
 */
package ru.torlenia.activities;

import java.util.Comparator;
import java.util.HashMap;

final class SimpleNameComparator implements Comparator {
    SimpleNameComparator(NavigationActivity navigationActivity) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((String) ((HashMap) obj).get("simpleName"))
                .compareTo((String) ((HashMap) obj2).get("simpleName"));
    }
}
