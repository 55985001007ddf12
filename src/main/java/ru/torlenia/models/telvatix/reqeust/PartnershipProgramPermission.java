package ru.torlenia.models.telvatix.reqeust;

import t8.c_2;

/**
 * Constant order fixes the ordinals PartnershipProgramRequest writes to a Parcel.
 */
public enum PartnershipProgramPermission {
    @c_2("write")
    WRITE,
    @c_2("read")
    READ,
    @c_2("none")
    NONE,
    UNKNOWN
}
