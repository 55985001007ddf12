/*
 * Holder pairing an integer version with a text label.
 */
package ru.torlenia.models.meta;

public final class MetaInfo {
    public int version;
    public String label;
}
