// Stand-in for the framework's DHFile (the framework is not served): file reads.
package io.dcloud.uniapp.util

import java.io.File

object DHFile {
    /** The file's bytes, or null when it can't be read. */
    fun readAll(path: String): ByteArray? = try {
        File(path).takeIf { it.isFile }?.readBytes()
    } catch (e: Exception) {
        null
    }
}
