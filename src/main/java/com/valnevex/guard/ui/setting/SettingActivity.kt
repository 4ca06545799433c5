/*
 * Shows the settings list. About and feedback open their own activities, and the back control uses
 * the normal back handling. Check for update only shows a toast with the latest-version hint and
 * makes no request here.
 */
package com.valnevex.guard.ui.setting

import core.common.ui.base.BaseActivity

import common.widget.toast.ToastUtil

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.space.rocket.lotus.R
import com.valnevex.guard.app.App

class SettingActivity : BaseActivity(), View.OnClickListener {

    fun initViews() {

        findViewById<View>(R.id.item_about_us).setOnClickListener(this)
        findViewById<View>(R.id.item_feed_back).setOnClickListener(this)
        findViewById<View>(R.id.item_check_update).setOnClickListener(this)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initViews()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.item_about_us -> {
                // Plain intents with no extras start AboutActivity and FeedBackActivity.
                startActivity(Intent(this, AboutActivity::class.java))
            }
            R.id.item_feed_back -> {
                startActivity(Intent(this, FeedBackActivity::class.java))
            }
            // The toast takes the application context from App rather than this activity.
            R.id.item_check_update -> {
                ToastUtil.makeText(App.getAppContext(),getString(R.string.latest_version_hint)).show()
            }
        }
    }


}
