/*
 * Immutable request payload. Without getters, the fields are used only through serialization under
 * the version, name, os and resolution keys.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * The device a support ticket is sent from.
 */
public class DeviceInfo {
    @SerializedName("version")
    private final String version;
    @SerializedName("name")
    private final String name;
    @SerializedName("os")
    private final String os;
    @SerializedName("resolution")
    private final String resolution;

    public DeviceInfo(String version, String name, String os, String resolution) {
        this.version = version;
        this.name = name;
        this.os = os;
        this.resolution = resolution;
    }
}
