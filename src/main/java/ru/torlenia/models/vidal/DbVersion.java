package ru.torlenia.models.vidal;

import com.google.gson.annotations.SerializedName;

/**
 * A downloadable database and the version the device holds, as sent to the databases request.
 */
public class DbVersion {
    @SerializedName("id")
    private final String id;
    @SerializedName("version")
    private final int version;

    public DbVersion(String id, int version) {
        this.id = id;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
