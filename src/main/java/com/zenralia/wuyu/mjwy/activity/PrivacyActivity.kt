/*
 * Shows one of two fixed texts with a matching title, chosen by the "type" extra; start() opens
 * the screen with that extra set.
 */
package com.zenralia.wuyu.mjwy.activity

import android.content.Context
import android.widget.TextView
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * Type 0 shows the privacy policy, type 1 the user agreement.
 */
class PrivacyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun initView() {
        // A missing extra reads as 0 and shows the policy; every other value, such as 2, shows the
        // agreement.
        val policy = intent.getIntExtra("type", 0) == 0
        findViewById<QMUITopBarLayout>(ViewIds.topBar).run {
            setTitle(if (policy) "隐私政策" else "用户协议")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.content).setText(if (policy) R.string.privacy_policy else R.string.user_agreement)
    }

    companion object {
        /**
         * Lets Java callers write PrivacyActivity.start(context, type).
         */
        @JvmStatic
        fun start(context: Context, type: Int) = context.startActivity<PrivacyActivity>("type" to type)
    }
}
