/*
 * Gives the screens one place to name their view ids; each constant is the generated R.id value,
 * so it follows the resources rather than being a fixed number.
 */
package com.zenralia.wuyu.mjwy;

import com.fcgfhjcic.R;

/**
 * The view ids that the screens look up, each equal to the R.id of the same name.
 */
public final class ViewIds {
    /**
     * topBar and topbar are separate ids that differ only in case; looking up one where the layout
     * defines the other finds no view.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int list = R.id.list;
    public static final int layoutPickImage = R.id.layoutPickImage;
    public static final int btnAddFengmian = R.id.btnAddFengmian;
    public static final int ivFengmian = R.id.ivFengmian;
    public static final int etContent = R.id.etContent;
    public static final int flAdTop = R.id.flAdTop;
    public static final int flAdBottom = R.id.flAdBottom;
    public static final int ivSidaMingzhu = R.id.ivSidaMingzhu;
    public static final int ivJingdianTaici = R.id.ivJingdianTaici;
    public static final int ivLizhiYulu = R.id.ivLizhiYulu;
    public static final int ivXingfuQianming = R.id.ivXingfuQianming;
    public static final int recycler_mine = R.id.recycler_mine;
    public static final int layoutEmpty = R.id.layoutEmpty;
    public static final int tabs = R.id.tabs;
    public static final int pager = R.id.pager;
}
