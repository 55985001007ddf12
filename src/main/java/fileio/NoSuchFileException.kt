/*
 * Exception for a missing file; unlike AccessDeniedException, every argument must be passed.
 */
package fileio

import java.io.File

class NoSuchFileException(
    file: File,
    other: File?,
    reason: String?
) : FileSystemException(file, other, reason) {
}
