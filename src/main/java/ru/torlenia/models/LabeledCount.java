/*
 * Plain holder with a text label, a count and a progress value, all public fields.
 */
package ru.torlenia.models;

public final class LabeledCount {
    public String label;
    public int count;
    public int progress;

    public LabeledCount(String label, int count, int progress){
        this.label = label;
        this.count = count;
        this.progress = 0;
    }
}
