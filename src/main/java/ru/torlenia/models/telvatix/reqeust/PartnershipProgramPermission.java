/*
 * Permission levels that Gson parses from the strings write, read and none; UNKNOWN has no JSON
 * name of its own.
 */
package ru.torlenia.models.telvatix.reqeust;

import com.google.gson.annotations.SerializedName;

public enum PartnershipProgramPermission {
    @SerializedName("write")
    WRITE,
    @SerializedName("read")
    READ,
    @SerializedName("none")
    NONE,
    UNKNOWN
}
