package com.zenralia.wuyu.mjwy.entity

import org.litepal.crud.LitePalSupport

/**
 * One note of the timeline; an empty image means the note has no picture.
 */
class NoteEntity : LitePalSupport() {
    /**
     * Defaults to empty, so a note saved without a picked image has no picture.
     */
    var image: String = ""
    var content: String? = null
    var timeStr: String? = null
}
