/*
 * Two parameter kinds, active matter and pharm group, where the trailing comma is legal Java.
 */
package ru.torlenia.models.vidal;

public enum VidalFixedParamType {
    ACTIVE_MATTER,
    PHARM_GROUP,
}
