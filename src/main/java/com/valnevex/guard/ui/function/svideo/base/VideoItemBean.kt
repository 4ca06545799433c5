/*
 * Snapshots a video file's name, length and absolute path when built; isChecked starts true, so
 * every video begins selected.
 */
package com.valnevex.guard.ui.function.svideo.base

import java.io.File

/**
 * One video file in the short-video list; icon is the file itself, whose frame Glide shows.
 */
class VideoItemBean(val icon: File) {
    val name: String = icon.name
    val size: Long = icon.length()
    val path: String = icon.absolutePath
    var isChecked = true
}
