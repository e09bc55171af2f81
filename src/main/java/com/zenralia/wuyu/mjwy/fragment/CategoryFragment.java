/*
 * Category screen that builds one tab and one WenanFragment page per category, passing each page
 * its text file name under the key fileName, and links the tabs to a pager that cannot be swiped.
 * Views are fetched through findViewCached, an id-to-view map filled on first lookup and cleared
 * in onDestroyView so that a recreated view hierarchy is looked up afresh.
 */
package com.zenralia.wuyu.mjwy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.ViewIds;
import com.zenralia.wuyu.mjwy.adapter.CategoryPagerAdapter;
import com.zenralia.wuyu.mjwy.base.BaseTopBarFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryFragment extends BaseTopBarFragment {

    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .setTitle("分类");

        setupTabs();
    }

    /**
     * The builder is shared across all tabs, so text and colors are set again before each build:
     * grey #666666 when unselected and darker #333333 when selected.
     */
    private final QMUITab buildTab(QMUITabBuilder builder, String title) {
        builder.setText(title);
        builder.setColor(Color.parseColor("#666666"), Color.parseColor("#333333"));
        return builder.build(this.requireContext());
    }

    private final void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        QMUITabBuilder builder = ((QMUITabSegment) this.findViewCached(ViewIds.tabs)).tabBuilder();
        // Unselected tabs use 10sp text and the selected tab uses 12sp, converted to pixels for
        // this context.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this.requireContext(), 10), QMUIDisplayHelper.sp2px(this.requireContext(), 12));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        builder.setSelectedIconScale(1.0F);
        String[] titles = new String[]{"优美", "爱情", "搞笑", "人生", "经典", "伤感", "心情"};
        // titles and fileNames are parallel arrays: index i pairs a tab with its file, for example
        // index 0 pairs 优美 with youmei.txt, so both must keep the same length and order.
        String[] fileNames = new String[]{"youmei.txt", "aiqing.txt", "gaoxiao.txt", "rensheng.txt", "jingdian.txt", "shanggan.txt", "xinqing.txt"};

        for (int i = 0; i < titles.length; ++i) {
            String title = titles[i];
            ((QMUITabSegment) this.findViewCached(ViewIds.tabs)).addTab(this.buildTab(builder, title));
            Fragment fragment = new WenanFragment();
            Bundle args = new Bundle();
            args.putString("fileName", fileNames[i]);
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        ((QMUITabSegment) this.findViewCached(ViewIds.tabs)).setMode(QMUITabSegment.MODE_FIXED);
        ((QMUITabSegment) this.findViewCached(ViewIds.tabs)).notifyDataChanged();
        // notifyDataChanged above makes the added tabs show. The offscreen limit equals the page
        // count (7), so every page stays alive once created. Passing false to setupWithViewPager
        // keeps the hand-built tabs instead of taking titles from the adapter.
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(this.getChildFragmentManager(), fragments);
        ((QMUIViewPager) this.findViewCached(ViewIds.pager)).setAdapter(pagerAdapter);
        ((QMUIViewPager) this.findViewCached(ViewIds.pager)).setOffscreenPageLimit(fragments.size());
        ((QMUIViewPager) this.findViewCached(ViewIds.pager)).setSwipeable(false);
        ((QMUITabSegment) this.findViewCached(ViewIds.tabs)).setupWithViewPager((QMUIViewPager) this.findViewCached(ViewIds.pager), false);
    }


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null, without caching, when the fragment has no view yet or no longer has one. A
     * missing id yields null, which the map reads as absent, so that id is searched again on the
     * next call.
     */
    public View findViewCached(int key) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cacheView = viewCache.get(key);
        if (cacheView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cacheView = view.findViewById(key);
            viewCache.put(key, cacheView);
        }
        return cacheView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
