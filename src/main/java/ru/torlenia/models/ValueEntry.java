/*
 * Plain record of an ordinal, a label and a unit, all public fields.
 */
package ru.torlenia.models;

public final class ValueEntry {
    public int ordinal;
    public String label;
    public String unit;
}
