/*
 * Lists the lines of the asset file named by the fileName argument and copies a tapped line to the
 * clipboard in two steps. The tap stores the line in selectedText and calls runPendingAction. The
 * copy itself happens only in the block that onPostLayout posts to the list, and that block does
 * nothing when no line is stored.
 */
package com.zenralia.wuyu.mjwy.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.adapter.HomeAdapter
import com.zenralia.wuyu.mjwy.base.BaseFragment
import com.zenralia.wuyu.mjwy.util.AssetReader

class WenanFragment : BaseFragment() {
    private lateinit var adapter: HomeAdapter
    /**
     * Empty means no line is waiting to be copied; a second tap before onPostLayout overwrites the
     * first.
     */
    private var selectedText: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_wenan

    override fun initView() {
        super.initView()
        // The !! makes a fragment created without a fileName argument fail here with a
        // NullPointerException.
        val fileName = arguments?.getString("fileName")!!
        adapter = HomeAdapter(AssetReader.readLines(fileName))
        requireView().findViewById<RecyclerView>(ViewIds.list).run {
            layoutManager = LinearLayoutManager(this@WenanFragment.context)
            adapter = this@WenanFragment.adapter
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectedText = adapter.getItem(position)
                runPendingAction()
            }
        })
    }

    override fun onPostLayout() {
        super.onPostLayout()
        // Posting defers the copy until the list's queued work has run.
        requireView().findViewById<RecyclerView>(ViewIds.list).post {
            if (selectedText.isEmpty()) {
                return@post
            }
            val clipboard: ClipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text is cleared after copying, so a later layout pass does not copy it again.
            val clip = ClipData.newPlainText("simple text", selectedText)
            clipboard.setPrimaryClip(clip)
            selectedText = ""
            showTip(requireView().findViewById(ViewIds.list), "复制成功")
        }
    }
}
