/*
 * Compares two strings alphabetically, ignoring case; BookDownloadTask uses it to sort a book's
 * page file names.
 */
package ru.torlenia.network;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        return s1.compareToIgnoreCase(s2);
    }
}
