/*
 * Drives AppVersion.checkVersion through a series of version codes and records each listener call
 * as a string. It checks that exactly one call arrives per check, and only after the main looper
 * runs.
 */
package com.valnevex.guard

import android.os.Looper
import app.storage.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppVersionTest {

    private val calls = ArrayList<String>()
    private val listener = object : AppVersion.UpdateListener {
        override fun onDone() { calls.add("done") }
        override fun onUpdateAvailable(oldVersion: Int, oldVersionName: String) { calls.add("update $oldVersion $oldVersionName") }
        override fun onStart() { calls.add("start") }
    }

    private fun check(code: Int, name: String): String {
        calls.clear()
        AppVersion.instance.checkVersion(code, name, listener)
        assertEquals("reported only once the main looper runs", 0, calls.size)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test on zero or several calls.
        return calls.single()
    }

    @Test
    fun tracksTheVersionAcrossLaunches() {
        assertEquals("done", check(5, "1.5"))
        assertEquals("start", check(5, "1.5"))
        // A lower code is not an update, and the stored version stays 5, since the next check
        // reports 5 1.5 as the old one.
        assertEquals("start", check(4, "1.4"))
        assertEquals("update 5 1.5", check(6, "1.6"))
        assertEquals(6, AppVersion.instance.curVersion)
        assertEquals("1.6", AppVersion.instance.newVersionName)
        assertEquals("start", check(6, "1.6"))
    }
}
