/*
 * Titled list of items, which the interface method a returns unchanged.
 */
package ru.torlenia.models.node;

import java.util.List;

public final class NodeSection implements com.a.a.b.a_2 {

    public String title;
    public List items;

    @Override
    public final List a() {
        return this.items;
    }
}
