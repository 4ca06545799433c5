/*
 * Collects matching files from external storage while onCreate runs, lists them and lets taps
 * toggle each item's isChecked. Cleaning deletes the checked files and sends only the bytes
 * actually removed to ResultActivity as type video.
 */
package com.valnevex.guard.ui.function.svideo.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.clean.adapter.VideoCleanAdapter
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.function.svideo.base.VideoItemBean
import com.valnevex.guard.ui.result.ResultActivity
import core.common.ui.base.BaseActivity
import java.io.File

/**
 * 视频专清: lists the video files on external storage; the checked ones are deleted on clean.
 */
class VideoCleanActivity : BaseActivity() {

    private val videoExtensions = setOf("mp4", "3gp", "mkv", "mov", "avi", "flv", "wmv", "webm", "m4v")
    private val videos = ArrayList<VideoItemBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_clean)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_clean).setOnClickListener { clean() }
        // The extension is lowercased before matching, so CLIP.MP4 counts, while a file without an
        // extension never matches.
        Environment.getExternalStorageDirectory().walk()
            .filter { it.isFile && it.extension.lowercase() in videoExtensions }
            .forEach { videos.add(VideoItemBean(it)) }
        val adapter = VideoCleanAdapter(videos)
        // Toggles in place and redraws only that row; the adapter holds this same list, which
        // clean later reads.
        adapter.setOnItemClickListener { _, _, position ->
            videos[position].isChecked = !videos[position].isChecked
            adapter.notifyItemChanged(position)
        }
        val list = findViewById<RecyclerView>(R.id.rv_video)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    private fun clean() {
        // && deletes only checked items and counts a file only if delete returns true: checked
        // files of 3 MB and 2 MB, with the second delete failing, give 3 MB.
        val freed = videos.filter { it.isChecked && File(it.path).delete() }.sumOf { it.size }
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "video")
        intent.putExtra("value", freed)
        startActivity(intent)
        finish()
    }
}
