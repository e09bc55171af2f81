/*
 * Builds the main screen from four bottom tabs and a pager of four pages. Tabs and pages are
 * paired by index, so tab n shows page n. The pager keeps every page alive and ignores swipes,
 * which leaves the tabs as the only way to switch.
 */
package com.zenralia.wuyu.mjwy;

import androidx.fragment.app.Fragment;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.adapter.CategoryPagerAdapter;
import com.zenralia.wuyu.mjwy.base.BaseActivity;
import com.zenralia.wuyu.mjwy.fragment.CategoryFragment;
import com.zenralia.wuyu.mjwy.fragment.HomeFragment;
import com.zenralia.wuyu.mjwy.fragment.MineFragment;
import com.zenralia.wuyu.mjwy.fragment.TimelineFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: four pages, each joined to one tab of the bottom bar.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        QMUITabSegment tabs = findViewById(R.id.mainTabs);
        QMUITabBuilder builder = tabs.tabBuilder();
        // The title order must match the fragment list below, because tabs and pages are paired by
        // index only.
        for (String title : new String[]{"首页", "分类", "记录", "我的"}) {
            tabs.addTab(builder.setText(title).build(this));
        }
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(
                new HomeFragment(), new CategoryFragment(), new TimelineFragment(), new MineFragment()));
        QMUIViewPager pager = findViewById(R.id.mainPager);
        pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (4), so no page is destroyed when it leaves the screen.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setSwipeable(false);
        // Passing false keeps the tabs built above instead of taking titles from the adapter.
        tabs.setupWithViewPager(pager, false);
    }
}
