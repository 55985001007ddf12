/*
 * Two file kinds, which Gson maps from file_type values by constant name.
 */
package ru.torlenia.models.vidal;

import java.io.Serializable;

public enum DatabaseFileType implements Serializable {
    db_archive,
    db
}
