/*
 * An empty final class that declares no fields or methods.
 */
package ru.torlenia.activities;

public final class ModuleHolder {
}
