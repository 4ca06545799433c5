/*
 * Divides by 1024 until the value drops under 1024 or reaches GB, then prints two decimals with a
 * US decimal point.
 */
package com.cleaner.main.util

import java.util.Locale

/**
 * Formats a byte count for display, in steps of 1024: "512B", "5.00KB", "1.00MB", "2.50GB".
 */
object SizeFormatter {
    private val units = arrayOf("KB", "MB", "GB")

    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes}B"
        var size = bytes / 1024.0
        var unit = 0
        // Capped at GB, so 2 TiB prints 2048.00GB.
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit])
    }
}
