/*
 * Stand-in for the media picker library, which no registry serves: opens the system's image
 * picker and hands back the picked image's uri as its path.
 */
package com.quexin.pickmedialib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickerMediaParameter {
    var type = "*/*"

    fun image() {
        type = "image/*"
    }
}

class MediaModel(val path: String)

class PickerMediaResult(val isPicked: Boolean, val resultData: List<MediaModel>)

class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResult>() {
    override fun createIntent(context: Context, input: PickerMediaParameter): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input.type)

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResult {
        val uri = intent?.data
        return if (resultCode == Activity.RESULT_OK && uri != null) {
            PickerMediaResult(true, listOf(MediaModel(uri.toString())))
        } else {
            PickerMediaResult(false, emptyList())
        }
    }
}
