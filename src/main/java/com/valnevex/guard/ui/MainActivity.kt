/*
 * Builds the start screen in code as a plain ListView with a text row per destination; tapping a
 * row starts that destination's activity.
 */
package com.valnevex.guard.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.valnevex.guard.ui.function.PhoneBatteryActivity
import com.valnevex.guard.ui.function.PhoneCovinActivity
import com.valnevex.guard.ui.function.PhoneIcerActivity
import com.valnevex.guard.ui.function.PhoneSpeedActivity
import com.valnevex.guard.ui.function.clean.PhoneJunkActivity
import com.valnevex.guard.ui.function.svideo.ui.VideoCleanActivity
import com.valnevex.guard.ui.function.wx.ui.WxCleanActivity
import com.valnevex.guard.ui.setting.SettingActivity
import core.common.ui.base.BaseActivity

/**
 * The start: one row per feature, in CleanCategories order, then settings.
 */
class MainActivity : BaseActivity() {

    /**
     * Each label travels with its target, so the row order shown and the class started for each
     * position cannot drift apart; rows.map keeps this order for the adapter.
     */
    private val rows = listOf(
        "垃圾清理" to PhoneJunkActivity::class.java,
        "手机加速" to PhoneSpeedActivity::class.java,
        "视频专清" to VideoCleanActivity::class.java,
        "微信专清" to WxCleanActivity::class.java,
        "手机降温" to PhoneIcerActivity::class.java,
        "电池优化" to PhoneBatteryActivity::class.java,
        "手机杀毒" to PhoneCovinActivity::class.java,
        "设置" to SettingActivity::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows.map { it.first })
        // position indexes rows directly: the third row, 视频专清, opens VideoCleanActivity.
        list.setOnItemClickListener { _, _, position, _ -> startActivity(Intent(this, rows[position].second)) }
        setContentView(list)
    }
}
