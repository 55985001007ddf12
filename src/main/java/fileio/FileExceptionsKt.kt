/*
 * Builds file-exception messages from the file path, then " -> other" and ": reason" when each is
 * present. For example, a.txt with reason "denied" gives "a.txt: denied".
 */
package fileio

import java.io.File

fun File.exceptionMessage(other: File?, reason: String?): String =
    buildExceptionMessage(other, reason)

private fun File.buildExceptionMessage(other: File?, reason: String?): String = buildString {
    append(this@buildExceptionMessage)
    if (other != null) {
        append(" -> ")
        append(other)
    }
    if (reason != null) {
        append(": ")
        append(reason)
    }
}
