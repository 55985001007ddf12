/*
 * Lists six lower-case constants; name() returns each exactly as written, e.g. city_fias.
 */
package ru.torlenia.models;

public enum SugesstionAddressWithInType {
    kladr,
    region_fias,
    area_fias,
    city_fias,
    settlement_fias,
    street_fias
}
