/*
 * Mutable record that a scanner fills field by field; path and name start blank, the rest null or
 * zero.
 */
package com.valnevex.guard.sweep.model

import android.graphics.drawable.Drawable

/**
 * One file that a scan found.
 */
class ScanItem {
    var size = 0L
    var packageName: String? = null
    var path = ""
    var category: ScanCategory? = null
    var name = ""
    var icon: Drawable? = null
}
