/*
 * Fills FunctionActivity's template for the WeChat cache folder. initViews colours the status bar,
 * the getters supply the texts and animation assets, and after 4500 ms the titles getter measures
 * the folder into cacheSize, which runFunction then empties and reports. The measurement has to
 * live in titles, because FunctionActivity reads titles just before it calls runFunction.
 */
package com.valnevex.guard.ui.function.wx.ui

import android.content.Intent
import android.os.Environment
import app.base.common.util.StatusBarUtil
import app.function.FunctionActivity
import app.pm.PathUtils
import com.cleaner.main.util.SizeFormatter
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.result.ResultActivity
import java.io.File

/**
 * 微信专清: empties WeChat's cache folder on external storage.
 */
class WxCleanActivity : FunctionActivity() {

    private val cacheDir = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/cache")
    private var cacheSize = 0L

    override fun initViews() {
        //设置状态栏样式
        StatusBarUtil.setTransparentForWindow(
            this,
            android.graphics.Color.parseColor("#8B90FF"),
            true
        )
    }

    override val title: String
        get() = resources.getString(R.string.function_wechat)

    override val description: String
        get() = resources.getString(R.string.function_wechat_describe)

    override val assetsFolder: String
        get() = "fun_wx_lottie/image"

    override val animationFile: String
        get() = "fun_wx_lottie/data.json"

    override val duration: Long
        get() = 4500

    override val titles: Pair<String, String>
        get() {
            cacheSize = PathUtils.instance.getFileSize(cacheDir)
            // For example, 4096 + 1024 bytes give 5.00KB已清理.
            return Pair(SizeFormatter.formatSize(cacheSize) + "已清理", "定期清理手机更流畅")
        }

    override fun runFunction() {
        // Deletes the folder's children but keeps the folder itself; a missing folder gives null
        // and nothing happens.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "wechat")
        intent.putExtra("value", cacheSize)
        startActivity(intent)
        finish()
    }
}
