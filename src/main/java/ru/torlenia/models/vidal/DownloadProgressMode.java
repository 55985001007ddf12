/*
 * Labels which phase a progress value belongs to: unpacking or downloading.
 */
package ru.torlenia.models.vidal;

public enum DownloadProgressMode {
    unzip, download
}
