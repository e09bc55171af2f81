/*
 * Home screen that lists lines from mingju.txt, copies a tapped line to the clipboard, and offers
 * four image tiles that each open WenanListActivity for one title. A tile click only records its
 * title in pendingTitle and calls runPendingAction. The list is opened later, when onPostLayout
 * posts openPendingList, which starts the activity with that title and then clears it. So the
 * title must be set before runPendingAction is called, and a tap has no visible effect until
 * onPostLayout runs.
 */
package com.zenralia.wuyu.mjwy.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fcgfhjcic.R
import com.zenralia.wuyu.mjwy.ViewIds
import com.zenralia.wuyu.mjwy.activity.WenanListActivity
import com.zenralia.wuyu.mjwy.adapter.HomeAdapter
import com.zenralia.wuyu.mjwy.base.BaseFragment
import com.zenralia.wuyu.mjwy.util.AssetReader
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class HomeFragment : BaseFragment() {
    private lateinit var adapter: HomeAdapter
    /**
     * Holds the title of the tile tapped last; empty means no list is waiting to be opened.
     */
    private var pendingTitle: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        super.initView()
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("首页")
        adapter = HomeAdapter(AssetReader.readLines("mingju.txt"))
        requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        // Copying happens at once here, unlike the tiles, which wait for onPostLayout.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val clipboard: ClipboardManager =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("simple text", adapter.getItem(position))
                clipboard.setPrimaryClip(clip)
                showTip(requireView().findViewById(ViewIds.topBar), "复制成功")
            }
        })
        requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivSidaMingzhu).setOnClickListener {
            pendingTitle = "四大名著"
            runPendingAction()
        }
        requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivJingdianTaici).setOnClickListener {
            pendingTitle = "经典台词"
            runPendingAction()
        }
        requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivLizhiYulu).setOnClickListener {
            pendingTitle = "励志语录"
            runPendingAction()
        }
        // WenanListActivity has no case for this title, so it shows its fallback file.
        requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivXingfuQianming).setOnClickListener {
            pendingTitle = "幸福签名"
            runPendingAction()
        }
        // Each tile gets a remote image through Glide; the click listeners above are set on the
        // same views whether or not the images ever load.
        Glide.with(requireContext())
            .load("https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/zhidao/pic/item/0823dd54564e925859a7a25f9782d158cdbf4eeb.jpg")
            .into(requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivSidaMingzhu))
        Glide.with(requireContext())
            .load("https://ss0.baidu.com/7Po3dSag_xI4khGko9WTAnF6hhy/zhidao/wh=450,600/sign=22f3949b9bef76c6d087f32fa826d1cc/7acb0a46f21fbe09ac4d85ae60600c338744ad7d.jpg")
            .into(requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivJingdianTaici))
        Glide.with(requireContext())
            .load("https://img0.baidu.com/it/u=3337864972,2303574690&fm=26&fmt=auto&gp=0.jpg")
            .into(requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivLizhiYulu))
        Glide.with(requireContext())
            .load("https://img2.baidu.com/it/u=758316789,2165405150&fm=26&fmt=auto&gp=0.jpg")
            .into(requireView().findViewById<QMUIRadiusImageView2>(ViewIds.ivXingfuQianming))
    }

    override fun onPostLayout() {
        super.onPostLayout()
        // Posting runs openPendingList after the list's queued work instead of inside the layout
        // callback itself.
        requireView().findViewById<RecyclerView>(ViewIds.list).post {
            openPendingList()
        }
    }

    private fun openPendingList() {
        if (pendingTitle.isEmpty()) {
            return
        }
        requireActivity().startActivity<WenanListActivity>("title" to pendingTitle)
        // Clearing the title stops a later onPostLayout from opening the same list again; a second
        // tap before the next onPostLayout simply replaces the title.
        pendingTitle = ""
    }
}
