/*
 * Walks all of external storage on a background thread, hands every entry to ApkScanner and calls
 * finish once the walk ends; the scanner reports back through ScanListener. Both callbacks hop to
 * the UI thread before touching views. The final report stores the items and total that the clean
 * button deletes and forwards to PhoneCleanActivity.
 */
package com.valnevex.guard.ui.function.clean

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import app.scan.file.ApkScanner
import app.scan.file.ScanListener
import com.cleaner.main.util.SizeFormatter
import com.space.rocket.lotus.R
import com.valnevex.guard.sweep.model.ScanCategory
import com.valnevex.guard.sweep.model.ScanItem
import com.valnevex.guard.ui.function.PhoneCleanActivity
import core.common.ui.base.BaseActivity
import java.io.File

/**
 * 垃圾清理: finds the APK files on external storage, shows their total and cleans them.
 */
class PhoneJunkActivity : BaseActivity(), ScanListener {

    /**
     * Set in onCreate before the scanning thread starts, which the callbacks rely on.
     */
    private lateinit var scanner: ApkScanner
    private var junkItems: List<ScanItem> = emptyList()
    private var junkSize = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_junk)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_clean).setOnClickListener { clean() }
        scanner = ApkScanner(this, this)
        Thread {
            // Directories are passed too, flagged false.
            Environment.getExternalStorageDirectory().walk().forEach { scanner.scanFile(it, it.isFile) }
            scanner.finish()
        }.start()
    }

    override fun onSizeAdded(category: ScanCategory, size: Long) = runOnUiThread {
        // ScanTask keeps the running total.
        findViewById<TextView>(R.id.tv_junk_size).text = SizeFormatter.formatSize(scanner.totalSize)
    }

    override fun onCategoryDone(category: ScanCategory, items: List<ScanItem>, total: Long) = runOnUiThread {
        junkItems = items
        junkSize = total
        // The final total replaces whatever running figure onSizeAdded last showed.
        findViewById<TextView>(R.id.tv_junk_size).text = SizeFormatter.formatSize(total)
        findViewById<TextView>(R.id.tv_junk_count).text = getString(R.string.junk_apk_count, items.size)
        findViewById<View>(R.id.btn_clean).isEnabled = true
    }

    /**
     * Before onCategoryDone, junkItems is empty and junkSize is 0, so cleaning deletes nothing and
     * forwards 0.
     */
    private fun clean() {
        junkItems.forEach { File(it.path).delete() }
        val intent = Intent(this, PhoneCleanActivity::class.java)
        intent.putExtra("junk_size", junkSize)
        startActivity(intent)
        finish()
    }
}
