package com.zenralia.wuyu.mjwy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.ViewIds;
import com.zenralia.wuyu.mjwy.activity.AddNoteActivity;
import com.zenralia.wuyu.mjwy.adapter.NoteAdapter;
import com.zenralia.wuyu.mjwy.common.BaseFragment;
import com.zenralia.wuyu.mjwy.entity.NoteEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class TimelineFragment extends BaseFragment {
    private NoteAdapter adapter;

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_line;
    }

    @Override
    protected void initView() {
        super.initView();

        ((QMUITopBarLayout) findViewCached(ViewIds.topbar))
                .setTitle("记录");

        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addRightImageButton(R.mipmap.icon_add, R.id.qmui_dialog_edit_right_icon)
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View it) {
                        TimelineFragment.this.performRightClick();
                    }
                }));

        // The adapter starts empty; data arrives in loadNotes, called from onResume.
        adapter = new NoteAdapter();
        RecyclerView recycler = (RecyclerView) this.findViewCached(ViewIds.list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        recycler.setLayoutManager(layoutManager);
        recycler = (RecyclerView) this.findViewCached(ViewIds.list);
        recycler.setAdapter(adapter);


    }

    private final void loadNotes() {
        // Newest notes first, by descending id; this reloads everything from the database on each
        // resume.
        List list = LitePal.order("id desc").find(NoteEntity.class);
        if (list.isEmpty()) {
            RecyclerView list1 = (RecyclerView) this.findViewCached(ViewIds.list);
            // With no notes the list is hidden and the empty layout also opens the add screen when
            // tapped.
            list1.setVisibility(View.GONE);

            RelativeLayout layoutEmpty = (RelativeLayout) this.findViewCached(ViewIds.layoutEmpty);
            layoutEmpty.setVisibility(View.VISIBLE);
            ((RelativeLayout) this.findViewCached(ViewIds.layoutEmpty)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    TimelineFragment.this.performRightClick();
                }
            }));
        } else {
            RecyclerView list2 = (RecyclerView) this.findViewCached(ViewIds.list);
            list2.setVisibility(View.VISIBLE);
            RelativeLayout layout_empty = (RelativeLayout) this.findViewCached(ViewIds.layoutEmpty);
            layout_empty.setVisibility(View.GONE);
            // Replaces the adapter data with the fresh query result.
            adapter.setList(list);
        }

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        ((QMUITopBarLayout) this.findViewCached(ViewIds.topbar)).post((Runnable) (new Runnable() {
            public final void run() {
                AnkoInternals.internalStartActivity(TimelineFragment.this.requireActivity(), AddNoteActivity.class, new Pair[0]);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume shows a note added on AddNoteActivity as soon as the user returns.
        loadNotes();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findViewCached(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cacheView = (View) viewCache.get(key);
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
