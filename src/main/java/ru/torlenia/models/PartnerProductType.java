/*
 * Names four partner product kinds; ordinals follow declaration order.
 */
package ru.torlenia.models;

public enum PartnerProductType {
    NESTLE,
    TERAFLU,
    SENSODYNE,
    GEDEON
}
