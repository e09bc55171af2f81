/*
 * Trims the typed feedback and, when any text is left, wraps it in a plain-text send intent, opens
 * the system chooser and closes the screen.
 */
package com.zenralia.wuyu.mjwy.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Hands the typed feedback to the system's send chooser.
 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).run {
            setTitle("意见反馈")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val text = findViewById<EditText>(ViewIds.etContent).text.toString().trim()
            // Text made only of spaces trims to empty, so the tip shows and the screen stays open
            // without starting anything.
            if (text.isEmpty()) {
                showWarningTip(findViewById(ViewIds.topBar), "请先输入反馈内容")
                return@setOnClickListener
            }
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(send, "意见反馈"))
            // Finishing right after the chooser starts means leaving the chooser does not return
            // to this screen.
            finish()
        }
    }
}
