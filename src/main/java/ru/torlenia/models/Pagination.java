/*
 * Tracks page-by-page loading. pageLoaded counts finished pages from zero, getNextPage names the
 * following page, and checkLastPageReached marks the end when a page comes back short. reset
 * starts over but keeps countPerPage and offset.
 */
package ru.torlenia.models;

import java.io.Serializable;

public class Pagination implements Serializable {

    private static final int ENTRY_OFFSET = 0;

    private int pageLoaded = ENTRY_OFFSET;
    private final int countPerPage;
    private final int offset;
    private boolean isLastPageReached = false;

    public Pagination(int countPerPage) {
        this(countPerPage, ENTRY_OFFSET);
    }

    public Pagination(int countPerPage, int offset) {
        this.countPerPage = countPerPage;
        this.offset = offset;
    }

    /**
     * A page smaller than countPerPage ends the list: with 20 per page, 7 loaded sets the flag,
     * while exactly 20 clears it, so another request is needed.
     */
    public void checkLastPageReached(int countLoaded) {
        boolean lastPageReached = countLoaded < countPerPage;
        this.isLastPageReached = lastPageReached;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public int getNextPage() {
        return pageLoaded + 1;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isLastPageReached() {
        return isLastPageReached;
    }

    public boolean isNoPageLoaded() {
        return pageLoaded == 0;
    }

    public void pageLoaded() {
        this.pageLoaded += 1;
    }

    public void reset() {
        this.pageLoaded = 0;
        this.isLastPageReached = false;
    }
}
