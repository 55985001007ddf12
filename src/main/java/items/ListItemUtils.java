/*
 * Static helpers that clear, test and move the checked flag across ListItem2 rows.
 */
package items;

import java.util.List;

/**
 * Checked-state helpers for lists of ListItem2 rows. An index of -1 stands for no row.
 */
public final class ListItemUtils {

    private ListItemUtils() {
    }

    public static void clearAll(List<? extends ListItem2<?>> items) {
        for (ListItem2<?> item : items) {
            item.setChecked(false);
        }
    }

    public static boolean hasSelected(List<? extends ListItem2<?>> items) {
        for (ListItem2<?> item : items) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public static void deselect(List<? extends ListItem2<?>> items, int index) {
        // A negative index, such as -1 for no earlier choice, is skipped; an index past the end
        // still throws.
        if (index >= 0) {
            items.get(index).setChecked(false);
        }
    }

    public static void moveSelection(List<? extends ListItem2<?>> items, int from, int to) {
        // The old row is cleared first, so with from at -1 only the new row ends up checked; to
        // must be a valid index.
        deselect(items, from);
        items.get(to).setChecked(true);
    }
}
