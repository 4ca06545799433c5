/*
 * Shows the about screen. The back control uses the normal back handling, and the version label is
 * built from the app's version name. The privacy and terms entries each open SimpleWebActivity
 * with a URL from LegalUrls and a localized title.
 */
package com.valnevex.guard.ui.setting

import core.common.ui.base.BaseActivity
import app.config.LegalUrls

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.space.rocket.lotus.R
import com.valnevex.guard.app.App

class AboutActivity : BaseActivity(), View.OnClickListener {

    fun initViews() {

        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<View>(R.id.tv_user_term).setOnClickListener(this)
        // The "v" prefix is joined to the version name, so a version name of 1.2.0 shows as
        // v1.2.0.
        findViewById<TextView>(R.id.tv_version_name).text = "v".plus(App.getInstance().getVersionName())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initViews()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.tv_privacy -> {
                // Both legal entries pass the same two extras, "url" and "title", and differ only
                // in their values.
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtra("url", LegalUrls.privacyUrl)
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }

            R.id.tv_user_term -> {
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtra("url", LegalUrls.termsUrl)
                intent.putExtra("title", getString(R.string.user_term))
                startActivity(intent)
            }
        }
    }


}
