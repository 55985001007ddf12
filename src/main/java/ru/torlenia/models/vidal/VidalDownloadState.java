/*
 * Download lifecycle steps covering fetching, unpacking, their errors, readiness and cancellation.
 */
package ru.torlenia.models.vidal;

public enum VidalDownloadState {
    FILE_DOWNLOAD_STARTED,
    FILE_DOWNLOADED,
    FILE_DOWNLOADING_ERROR,
    FILE_UNZIP_STARTED,
    FILE_UNZIPPED,
    FILE_UNZIP_ERROR,
    DOWNLOADED_AND_READY,
    CANCELED
}
