/*
 * Reads and writes whole files as text or bytes, with UTF-8 as the default charset. Each call
 * opens one stream and closes it through use, and writing replaces any existing contents.
 */
package fileio

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

fun File.readText(charset: Charset = Charsets.UTF_8): String =
    InputStreamReader(FileInputStream(this), charset).use { it.readText() }

fun File.writeText(text: String, charset: Charset = Charsets.UTF_8) =
    writeBytes(text.toByteArray(charset))

fun File.writeBytes(array: ByteArray) =
    FileOutputStream(this).use { it.write(array) }
