/*
 * Settings screen that lists four icon rows in a recycler and opens a screen for the tapped row:
 * feedback, PrivacyActivity with argument 0, about-us, and PrivacyActivity with argument 1. Views
 * come from findViewCached, an id-to-view map that is cleared when the fragment's view is
 * destroyed.
 */
package com.zenralia.wuyu.mjwy.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.ViewIds;
import com.zenralia.wuyu.mjwy.activity.AboutUsActivity;
import com.zenralia.wuyu.mjwy.activity.FeedbackActivity;
import com.zenralia.wuyu.mjwy.activity.PrivacyActivity;
import com.zenralia.wuyu.mjwy.adapter.MineAdapter;
import com.zenralia.wuyu.mjwy.common.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineFragment extends BaseFragment {

    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .setTitle("我的");

        // The order of these icons fixes the click positions handled in the switch below, so
        // reordering one requires reordering the other.
        ArrayList<Integer> items = new ArrayList<>();
        items.add(R.mipmap.icon_set_feedback);
        items.add(R.mipmap.icon_set_privacy_policy);
        items.add(R.mipmap.icon_set_about_us);
        items.add(R.mipmap.icon_set_user_agreement);

        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new MineAdapter(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> receiver, View view, int position) {
                switch (position) {
                    case 0:
                        // The empty Pair array starts the activity with no extras.
                        AnkoInternals.internalStartActivity(MineFragment.this.requireActivity(), FeedbackActivity.class, new Pair[0]);
                        break;
                    case 1:
                        // The two privacy rows open the same activity and differ only in the int
                        // passed: 0 here and 1 for position 3.
                        PrivacyActivity.start(MineFragment.this.getContext(), 0);
                        break;
                    case 2:
                        AnkoInternals.internalStartActivity(MineFragment.this.requireActivity(), AboutUsActivity.class, new Pair[0]);
                        break;
                    case 3:
                        PrivacyActivity.start(MineFragment.this.getContext(), 1);
                }
            }
        });
        // Uses the cached lookup, so this must run after the fragment's view exists.
        RecyclerView recycler = (RecyclerView) this.findViewCached(ViewIds.recycler_mine);
        recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops a recreated view from reusing views from the destroyed
        // hierarchy.
        clearViewCache();
    }


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Creates the map lazily, then caches each findViewById result under its id; returns null,
     * uncached, while getView is null.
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
}
