/*
 * Copies a Reader into a Writer in buffer-sized chunks and returns the number of characters
 * copied; readText uses this to drain a Reader into a String.
 */
package fileio

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = CharArray(bufferSize)
    // With the default 8192 buffer, 10,000 chars are read as 8192 then 1808, and the next -1 ends
    // the loop.
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
