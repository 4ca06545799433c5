/*
 * ResultPresenter reads the launching intent and calls back through ResultView: showResult fills
 * the three result texts, and showResultGuide shows or hides the suggestion card and keeps its
 * target intent. The guide button starts that intent if there is one, and either way closes this
 * screen.
 */
package com.valnevex.guard.ui.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.result.presenter.ResultPresenter
import app.result.presenter.ResultView
import com.space.rocket.lotus.R
import core.common.ui.base.BaseActivity

/**
 * The screen every feature ends on: its result texts, and a card that suggests an unused feature.
 */
class ResultActivity : BaseActivity(), ResultView {

    /**
     * Null until the presenter calls showResultGuide.
     */
    private var guideIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_guide).setOnClickListener {
            guideIntent?.let { startActivity(it) }
            // finish runs even when no intent is held, so the button always leaves.
            finish()
        }
        // The type is marked used first, so the guide suggests another feature.
        val presenter = ResultPresenter(this)
        presenter.handleIntent(intent)
        presenter.routeGuide(this, intent)
    }

    override fun showResultGuide(show: Boolean, resId: Int, name: String, desc: String, btn: String, intent: Intent?, isJunk: Boolean) {
        // Visibility and guideIntent are set before the early return, so hiding the card also
        // drops any earlier target.
        findViewById<View>(R.id.view_guide).visibility = if (show) View.VISIBLE else View.GONE
        guideIntent = intent
        if (!show) return
        findViewById<ImageView>(R.id.iv_guide_icon).setImageResource(resId)
        findViewById<TextView>(R.id.tv_guide_name).text = name
        findViewById<TextView>(R.id.tv_guide_desc).text = desc
        findViewById<TextView>(R.id.btn_guide).text = btn
    }

    override fun showResult(title: String, content: String, tip: String) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_result_content).text = content
        findViewById<TextView>(R.id.tv_result_tip).text = tip
    }
}
