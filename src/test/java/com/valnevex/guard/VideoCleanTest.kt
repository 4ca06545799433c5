/*
 * Drives VideoCleanActivity over files written into Robolectric's external storage: two videos in
 * different folders and one text file that must never be listed. The rows helper idles the looper
 * and lays out the RecyclerView by hand so that bound rows exist, then keys them by the shown file
 * name, and checkRes reports which mipmap a row's check icon was created from. The test unchecks
 * one row and cleans, then follows the started intent into ResultActivity to check its labels.
 */
package com.valnevex.guard

import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.clean.adapter.VideoCleanAdapter
import com.cleaner.main.util.SizeFormatter
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.function.svideo.ui.VideoCleanActivity
import com.valnevex.guard.ui.result.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoCleanTest {

    @Test
    fun listsVideosTogglesRowAndDeletesCheckedOnes() {
        val root = Environment.getExternalStorageDirectory()
        // The sizes 3000 and 5000 differ, so each row's size text and the deleted total can be
        // told apart.
        val a = File(root, "a.mp4").apply { writeBytes(ByteArray(3000)) }
        val b = File(root, "movies/b.3gp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        val notes = File(root, "notes.txt").apply { writeText("hello") }
        val activity = Robolectric.buildActivity(VideoCleanActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_video)
        // The RecyclerView creates child views only during layout, so each call measures and lays
        // it out again; calling it after a click returns the rebound rows.
        fun rows(): Map<String, RecyclerView.ViewHolder> {
            shadowOf(Looper.getMainLooper()).idle()
            rv.measure(1080, 1920)
            rv.layout(0, 0, 1080, 1920)
            return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
                .associateBy { it.itemView.findViewById<TextView>(R.id.tv_app_name).text.toString() }
        }
        fun checkRes(row: RecyclerView.ViewHolder) =
            shadowOf(row.itemView.findViewById<ImageView>(R.id.iv_check_item).drawable).createdFromResId

        val data = (rv.adapter as VideoCleanAdapter).data
        var shown = rows()
        assertEquals(setOf("a.mp4", "b.3gp"), shown.keys)
        assertEquals(SizeFormatter.formatSize(3000), shown["a.mp4"]!!.itemView.findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals(SizeFormatter.formatSize(5000), shown["b.3gp"]!!.itemView.findViewById<TextView>(R.id.tv_app_size).text.toString())
        // Every listed video starts checked.
        assertTrue(data.all { it.isChecked })
        assertEquals(R.mipmap.ic_checked, checkRes(shown["b.3gp"]!!))

        // Clicking b's row unchecks only that row, so when sorted by name the flags become a=true
        // and b=false.
        shown["b.3gp"]!!.itemView.performClick()
        shown = rows()
        assertEquals(listOf(true, false), data.sortedBy { it.name }.map { it.isChecked })
        assertEquals(R.mipmap.ic_unchecked, checkRes(shown["b.3gp"]!!))

        activity.findViewById<TextView>(R.id.btn_clean).performClick()
        // Only the checked a.mp4 is deleted, while the unchecked b.3gp and the never-listed
        // notes.txt remain.
        assertFalse(a.exists())
        assertTrue(b.exists() && notes.exists())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        assertEquals("video", next.getStringExtra("type"))
        // The value is the number of bytes freed, which is a.mp4's 3000 alone; the -1 default
        // would show that the extra was missing.
        assertEquals(3000L, next.getLongExtra("value", -1))

        // Starting ResultActivity with the captured intent checks that type "video" selects the
        // video title and message.
        val result = Robolectric.buildActivity(ResultActivity::class.java, next).setup().get()
        assertEquals("短视频清理", result.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("视频垃圾已清理", result.findViewById<TextView>(R.id.tv_result_content).text.toString())
    }
}
