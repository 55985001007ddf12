/*
 * Keeps one static list for the whole process; clear() empties it when the list exists.
 */
package ru.torlenia.views;

import java.util.ArrayList;
import java.util.List;

public class ObjectCache {

    private static List<Object> objects = new ArrayList<>();

    public static void clear() {
        if (objects != null) {
            objects.clear();
        }
    }
}
