/*
 * Title paired with a private selection flag, which is false until setSelected changes it and is
 * read back through getSelected.
 */
package ru.torlenia.models;

public final class SelectableItem {
    public String title;
    private boolean selected;

    public SelectableItem(String title) {
        this.title = title;
    }

    public final void setSelected(boolean flag) {
        selected = flag;
    }

    public final boolean getSelected() {
        return selected;
    }
}
