/*
 * Serializable description of one database, holding its id, its version and the list of
 * downloadable files that Gson reads from the downloads key.
 */
package ru.torlenia.models.vidal;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public class DatabaseInfo implements Serializable {

    private String id;
    private int version;

    @SerializedName("downloads")
    ArrayList<DatabaseFileInfo> downloads;

    /**
     * Linear scan that returns the first file of the requested type, or null if none matches. A
     * null downloads list throws NullPointerException.
     */
    @Nullable
    public DatabaseFileInfo getDatabaseFileInfoByType(DatabaseFileType databaseFileType) {
        for (DatabaseFileInfo downloadDBFileInfo : downloads) {
            if (downloadDBFileInfo.getDatabaseFileType() == databaseFileType) {
                return downloadDBFileInfo;
            }
        }
        return null;
    }

    public ArrayList<DatabaseFileInfo> getDownloads() {
        return downloads;
    }

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "DatabaseInfo{" +
                "id='" + id + '\'' +
                ", version=" + version +
                ", downloads=" + downloads +
                '}';
    }
}
