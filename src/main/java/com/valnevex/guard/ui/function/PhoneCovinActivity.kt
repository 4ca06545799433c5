/*
 * Runs the virus-scan screen for a fixed 5000 ms with constant titles, then opens ResultActivity
 * with type "virus" and value 0 and closes itself. Unlike the battery, clean, cooling and boost
 * screens it keeps no cooldown flag, so every run shows the same texts and result.
 */
package com.valnevex.guard.ui.function

import app.function.FunctionActivity
import app.base.common.util.StatusBarUtil
import android.content.Intent
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.result.ResultActivity

/**
 * 手机杀毒
 */
class PhoneCovinActivity : FunctionActivity() {

    override fun initViews() {
        //设置状态栏样式
        StatusBarUtil.setTransparentForWindow(
            this,
            android.graphics.Color.parseColor("#8B90FF"),
            true
        )
    }

    override fun runFunction() {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "virus")
        // Value is always 0 here, since nothing in this screen computes a size or count.
        intent.putExtra("value", 0L)
        startActivity(intent)
        finish()
    }

    override val duration: Long
        get() = 5000

    override val titles: Pair<String, String>
        get() {
            return Pair("手机保护中", "手机已处于安全状态")
        }

    override val title: String
        get() {
            return resources.getString(R.string.function_virus)
        }

    override val description: String
        get() {
            return resources.getString(R.string.function_virus_describe)
        }

    override val assetsFolder: String
        get() {
            return "fun_virus_lottie/image"
        }

    override val animationFile: String
        get() {
            return "fun_virus_lottie/data.json"
        }

}
