/*
 * A KeyValuePair that also carries child pairs and an expanded flag, which expand sets and
 * isExpanded reads; the flag starts false.
 */
package ru.torlenia.models.node;

import java.util.ArrayList;

import ru.torlenia.models.KeyValuePair;

public final class NodeGroup extends KeyValuePair {
    private boolean expanded;
    /**
     * The list starts empty. getChildren returns this same list, so changes callers make to it
     * show in the group.
     */
    private ArrayList children = new ArrayList();

    public final void addChild(KeyValuePair item) {
        this.children.add(item);
    }

    public final void expand(boolean expand) {
        this.expanded = expand;
    }

    public final ArrayList getChildren() {
        return this.children;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }
}
