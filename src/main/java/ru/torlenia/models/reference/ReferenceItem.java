/*
 * Reference that adds no fields, giving a separate type for the same title and url data.
 */
package ru.torlenia.models.reference;

public final class ReferenceItem extends Reference {
}
