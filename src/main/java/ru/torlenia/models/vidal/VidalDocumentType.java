/*
 * Enum type declared with no constants, so its only possible value is null.
 */
package ru.torlenia.models.vidal;

public enum VidalDocumentType {
    ;
}
