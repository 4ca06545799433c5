/*
 * Boots the app the way a launcher would: it resolves the package's launch intent to an activity
 * class and runs that activity. It then checks the visible labels in depth-first view order, draws
 * the window into a PNG and clicks the eighth list row to confirm that it starts SettingActivity.
 */
package com.valnevex.guard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.valnevex.guard.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does (the Application, then the manifest's launcher activity), prints
 * the texts on screen and writes target/screenshots/start.png. README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherListsTheFeaturesAndOpensThem() {
        val app = RuntimeEnvironment.getApplication()
        // The !! makes the test fail if the manifest declares no launcher activity, and taking the
        // class from the intent means the test follows whatever activity the manifest names.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs the work posted to the main looper during setup before any view is read or drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        texts.forEach { println("SCREEN $it") }
        // The list must match exactly, and collectTexts skips empty TextViews, so only these eight
        // labels may appear, in child order; any extra non-empty label, such as a title, would
        // fail here.
        assertEquals(listOf("垃圾清理", "手机加速", "视频专清", "微信专清", "手机降温", "电池优化", "手机杀毒", "设置"), texts)

        // Uses the decor view's laid-out size, and NATIVE graphics mode makes draw produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT ${out.absolutePath}")

        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Position 7 is the eighth row, 设置, which is the last label asserted above; the same value
        // is passed as the id.
        list.performItemClick(list.getChildAt(7), 7, 7)
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        // Checked last, so a non-empty file shows that compress actually wrote the PNG.
        assertTrue(out.length() > 0)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

}
