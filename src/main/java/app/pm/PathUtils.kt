/*
 * Measures disk usage through the shared instance; directories add nothing themselves, only the
 * regular files beneath them.
 */
package app.pm

import java.io.File

class PathUtils {
    companion object {
        @JvmField
        val instance = PathUtils()
    }

    /**
     * A file's length, or for a folder the sum of all the files under it.
     */
    fun getFileSize(file: File): Long = file.walk().filter { it.isFile }.sumOf { it.length() }
}
