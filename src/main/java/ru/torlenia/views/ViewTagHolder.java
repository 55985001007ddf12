/*
 * Final class with no members; it has no state or behavior.
 */
package ru.torlenia.views;

public final class ViewTagHolder {
}
