package vidalitems;

import items.ListItem;

/**
 * A section of the drug card under a title resource; tapping it expands or collapses it.
 */
public abstract class DetailsItem extends ListItem {

    private final int titleRes;
    private boolean expanded;

    protected DetailsItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }
}
