/*
 * Runs the phone-boost screen: onCreate marks "speed" as used in ResetConfig, onStart sets
 * recentlyBoosted when the stored "speed" time is at most 15 minutes old, and titles and the
 * result extras branch on it. runFunction records the boost time in AppPrefs rather than
 * ResetConfig, posts a "boost_nomal" event, then opens ResultActivity and finishes.
 */
package com.valnevex.guard.ui.function

import app.pair.TaggedValue
import app.storage.AppPrefs
import app.storage.ResetConfig
import app.function.FunctionActivity
import app.base.common.util.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.result.ResultActivity

/**
 * 手机加速
 */
class PhoneSpeedActivity : FunctionActivity() {

    private var recentlyBoosted = false
    private val CD_TIME = 1000 * 60 * 15            // 冷场时间

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per creation, before onStart reads the time stored under the same key.
        ResetConfig.instance.setKeyUsed("speed", true)
    }

    override fun onStart() {
        super.onStart()
        recentlyBoosted = System.currentTimeMillis() - ResetConfig.instance.getKeyTime("speed") <= CD_TIME
    }

    override fun initViews() {
        //设置状态栏样式
        StatusBarUtil.setTransparentForWindow(
            this,
            android.graphics.Color.parseColor("#8B90FF"),
            true
        )

    }

    override val assetsFolder: String
        get() = "fun_speed_lottie/image"
    override val animationFile: String
        get() = "fun_speed_lottie/data.json"

    override val title: String
        get() = resources.getString(R.string.function_phone_speed)


    override val description: String
        get() = resources.getString(R.string.function_phone_speed_describe)


    override val titles: Pair<String, String>
        get() {
            return if (recentlyBoosted) {
                Pair("手机速度已达最优", "快去体验更多功能")
            } else {
                Pair("内存已优化", "手机快如飞")
            }
        }

    override val duration: Long
        get() = 5000


    override fun runFunction() {
        // Written on every run, whether or not the previous boost was recent.
        AppPrefs.instance.setBoostUsedTime(System.currentTimeMillis())
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "speed")
        // Only recent runs add value 0, and other runs send no value extra at all.
        if (recentlyBoosted) {
            intent.putExtra("value", 0L)
        }
        //发送事件
        EventBus.getDefault().post(
            TaggedValue("boost_nomal", "boost_nomal")
        )
        startActivity(intent)
        finish()
    }


}
