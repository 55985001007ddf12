/*
 * Mutable, serializable record of one database download: the database id and version, its current
 * VidalDownloadState, the selected directory and the file info chosen for the download. Every
 * value is set through setters, with no checks.
 */
package ru.torlenia.models.vidal;

import java.io.Serializable;

public class DatabaseDownload implements Serializable {

    private String dbId;
    private int dbVersion;
    private VidalDownloadState downloadState;
    private String selectedFileDir;
    private DatabaseFileInfo downloadDBFileInfo;

    public String getDbId() {
        return dbId;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public DatabaseFileInfo getDownloadDBFileInfo() {
        return downloadDBFileInfo;
    }

    public VidalDownloadState getDownloadState() {
        return downloadState;
    }

    /**
     * Delegates to downloadDBFileInfo, so it throws NullPointerException until
     * setDownloadDBFileInfo has been called with a non-null value.
     */
    public String getFileName() {
        return downloadDBFileInfo.getFileName();
    }

    public String getSelectedFileDir() {
        return selectedFileDir;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDownloadDBFileInfo(DatabaseFileInfo downloadDBFileInfo) {
        this.downloadDBFileInfo = downloadDBFileInfo;
    }

    public void setDownloadState(VidalDownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public void setSelectedFileDir(String selectedFileDir) {
        this.selectedFileDir = selectedFileDir;
    }
}
