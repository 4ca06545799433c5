/*
 * Robolectric tests of the timed feature screens. Each screen is launched, its opening texts are
 * captured, and the main looper is advanced past its delay. Then the texts and the ResultActivity
 * intent it starts are compared with expected values. The tests also cover the 15-minute cooldown
 * that switches four screens to their optimal result, the clean screen's back rule, the events the
 * screens post and the WeChat cache clean.
 */
package com.valnevex.guard

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import app.pair.TaggedValue
import app.storage.ResetConfig
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.function.PhoneBatteryActivity
import com.valnevex.guard.ui.function.PhoneCleanActivity
import com.valnevex.guard.ui.function.PhoneCovinActivity
import com.valnevex.guard.ui.function.PhoneIcerActivity
import com.valnevex.guard.ui.function.PhoneSpeedActivity
import com.valnevex.guard.ui.function.wx.ui.WxCleanActivity
import com.valnevex.guard.ui.result.ResultActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import java.io.File
import java.time.Duration

/**
 * Instrumenting the screens' package lets Robolectric's shadows, such as its clock, apply to calls
 * made from those classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.valnevex.guard.ui.function"])
class FunctionScreensTest {

    private val events = ArrayList<String>()
    private val junk = Intent().putExtra("junk_size", 2_500_000L)

    @Before
    fun realClock() {
        // Starts the shadowed clock at real wall time, so the key times that the cooldown test
        // sets from ShadowSystem.currentTimeMillis share the screens' notion of now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @Subscribe
    fun onEvent(e: TaggedValue) {
        events += e.tag
    }

    /**
     * Returns title/desc/result title/result desc/type/value/desc extra joined by slashes, with
     * null for absent extras; the WeChat screen with a 5120-byte cache gives
     * 微信专清/正在清理微信缓存/5.00KB已清理/定期清理手机更流畅/wechat/5120/null.
     */
    private fun run(cls: Class<out Activity>, intent: Intent = Intent()): String {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        val text = { id: Int -> a.findViewById<TextView>(id)!!.text }
        val before = "${text(R.id.tv_title)}/${text(R.id.tv_desc)}"
        assertNull(shadowOf(a).nextStartedActivity)
        // Eight seconds covers delays such as WxCleanActivity's 4500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        assertTrue(a.isFinishing)
        // hasExtra separates an absent value, shown as null, from a stored one.
        val value = if (next.hasExtra("value")) next.getLongExtra("value", -1) else null
        return "$before/${text(R.id.tv_result_title)}/${text(R.id.tv_result_desc)}/" +
            "${next.getStringExtra("type")}/$value/${next.getStringExtra("desc")}"
    }

    @Test
    fun eachScreenShowsItsTextsThenOpensTheResult() {
        // Clears sticky events so the final check sees only what these screens post.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().register(this)
        // The expected strings are regexes: (\d+) captures the count shown and \1 requires the
        // desc extra to repeat it. For the clean screen, 2,500,000 bytes is 2441.4 KB, then 2.38
        // MB.
        listOf(
            run(PhoneCleanActivity::class.java, junk) to "一键清理/正在清理手机垃圾/2.38MB已清理/每天清理2次，释放手机空间/clean/2500000/null",
            run(PhoneSpeedActivity::class.java) to "手机加速/正在释放手机内存/内存已优化/手机快如飞/speed/null/null",
            run(PhoneIcerActivity::class.java) to "手机降温/正在检测发热问题/降温已完成/已优化(\\d+)个发热问题/cool/null/已优化\\1个发热问题",
            run(PhoneBatteryActivity::class.java) to "电池优化/正在关闭后台耗电应用/省电保护中/已关闭(\\d+)个后台耗电应用/battery/null/已关闭\\1个后台耗电应用",
            run(PhoneCovinActivity::class.java) to "手机杀毒/正在扫描手机病毒/手机保护中/手机已处于安全状态/virus/0/null",
        ).forEach { (got, want) -> assertTrue(got, Regex(want).matches(got)) }
        EventBus.getDefault().unregister(this)
        // Only the clean and speed screens post TaggedValue events, in launch order, and the speed
        // event does not replace the clean one as the sticky event.
        assertEquals(listOf("clean_complete", "boost_nomal"), events)
        assertEquals("clean_complete", EventBus.getDefault().getStickyEvent(TaggedValue::class.java).tag)
    }

    @Test
    fun cooldownOf15MinutesGivesTheOptimalResult() {
        listOf(
            Triple("battery", PhoneBatteryActivity::class.java, "省电保护中/手机已处于最佳状态"),
            Triple("clean", PhoneCleanActivity::class.java, "手机很干净/快去体验更多功能"),
            Triple("cool", PhoneIcerActivity::class.java, "当前手机状态良好/请继续保持"),
            Triple("speed", PhoneSpeedActivity::class.java, "手机速度已达最优/快去体验更多功能"),
        ).forEach { (key, cls, optimal) ->
            ResetConfig.instance.setKeyTime(key, ShadowSystem.currentTimeMillis() - 900_000)
            // Exactly 900,000 ms (15 minutes) ago still counts as inside the cooldown, which gives
            // the optimal texts, the screen's key as type and value 0.
            val inside = run(cls, junk)
            assertTrue(inside, inside.contains("/$optimal/$key/0/null"))
            // One millisecond more, and neither the optimal text nor value 0 appears.
            ResetConfig.instance.setKeyTime(key, ShadowSystem.currentTimeMillis() - 900_001)
            val outside = run(cls, junk)
            assertFalse(outside, outside.contains(optimal) || outside.contains("/$key/0/"))
        }
    }

    @Test
    fun cleanBackOnlyLeavesWhenAllowed() {
        // Back leaves only when can_exit is true.
        for ((intent, leaves) in listOf(Intent() to false, Intent().putExtra("can_exit", true) to true)) {
            val a = Robolectric.buildActivity(PhoneCleanActivity::class.java, intent).setup().get()
            a.onBackPressed()
            assertEquals(leaves, a.isFinishing)
        }
    }

    @Test
    fun wechatEmptiesItsCacheAndReportsTheSize() {
        val cache = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/cache")
        cache.mkdirs()
        // Two files of 4096 and 1024 bytes total 5120, shown as 5.00KB; afterwards the folder
        // still exists but is empty.
        File(cache, "a").writeBytes(ByteArray(4096))
        File(cache, "b").writeBytes(ByteArray(1024))
        assertEquals("微信专清/正在清理微信缓存/5.00KB已清理/定期清理手机更流畅/wechat/5120/null", run(WxCleanActivity::class.java))
        assertEquals(0, cache.listFiles()!!.size)
    }
}
