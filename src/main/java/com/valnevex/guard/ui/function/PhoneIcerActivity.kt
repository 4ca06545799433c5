/*
 * Runs the cooling screen: onStart checks whether ResetConfig's "cool" time is at most 15 minutes
 * old, and titles and runFunction branch on that flag. When it is not recent, titles draws a
 * random count into optimizedCount and runFunction passes the same text to ResultActivity as
 * "desc", so titles must be read before runFunction for the two to match.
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
 * 手机降温
 */
class PhoneIcerActivity : FunctionActivity() {


    private var recentlyCooled = false
    /**
     * Stays 0 until titles is read in the not-recent case.
     */
    private var optimizedCount = 0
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
            return if (recentlyCooled) {
                Pair("当前手机状态良好", "请继续保持")
            } else {
                // The upper bound is excluded, so the count is 5 to 19, and each read of titles
                // replaces it.
                optimizedCount = Random.nextInt(5, 20)
                Pair("降温已完成", "已优化${optimizedCount}个发热问题")
            }
        }

    override val title: String
        get() = resources.getString(R.string.function_cool)

    override val duration: Long
        get() = 4500

    override val description: String
        get() = resources.getString(R.string.function_cool_describe)

    override val assetsFolder: String
        get() = "fun_temperature_lottie/image"

    override val animationFile: String
        get() = "fun_temperature_lottie/data.json"

    override fun runFunction() {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "cool")
        // A recent run sends value 0 and no desc, and any other run sends desc and no value.
        if (recentlyCooled) {
            intent.putExtra("value", 0L)
        }
        if (!recentlyCooled) {
            intent.putExtra("desc", "已优化${optimizedCount}个发热问题")
        }
        startActivity(intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        recentlyCooled = System.currentTimeMillis() - ResetConfig.instance.getKeyTime("cool") <= CD_TIME
    }
}
