package storage.files

import android.content.Context
import java.io.File

/**
 * Utility for getting persistent storage directories.
 */
object StorageDirs {

    /**
     * Returns the app files dir: the no-backup dir if [shouldUseNoBackupDir],
     * otherwise the default files dir.
     */
    @JvmStatic
    fun getAppFilesDir(context: Context): File? =
            if (shouldUseNoBackupDir()) context.noBackupFilesDir else context.filesDir

    /**
     * @return always `true`
     */
    @JvmStatic
    fun shouldUseNoBackupDir(): Boolean = true
}
