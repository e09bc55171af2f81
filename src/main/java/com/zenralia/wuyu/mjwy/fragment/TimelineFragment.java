/*
 * Note list screen: onResume reloads all saved NoteEntity rows from LitePal, highest id first, and
 * shows them in the recycler, or shows an empty layout when there are none. The top bar's add
 * button and a tap on the empty layout both call the inherited performRightClick. This class's
 * onRightClick opens AddNoteActivity, and because loading happens in onResume, notes saved there
 * appear on return.
 */
package com.zenralia.wuyu.mjwy.fragment;

import android.view.View;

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
    /**
     * Set in initView and given the note list in loadNotes.
     */
    private NoteAdapter adapter;

    private HashMap<Integer, View> viewCache;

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
                .setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        TimelineFragment.this.performRightClick();
                    }
                });

        adapter = new NoteAdapter();
        RecyclerView recycler = (RecyclerView) this.findViewCached(ViewIds.list);
        recycler.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recycler.setAdapter(adapter);


    }

    private final void loadNotes() {
        // Ordering by id descending lists the highest id first.
        List<NoteEntity> notes = LitePal.order("id desc").find(NoteEntity.class);
        // With no notes, the list is hidden and the empty layout becomes a second entry point to
        // the add action.
        if (notes.isEmpty()) {
            this.findViewCached(ViewIds.list).setVisibility(View.GONE);

            this.findViewCached(ViewIds.layoutEmpty).setVisibility(View.VISIBLE);
            this.findViewCached(ViewIds.layoutEmpty).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    TimelineFragment.this.performRightClick();
                }
            });
        } else {
            this.findViewCached(ViewIds.list).setVisibility(View.VISIBLE);
            this.findViewCached(ViewIds.layoutEmpty).setVisibility(View.GONE);
            adapter.setList(notes);
        }

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Posting onto the top bar defers the launch until after the current event has been
        // handled.
        this.findViewCached(ViewIds.topbar).post(new Runnable() {
            public final void run() {
                AnkoInternals.internalStartActivity(TimelineFragment.this.requireActivity(), AddNoteActivity.class, new Pair[0]);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from AddNoteActivity or
        // any other screen.
        loadNotes();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same lazy id-to-view cache as the other fragments: null when there is no view, otherwise
     * findViewById cached by id.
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
