/*
 * Two constants that tell a phone apart from a tablet.
 */
package ru.torlenia.models;

public enum DeviceType {
    PHONE, TABLET
}
