/*
 * Describes one downloadable database file, read from JSON by Gson in either plain or archived
 * form. It derives the file name, the size and the disk space a download needs from
 * databaseFileType. The plain values apply only to db, and any other type, including null, takes
 * the archive branch.
 */
package ru.torlenia.models.vidal;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DatabaseFileInfo implements Serializable {

    @SerializedName("filename")
    private String fileName;

    @SerializedName("archived_size")
    private long archivedSize;

    @SerializedName("file_type")
    private DatabaseFileType databaseFileType;

    @SerializedName("archived_filename")
    private String archivedFileName;

    /**
     * md5, link and size carry no annotation, so Gson matches them by their own field names.
     */
    private String md5;

    private String link;

    private long size;

    public String getArchivedFileName() {
        return archivedFileName;
    }

    public long getArchivedSize() {
        return archivedSize;
    }

    public DatabaseFileType getDatabaseFileType() {
        return databaseFileType;
    }

    public String getDbFileName() {
        if (databaseFileType == DatabaseFileType.db) {
            return fileName;
        } else {
            return archivedFileName;
        }
    }

    public long getDbFileSize() {
        if (databaseFileType == DatabaseFileType.db) {
            return size;
        } else {
            return archivedSize;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getLink() {
        return link;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * An archive needs room for both the compressed file and the unpacked result. For example,
     * size 300 and archivedSize 100 give 400, while a plain db needs just its size.
     */
    public long getRequiredDiskSpaceBytes() {
        if (databaseFileType == DatabaseFileType.db) {
            return size;
        } else {
            return size + archivedSize;
        }
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "DatabaseFileInfo{" +
                "fileName='" + fileName + '\'' +
                ", size=" + size +
                ", archivedSize=" + archivedSize +
                ", databaseFileType=" + databaseFileType +
                ", archivedFileName='" + archivedFileName + '\'' +
                ", md5='" + md5 + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
