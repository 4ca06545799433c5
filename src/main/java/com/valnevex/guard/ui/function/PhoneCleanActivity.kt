/*
 * Runs the one-tap clean screen, which takes the size to show from the launching intent's
 * "junk_size" extra (0 if absent) and formats it with SizeFormatter. onStart sets recentlyCleaned
 * when ResetConfig's "clean" time is at most 15 minutes old; then titles shows fixed text and the
 * result gets value 0 instead of the size. runFunction posts a "clean_complete" event before
 * opening ResultActivity.
 */
package com.valnevex.guard.ui.function

import app.pair.TaggedValue
import app.storage.ResetConfig
import app.function.FunctionActivity
import com.cleaner.main.util.SizeFormatter
import app.base.common.util.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.result.ResultActivity

/**
 * 一键清理
 */
class PhoneCleanActivity : FunctionActivity() {

    private var recentlyCleaned = false
    private val CD_TIME = 1000 * 60 * 15            // 冷场时间

    override fun initViews() {
        //设置状态栏样式
        StatusBarUtil.setTransparentForWindow(
            this,
            android.graphics.Color.parseColor("#000000"),
            true
        )
    }

    override val title: String
        get() = resources.getString(R.string.function_clean)

    override val duration: Long
        get() = 4500

    override val titles: Pair<String, String>
        get() {
            return if (recentlyCleaned) {
                Pair("手机很干净", "快去体验更多功能")
            } else {
                val cleanSize = intent.getLongExtra("junk_size", 0)
                Pair(SizeFormatter.formatSize(cleanSize) + "已清理", "每天清理2次，释放手机空间")
            }
        }

    override val description: String
        get() = resources.getString(R.string.function_clean_describe)

    override val assetsFolder: String
        get() = "fun_clean_lottie/image"

    override val animationFile: String
        get() = "fun_clean_lottie/data.json"

    override fun runFunction() {
        // Sticky, so EventBus keeps the event and hands it to subscribers that register after this
        // activity finishes.
        EventBus.getDefault().postSticky(TaggedValue("clean_complete", "clean_complete"))
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("type", "clean")
        if (recentlyCleaned) {
            intent.putExtra("value", 0L)
        } else {
            // getIntent() is needed because the local intent shadows the activity's launching
            // intent.
            val cleanSize = getIntent().getLongExtra("junk_size", 0)// 清理大小
            intent.putExtra("value", cleanSize)
        }
        startActivity(intent)
        finish()
    }

    /**
     * super is never called, so back does nothing unless the launcher set "can_exit" to true.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("can_exit", false))
            finish()
    }

    override fun onStart() {
        super.onStart()
        recentlyCleaned = System.currentTimeMillis() - ResetConfig.instance.getKeyTime("clean") <= CD_TIME

    }
}
