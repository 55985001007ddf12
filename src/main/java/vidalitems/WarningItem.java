package vidalitems;

import items.ListItem;

/**
 * The warning shown above the drug card's sections.
 */
public class WarningItem extends ListItem {

    private final String text;

    public WarningItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
