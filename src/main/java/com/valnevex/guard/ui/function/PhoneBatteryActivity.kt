/*
 * Runs the power-saving screen on top of FunctionActivity, supplying its titles, Lottie assets and
 * a random run length, then opens ResultActivity tagged "battery". onStart sets recentlyChecked
 * when the last "battery" time stored in ResetConfig is at most 15 minutes old, and both titles
 * and runFunction branch on that flag. In the not-recent case titles stores a random count in
 * closedAppCount, which runFunction copies into the result text, so titles has to be read first
 * for the two to match.
 */
package com.valnevex.guard.ui.function

import app.storage.ResetConfig
import app.function.FunctionActivity
import app.base.common.util.StatusBarUtil
import android.content.Intent
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.result.ResultActivity
import kotlin.random.Random

/**
 * APP功能-省电
 */
class PhoneBatteryActivity : FunctionActivity() {

    private var recentlyChecked = false             // 15分钟内是否使用过
    private var closedAppCount = 0                  // 关闭的应用数量

    /**
     * 1000*60*15 = 900000 ms; a stored time 10 minutes old gives 600000 <= 900000, so the flag is
     * true.
     */
    private val CD_TIME = 1000 * 60 * 15            // 冷场时间

    override fun initViews() {
        //设置状态栏样式
        StatusBarUtil.setTransparentForWindow(
            this,
            android.graphics.Color.parseColor("#8B90FF"),
            true
        )
    }

    override val titles: Pair<String, String>
        get() {
            return if (recentlyChecked) {
                Pair("省电保护中", "手机已处于最佳状态")
            } else {
                // 关闭后台应用
                closedAppCount = Random.nextInt(5, 15)
                Pair("省电保护中", "已关闭${closedAppCount}个后台耗电应用")
            }
        }

    override val title: String
        get() = resources.getString(R.string.function_battery)

    override val duration: Long
        get() = (5000L..8000L).random(Random)

    override fun runFunction() {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "battery")
        if (recentlyChecked) {
            intent.putExtra("value", 0L)
        }
        // A recent run sends value 0 and no desc, and any other run sends desc and no value.
        if (!recentlyChecked) {
            intent.putExtra("desc", "已关闭${closedAppCount}个后台耗电应用")
        }
        startActivity(intent)
        finish()
    }

    override val assetsFolder: String
        get() = "fun_battery_lottie/image"

    override val animationFile: String
        get() = "fun_battery_lottie/data.json"

    override val description: String
        get() = resources.getString(R.string.function_battery_describe)

    override fun onStart() {
        super.onStart()
        recentlyChecked = System.currentTimeMillis() - ResetConfig.instance.getKeyTime("battery") <= CD_TIME
    }
}
