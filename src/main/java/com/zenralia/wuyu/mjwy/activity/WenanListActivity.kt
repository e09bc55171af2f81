/*
 * Shows the lines of one asset text file as a list, chosen by the title extra, and copies a tapped
 * line to the clipboard. The title both labels the top bar and picks the file, so a caller must
 * pass one of the three known titles to get anything but the fallback file.
 */
package com.zenralia.wuyu.mjwy.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.adapter.HomeAdapter
import com.zenralia.wuyu.mjwy.base.BaseActivity
import com.zenralia.wuyu.mjwy.util.AssetReader
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class WenanListActivity : BaseActivity() {
    private lateinit var adapter: HomeAdapter

    override fun getLayoutId(): Int = R.layout.activity_wenan_list

    override fun initView() {
        val title = intent.getStringExtra("title")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).run {
            setTitle(title)
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        // Any other title, including a missing extra, falls back to qianming.txt; the fourth title
        // that HomeFragment sends reaches this branch.
        val fileName = when (title) {
            "四大名著" -> "sidamingzhu.txt"
            "经典台词" -> "taici.txt"
            "励志语录" -> "lizhiyulu.txt"
            else -> "qianming.txt"
        }
        adapter = HomeAdapter(AssetReader.readLines(fileName))
        findViewById<RecyclerView>(ViewIds.list).run {
            layoutManager = LinearLayoutManager(activity)
            // The label is needed because inside run a bare adapter would name the RecyclerView's
            // own property.
            adapter = this@WenanListActivity.adapter
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip holds the item at the tapped position, which is one line of the file.
                val clip = ClipData.newPlainText("simple text", adapter.getItem(position))
                clipboard.setPrimaryClip(clip)
                showTip(findViewById(ViewIds.topBar), "复制成功")
            }
        })
        showAds(
            findViewById<FrameLayout>(ViewIds.flAdTop),
            findViewById<FrameLayout>(ViewIds.flAdBottom)
        )
    }

}
