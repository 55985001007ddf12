/*
 * Empty final class that declares no fields, methods or constructors.
 */
package ru.torlenia.ui.activity;

public final class EmptyActivityHelper {
}
