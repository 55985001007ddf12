/*
 * Pairs a fixed item with a mutable selected flag. The flag changes in place, so every holder of
 * the same instance sees the change.
 */
package ru.torlenia.models;

/**
 * A list item paired with its selected flag.
 */
public class SelectionItem {

    private final TitledItem item;
    private boolean selected;

    public SelectionItem(TitledItem item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public TitledItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
