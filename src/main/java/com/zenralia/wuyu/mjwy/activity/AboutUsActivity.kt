/*
 * Fills the about screen with a titled top bar whose back button closes it, the app name from
 * resources, and the version name read from the installed package after a fixed label.
 */
package com.zenralia.wuyu.mjwy.activity

import android.widget.TextView
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).run {
            setTitle("关于我们")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tvName).setText(R.string.app_name)
        findViewById<TextView>(R.id.tvVersion).text =
            "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
