/*
 * Holds a node's level, depth, name and label through plain getters and setters that do no checks.
 * The ints stay zero and the strings stay null until they are set, so callers must set each value
 * they later read.
 */
package ru.torlenia.models.node;

public final class NodeSettings {
    private int level;
    private int depth;
    private String name;
    private String label;

    public final String getName() {
        return name;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getLevel() {
        return level;
    }

    public final int getDepth() {
        return depth;
    }
}
