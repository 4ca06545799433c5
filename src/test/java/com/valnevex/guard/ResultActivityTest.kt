/*
 * Launches ResultActivity with a type and extras, then checks the texts it shows, the guide card's
 * suggestion and where its button leads. Feature use is recorded in ResetConfig and carries from
 * launch to launch within a test, which the guide tests rely on.
 */
package com.valnevex.guard

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.storage.ResetConfig
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.function.PhoneCovinActivity
import com.valnevex.guard.ui.function.PhoneSpeedActivity
import com.valnevex.guard.ui.result.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {

    /**
     * extras runs on the intent after the type is set.
     */
    private fun launch(type: String, extras: Intent.() -> Unit = {}): ResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResultActivity::class.java).putExtra("type", type).apply(extras)
        return Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
    }

    private fun ResultActivity.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    private val result = intArrayOf(R.id.tv_title, R.id.tv_result_content, R.id.tv_result_tip)

    /**
     * Pressing the guide button must finish the screen; the helper returns the class that was
     * started.
     */
    private fun ResultActivity.guideTarget(): String {
        findViewById<View>(R.id.btn_guide).performClick()
        assertTrue(isFinishing)
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun resultTextsFollowTypeAndValue() {
        // battery shows a fixed content line and uses the desc extra as its tip.
        assertEquals(listOf("电池优化", "电池状态已优化", "已关闭7个后台耗电应用"),
            launch("battery") { putExtra("desc", "已关闭7个后台耗电应用") }.texts(*result))
        // value 0 switches clean to its clean-phone line; with no value, it still shows an amount
        // ending in 已清理.
        assertEquals("手机很干净", launch("clean") { putExtra("value", 0L) }.texts(R.id.tv_result_content)[0])
        val noValue = launch("clean").texts(R.id.tv_result_content, R.id.tv_result_tip)
        assertTrue(noValue[0].endsWith("已清理"))
        assertEquals("每天清理2次，释放手机空间", noValue[1])
        // 1048576 bytes is exactly 1024 KB, so it shows as 1.00MB.
        assertEquals(listOf("微信清理", "1.00MB已清理", "定期清理手机更流畅"),
            launch("wechat") { putExtra("value", 1048576L) }.texts(*result))
        // An unknown type leaves content and tip blank, yet it is still marked used.
        assertEquals(listOf("", ""), launch("unknown").texts(R.id.tv_result_content, R.id.tv_result_tip))
        assertTrue(ResetConfig.instance.isKeyUsed("unknown"))
    }

    @Test
    fun guideSuggestsFirstUnusedFeature() {
        val afterSpeed = launch("speed") { putExtra("value", 0L) }
        assertEquals(View.VISIBLE, afterSpeed.findViewById<View>(R.id.view_guide).visibility)
        assertEquals(listOf("垃圾清理", "立即清理"), afterSpeed.texts(R.id.tv_guide_name, R.id.btn_guide))
        // Unmarks speed; once the next launch marks clean, speed is the first unused feature.
        ResetConfig.instance.setKeyUsed("speed", false)
        val afterClean = launch("clean") { putExtra("value", 0L) }
        assertEquals(listOf("手机加速", "立即加速"), afterClean.texts(R.id.tv_guide_name, R.id.btn_guide))
        assertEquals(PhoneSpeedActivity::class.java.name, afterClean.guideTarget())
    }

    @Test
    fun virusIsSuggestedLastAndAllUsedHidesGuide() {
        // With the other six marked, virus is the only unused feature, so it is suggested; once it
        // too is used, the card hides.
        listOf("clean", "speed", "video", "wechat", "cool", "battery").forEach { ResetConfig.instance.setKeyUsed(it, true) }
        val virus = launch("clean") { putExtra("value", 0L) }
        assertEquals("手机杀毒", virus.texts(R.id.tv_guide_name)[0])
        assertEquals(PhoneCovinActivity::class.java.name, virus.guideTarget())
        ResetConfig.instance.setKeyUsed("virus", true)
        assertEquals(View.GONE, launch("clean").findViewById<View>(R.id.view_guide).visibility)
    }
}
