/*
 * States a local database can be in, from absent through ready or failed.
 */
package ru.torlenia.models.vidal;

public enum VidalDbState {
    NOT_EXIST,
    READY,
    INCOMPATIBLE,
    DOWNLOADING,
    UNZIPPING,
    ERROR
}
