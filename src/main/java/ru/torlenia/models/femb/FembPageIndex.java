/*
 * Pairs a page number with its content and orders entries by number alone. Sorting puts pages in
 * ascending order, and equal numbers compare as 0 whatever the content.
 */
package ru.torlenia.models.femb;

public class FembPageIndex implements Comparable<FembPageIndex> {
    public int number;
    public String content;

    public FembPageIndex(int number, String content) {
        this.number = number;
        this.content = content;
    }

    @Override
    public int compareTo(FembPageIndex another) {
        return (this.number < another.number) ? -1 : ((this.number == another.number) ? 0 : 1);
    }
}
