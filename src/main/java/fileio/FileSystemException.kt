/*
 * An IOException whose message exceptionMessage builds from the file, the other file and the
 * reason.
 */
package fileio

import java.io.File
import java.io.IOException

open class FileSystemException(
    private val file: File,
    private val other: File?,
    private val reason: String?
) : IOException(file.exceptionMessage(other, reason)) {
}
