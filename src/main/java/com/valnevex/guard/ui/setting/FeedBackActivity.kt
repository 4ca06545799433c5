/*
 * Runs a two-step feedback screen: first a list of feedback types, then a page with a text field
 * and up to three attached pictures. Choosing a type calls showFeedbackPage to swap the two panels
 * and set the title. Back from the content page swaps back to the type list instead of closing.
 * Pictures come from the system content picker into selectedPics, and refreshImagePreviews redraws
 * the three preview slots after each add or delete. The live counter and submitFeedback check the
 * same trimmed range of 10 to 200 characters.
 */
package com.valnevex.guard.ui.setting

import core.common.ui.base.BaseActivity
import core.common.util.res.ColorHelper

import common.widget.toast.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.valnevex.guard.R
import com.valnevex.guard.app.App

import android.os.Bundle

class FeedBackActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the picked image URIs in slot order, so index i is shown in preview slot i+1. onClick
     * finds that index through the tag i set on the slot's image and its delete button, and
     * onActivityResult keeps the list at three or fewer.
     */
    val selectedPics = ArrayList<Uri>()
    /**
     * pickImage clears this flag and sets it back one second later, so repeated taps on the add
     * buttons within that second open only one picker.
     */
    private var canPickImage = true
    /**
     * Matches the picker's result in onActivityResult.
     */
    private val pickImageRequestCode = 100

    fun initViews() {
        //反馈类型
        findViewById<LinearLayout>(R.id.item_function).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item_advice).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item_other).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.view_big_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_select_pic).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_1).setOnClickListener(this)
        // The tags are the zero-based positions in selectedPics that onClick reads back for
        // viewing and deleting; each image and its delete button share the same tag.
        findViewById<ImageView>(R.id.img_content_1).tag = 0
        findViewById<ImageView>(R.id.btn_delete_pic_1).tag = 0
        findViewById<ImageView>(R.id.img_content_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_2).tag = 1
        findViewById<ImageView>(R.id.btn_delete_pic_2).tag = 1
        findViewById<ImageView>(R.id.img_content_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_3).tag = 2
        findViewById<ImageView>(R.id.btn_delete_pic_3).tag = 2
        findViewById<TextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_select_pic_normal).setOnClickListener(this)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)

        // Recolours the submit label and the counter on every edit, so they show whether
        // submitFeedback would accept the text.
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Length is counted after trim, so leading and trailing spaces do not count: "
                // hello  " shows 5/200.
                val inputContent = s.toString().trim()
                findViewById<TextView>(R.id.tv_word_num).text = "${inputContent.length}/200"
                // The accepted range is 10 to 200 characters inclusive. At 9 the submit label
                // stays grey, from 10 through 200 it turns white, and at 201 it turns grey again
                // while the counter turns red.
                if (inputContent.length > 200) {
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.color_999999))
                    findViewById<TextView>(R.id.tv_word_num).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.color_cf4a2f))
                } else if (inputContent.length < 10) {
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.color_999999))
                    findViewById<TextView>(R.id.tv_word_num).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.color_999999))
                } else {
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.white))
                    findViewById<TextView>(R.id.tv_word_num).setTextColor(ColorHelper.getColor(this@FeedBackActivity, com.space.rocket.lotus.R.color.color_999999))
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.space.rocket.lotus.R.layout.activity_feed_back)
        initViews()
    }

    /**
     * The panels' visibility is the page state. When the type list is hidden the user is on the
     * content page, so back returns to the type list with the default title; only from the type
     * list does the activity close.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.view_select_type).visibility == View.GONE) {
            showFeedbackPage(getString(com.space.rocket.lotus.R.string.opinion_feedback), false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * isChooseType true means a type was just chosen, so the content page is shown; false shows
     * the type list. In both cases the full-size preview overlay is hidden so it does not stay
     * over the new page.
     */
    fun showFeedbackPage(newTitle: String, isChooseType: Boolean) {
        findViewById<TextView>(R.id.tv_title).text = newTitle
        findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.GONE
        if (isChooseType) {
            //反馈内容页
            findViewById<LinearLayout>(R.id.view_select_type).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.view_input_content).visibility = View.VISIBLE
        } else {
            //反馈类型选择页
            findViewById<LinearLayout>(R.id.view_select_type).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.view_input_content).visibility = View.GONE


        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            com.space.rocket.lotus.R.id.item_function -> {
                showFeedbackPage(getString(com.space.rocket.lotus.R.string.function_feedback), true)
            }

            com.space.rocket.lotus.R.id.item_advice -> {
                showFeedbackPage(getString(com.space.rocket.lotus.R.string.advice_feedback), true)
            }

            com.space.rocket.lotus.R.id.item_other -> {
                showFeedbackPage(getString(com.space.rocket.lotus.R.string.other), true)
            }

            com.space.rocket.lotus.R.id.btn_back -> {
                onBackPressed()
            }

            com.space.rocket.lotus.R.id.btn_submit -> {
                submitFeedback()
            }

            // Both the add button in the picture row and the standalone one call pickImage, so
            // they share its one-second lock.
            com.space.rocket.lotus.R.id.btn_select_pic, com.space.rocket.lotus.R.id.btn_select_pic_normal -> {
                pickImage()
            }

            com.space.rocket.lotus.R.id.img_content_1, com.space.rocket.lotus.R.id.img_content_2, com.space.rocket.lotus.R.id.img_content_3 -> {
                // The tag was set as an Int in initViews, and toString then toInt reads it back as
                // the index into selectedPics. refreshImagePreviews shows exactly one slot per
                // picture, so a visible slot's index is always present in the list.
                val index = v.tag.toString().toInt()
                showBigImage(selectedPics[index])
            }
            com.space.rocket.lotus.R.id.view_big_img -> {
                // Tapping anywhere on the overlay closes the enlarged picture.
                findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.GONE
            }

            com.space.rocket.lotus.R.id.btn_delete_pic_1, com.space.rocket.lotus.R.id.btn_delete_pic_2, com.space.rocket.lotus.R.id.btn_delete_pic_3 -> {
                // Removing an index shifts later pictures down. For example, deleting the first of
                // two moves the second to index 0, and refreshImagePreviews then draws it in the
                // first slot and hides the second.
                val index = v.tag.toString().toInt()
                selectedPics.removeAt(index)
                refreshImagePreviews()
            }
        }
    }

    fun showBigImage(imageUri: Uri) {
        findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_big_view).setImageURI(imageUri)
    }

    /**
     * Opens the system content picker for any image type; the chosen URI arrives in
     * onActivityResult under pickImageRequestCode.
     */
    fun pickImage() {
        if (!canPickImage) {
            return
        }
        // A coroutine resets the flag after a one-second delay, not when the picker returns, so
        // the lock lasts one second whatever the user does in the picker.
        canPickImage = false
        GlobalScope.launch(Dispatchers.IO, block = {
            delay(1000)
            canPickImage = true
        })
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Shows as many preview slots as there are pictures, filled in list order, and hides the
     * standalone add button once all three are used. Hidden slots keep their old image, but as
     * GONE views they receive no taps.
     */
    fun refreshImagePreviews() {
        when (selectedPics.size) {
            0 -> {
                findViewById<ConstraintLayout>(R.id.view_img_a).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.view_img_b).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.view_img_c).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic_normal).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<ConstraintLayout>(R.id.view_img_a).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_img_b).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.view_img_c).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic_normal).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.view_img_a).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_img_b).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_img_c).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic_normal).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
                findViewById<ImageView>(R.id.img_content_2).setImageURI(selectedPics[1])
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.view_img_a).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_img_b).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.view_img_c).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.btn_select_pic_normal).visibility = View.GONE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
                findViewById<ImageView>(R.id.img_content_2).setImageURI(selectedPics[1])
                findViewById<ImageView>(R.id.img_content_3).setImageURI(selectedPics[2])
            }
        }
    }

    /**
     * Runs the checks on the trimmed text in this order: empty, too long, too short. Each failing
     * check shows its own toast and returns, so only text of 10 to 200 characters reaches the
     * success toast. Blank input gets the empty hint, not the too-short one.
     */
    fun submitFeedback() {
        val input = findViewById<EditText>(R.id.et_content).text.toString()
        val inputContent = input.trim()
        val contentLength = inputContent.length
        if (inputContent.isEmpty()) {
            ToastUtil.makeText(App.getAppContext(), getString(com.space.rocket.lotus.R.string.empty_feedback_hint)).show()
            return
        }
        if (contentLength > 200) {
            ToastUtil.makeText(App.getAppContext(), getString(com.space.rocket.lotus.R.string.input_content_too_long)).show()
            return
        }
        if (contentLength < 10) {
            ToastUtil.makeText(App.getAppContext(), getString(com.space.rocket.lotus.R.string.input_content_too_short)).show()
            return
        }
        ToastUtil.makeText(App.getAppContext(), getString(com.space.rocket.lotus.R.string.feedback_success_hint)).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a result with no data URI or a pick beyond the three slots adds nothing.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && selectedPics.size < 3) {
            // 从相册返回的数据
            data?.data?.let {
                // 选择的图片
                selectedPics.add(it)
                // Redraws right after the add, so the new picture appears in the next free slot.
                refreshImagePreviews()
            }
        }
    }
}
