/*
 * Exception for denied access to a file; the other file and the reason default to null.
 */
package fileio

import java.io.File

class AccessDeniedException(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemException(file, other, reason) {}
