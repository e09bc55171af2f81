/*
 * Recycler adapter that renders NoteEntity rows from item_note, showing each note's text, its
 * formatted time and its image card; it starts with no data, and the list is supplied later
 * through the base adapter.
 */
package com.zenralia.wuyu.mjwy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.entity.NoteEntity;

public class NoteAdapter extends BaseQuickAdapter<NoteEntity, BaseViewHolder> {

    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteEntity item) {
        // An empty image path hides the image card, but Glide is still asked to load the path into
        // iv either way.
        helper.setVisible(R.id.cardView,!item.getImage().isEmpty());
        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.tvTime, item.getTimeStr());
    }
}
