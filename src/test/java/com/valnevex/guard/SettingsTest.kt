/*
 * Robolectric tests of the settings screens: SettingActivity's three items, AboutActivity's
 * version line and its two legal pages opened in SimpleWebActivity, and FeedBackActivity's page
 * switching, submit checks, word counter and picture slots. Each step acts through clicks and
 * result intents, then reads views, toasts and started activities.
 */
package com.valnevex.guard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.space.rocket.lotus.R
import com.valnevex.guard.ui.setting.AboutActivity
import com.valnevex.guard.ui.setting.FeedBackActivity
import com.valnevex.guard.ui.setting.SettingActivity
import com.valnevex.guard.ui.setting.SimpleWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * !! makes a missing view fail at once instead of later.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun Activity.click(id: Int) = v<View>(id).performClick()
    private fun Activity.shown(id: Int) = v<View>(id).visibility
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()

    @Test
    fun settingsOpensAboutFeedbackAndReportsLatestVersion() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        a.click(R.id.item_about_us)
        assertEquals(AboutActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.click(R.id.item_feed_back)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Checking for updates answers with the latest-version toast.
        a.click(R.id.item_check_update)
        assertEquals(a.getString(R.string.latest_version_hint), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsVersionAndOpensLegalPagesInWebView() {
        val a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("v1.0.0", a.text(R.id.tv_version_name))
        for ((id, url, title) in listOf(
            Triple(R.id.tv_privacy, "file:///android_asset/privacy_policy.html", R.string.privacy_policy),
            Triple(R.id.tv_user_term, "file:///android_asset/user_terms.html", R.string.user_term))) {
            a.click(id)
            val intent = shadowOf(a).nextStartedActivity
            assertEquals(SimpleWebActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
            assertEquals(a.getString(title), intent.getStringExtra("title"))
            // Launching the captured intent proves the extras are what SimpleWebActivity reads for
            // its heading and page.
            val web = Robolectric.buildActivity(SimpleWebActivity::class.java, intent).setup().get()
            assertEquals(a.getString(title), web.text(R.id.tv_title))
            assertEquals(url, shadowOf(web.v<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    @Test
    fun feedbackTypePageSubmitRulesAndPictures() {
        val a = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Choosing a type swaps the selection page for the input page and titles it; back swaps
        // them back instead of leaving.
        a.click(R.id.item_advice)
        assertEquals(View.VISIBLE, a.shown(R.id.view_input_content))
        assertEquals(View.GONE, a.shown(R.id.view_select_type))
        assertEquals(a.getString(R.string.advice_feedback), a.text(R.id.tv_title))
        a.click(R.id.btn_back)
        assertEquals(View.VISIBLE, a.shown(R.id.view_select_type))
        assertEquals(View.GONE, a.shown(R.id.view_input_content))
        assertEquals(a.getString(R.string.opinion_feedback), a.text(R.id.tv_title))

        a.click(R.id.item_function)
        val et = a.v<EditText>(R.id.et_content)
        val num = a.v<TextView>(R.id.tv_word_num)
        // Blank text gets the empty hint. '  short  ' is too short, while ten x's padded with
        // spaces pass. 200 characters pass, while 201 are too long. The message of each assert is
        // the input.
        for ((text, hint) in listOf(
            "   " to R.string.empty_feedback_hint,
            "  short  " to R.string.input_content_too_short,
            "x".repeat(201) to R.string.input_content_too_long,
            "  " + "x".repeat(10) + "  " to R.string.feedback_success_hint,
            "x".repeat(200) to R.string.feedback_success_hint)) {
            et.setText(text)
            a.click(R.id.btn_submit)
            assertEquals(text, a.getString(hint), ShadowToast.getTextOfLatestToast())
            // At 201, the counter reads 201/200 in its warning colour.
            if (text.length == 201) {
                assertEquals("201/200", num.text.toString())
                assertEquals(a.getColor(R.color.color_cf4a2f), num.currentTextColor)
            }
        }
        // The last input, 200 characters, puts the counter back in its normal colour.
        assertEquals(a.getColor(R.color.color_999999), num.currentTextColor)

        a.click(R.id.btn_select_pic_normal)
        // The picker is started for a result with ACTION_GET_CONTENT; the test feeds results back
        // through receiveResult.
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val first = Uri.parse("file:///pics/1.png")
        val second = Uri.parse("file:///pics/2.png")
        // A cancelled pick adds nothing, even with data attached.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, Intent().setData(first))
        assertEquals(View.GONE, a.shown(R.id.view_img_a))
        // Two picks fill slots a and b in order, and c stays hidden.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(first))
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(second))
        assertEquals(View.VISIBLE, a.shown(R.id.view_img_a))
        assertEquals(View.VISIBLE, a.shown(R.id.view_img_b))
        assertEquals(View.GONE, a.shown(R.id.view_img_c))
        // Tapping the first thumbnail opens the large preview.
        a.click(R.id.img_content_1)
        assertEquals(View.VISIBLE, a.shown(R.id.view_big_img))
        a.click(R.id.view_big_img)
        // Deleting the first picture leaves only the second, which moves into slot a while slot b
        // hides.
        a.click(R.id.btn_delete_pic_1)
        assertEquals(listOf(second), a.selectedPics)
        assertEquals(View.VISIBLE, a.shown(R.id.view_img_a))
        assertEquals(View.GONE, a.shown(R.id.view_img_b))
    }
}
