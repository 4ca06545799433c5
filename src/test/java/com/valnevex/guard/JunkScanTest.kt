/*
 * Checks the APK junk scan end to end. PhoneJunkActivity runs over Robolectric's external storage
 * with real APK files copied in. The test waits for the count text to change, checks the shown
 * count and size, presses clean and reads the junk_size it forwards. A second test drives
 * ApkScanner directly to check its isFile flag and that only the first finish reports.
 */
package com.valnevex.guard

import android.os.Environment
import android.os.Looper
import android.widget.TextView
import app.scan.file.ApkScanner
import app.scan.file.ScanListener
import com.cleaner.main.util.SizeFormatter
import com.space.rocket.lotus.R
import com.valnevex.guard.sweep.model.ScanCategory
import com.valnevex.guard.sweep.model.ScanItem
import com.valnevex.guard.ui.function.PhoneCleanActivity
import com.valnevex.guard.ui.function.clean.PhoneJunkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JunkScanTest {
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Read relative to the working directory; they must be parseable APKs whose package names are
     * com.example.alpha and com.example.beta.
     */
    private val alpha = File("target/test-apks/alpha.apk")
    private val beta = File("target/test-apks/beta.apk")

    private fun scanAndClean(size: Long, count: Int): Long {
        val activity = Robolectric.buildActivity(PhoneJunkActivity::class.java).setup().get()
        val tvCount = activity.findViewById<TextView>(R.id.tv_junk_count)
        // The text shown before the final report; the loop waits for it to change.
        val scanning = tvCount.text.toString()
        val end = System.currentTimeMillis() + 10_000
        // The scan runs on its own thread in real time. The loop idles the main looper to deliver
        // its runOnUiThread posts, sleeps 20 ms, and gives up after 10 s of wall time.
        while (tvCount.text.toString() == scanning && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(activity.getString(R.string.junk_apk_count, count), tvCount.text.toString())
        assertEquals(SizeFormatter.formatSize(size), activity.findViewById<TextView>(R.id.tv_junk_size).text.toString())
        activity.findViewById<TextView>(R.id.btn_clean).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneCleanActivity::class.java.name, next.component!!.className)
        return next.getLongExtra("junk_size", -1)
    }

    @Test
    fun scanFindsRealApksAndCleanDeletesOnlyThem() {
        // With only a non-APK file present, nothing is found, 0 is forwarded and the photo is
        // kept.
        val photo = File(root, "photo.jpg").apply { writeBytes(ByteArray(700)) }
        assertEquals(0L, scanAndClean(0, 0))
        assertTrue(photo.exists())

        val a = alpha.copyTo(File(root, "alpha.apk"))
        val b = beta.copyTo(File(root, "Download/sub/beta.apk"))
        // Named .apk but not a package, so it is neither counted nor deleted.
        val fake = File(root, "x.apk").apply { writeText("not an apk") }
        val sum = a.length() + b.length()
        assertEquals(sum, scanAndClean(sum, 2))
        assertFalse(a.exists() || b.exists())
        assertTrue(fake.exists() && photo.exists())
    }

    @Test
    fun finishReportsOnceWithTheItemsTotal() {
        val calls = ArrayList<Pair<List<ScanItem>, Long>>()
        val scanner = ApkScanner(RuntimeEnvironment.getApplication(), object : ScanListener {
            override fun onSizeAdded(category: ScanCategory, size: Long) {}
            override fun onCategoryDone(category: ScanCategory, items: List<ScanItem>, total: Long) {
                calls.add(items.toList() to total)
            }
        })
        scanner.scanFile(alpha, true)
        // false marks a non-file entry, which is skipped, so beta counts once.
        scanner.scanFile(beta, false)
        scanner.scanFile(beta, true)
        // A second finish and a later start add no report.
        scanner.finish()
        scanner.finish()
        scanner.start()
        assertEquals(1, calls.size)
        assertEquals(listOf("com.example.alpha", "com.example.beta"), calls[0].first.map { it.packageName })
        assertEquals(alpha.length() + beta.length(), calls[0].second)
    }
}
